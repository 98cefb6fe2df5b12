package androidx.datastore.preferences.protobuf;

/** Integer helpers of the key drawing. */
public final class KeyDrawMath {
    private KeyDrawMath() {
    }

    /** offset + size * num / den */
    public static int scaledOffset(int size, int num, int den, int offset) {
        // Multiplying first keeps the fraction: size 100, 1/3, offset 5 gives 38. size * num must
        // fit in an int.
        return offset + size * num / den;
    }
}
