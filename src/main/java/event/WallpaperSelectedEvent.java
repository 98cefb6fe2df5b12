package event;

/** A wallpaper was chosen: a decimal ARGB colour, or an image path or URL. */
public final class WallpaperSelectedEvent {
    public final String path;

    /**
     * Both forms share one string, so receivers must tell a colour from a path.
     */
    public WallpaperSelectedEvent(String path) {
        this.path = path;
    }
}
