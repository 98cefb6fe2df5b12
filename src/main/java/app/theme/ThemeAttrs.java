/*
 * Holds one shared, ordered table of twelve fixed integer ids in a public static array.
 */
package app.theme;

public abstract class ThemeAttrs
{
    public static final int[] attributeIds = new int[] {
            16842948, 16842987, 16842993, 2130968956,
            2130968957, 2130968958, 2130968959, 2130968960,
            2130969092, 2130969367, 2130969437, 2130969450
          };
}
