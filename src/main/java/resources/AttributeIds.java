/*
 * Exposes one public static int array, cardViewAttrs, which is created once at class
 * initialization.
 */
package resources;

public abstract class AttributeIds {
    public static final int[] cardViewAttrs = new int[]{
            0x0101013f, 0x01010140, 0x7f04008a, 0x7f04008b, 0x7f04008c,
            0x7f04008e, 0x7f04008f, 0x7f040090, 0x7f040103, 0x7f040104,
            0x7f040106, 0x7f040107, 0x7f040109
    };
}
