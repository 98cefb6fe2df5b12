package app.theme.init;

import java.text.SimpleDateFormat;
import java.util.Locale;

/**
 * A row of the theme table. packageName (the comma list of app ids a bundled theme is meant for)
 * is not a column.
 */
public final class ThemeEntity {
    /** The form of "updatedAt" in res/raw/themes. */
    public static final SimpleDateFormat DATE_FORMAT = new SimpleDateFormat("yyyy-MM-dd", Locale.US);

    public final int id;
    public final String preview;
    public final String configs;
    /**
     * Milliseconds since the epoch, parsed with DATE_FORMAT. That gives midnight of the day in the
     * device's default time zone.
     */
    public final long updatedAt;
    public final int minVersion;
    /**
     * Empty rather than null by default. parseThemeConfig sets it after construction because the
     * constructor does not take it.
     */
    public String packageName = "";

    public ThemeEntity(int id, String preview, String configs, long updatedAt, int minVersion) {
        this.id = id;
        this.preview = preview;
        this.configs = configs;
        this.updatedAt = updatedAt;
        this.minVersion = minVersion;
    }
}
