package androidx.datastore.preferences.protobuf;

/** Integer helpers of the key drawing. */
public final class W_2 {
    private W_2() {
    }

    /** offset + size * num / den */
    public static int i(int size, int num, int den, int offset) {
        return offset + size * num / den;
    }
}
