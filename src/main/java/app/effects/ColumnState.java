/*
 * Plain mutable holder of per-column values: position, length, speed and brightness.
 */
package app.effects;

public final class ColumnState {
    public float brightness;
    public int column;
    public int length;
    public int row;
    public float speed;
}
