package event;

/** The theme text colour changed (ARGB). */
public final class ThemeTextColorChangeEvent {
    public final int color;

    /**
     * Alpha is the top byte, so 0 is fully transparent black.
     */
    public ThemeTextColorChangeEvent(int color) {
        this.color = color;
    }
}
