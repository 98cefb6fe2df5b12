/*
 * Answers config lookups from a static map that is filled once when the class loads. Each typed
 * getter converts the stored value or falls back to a default. getBoolean is true only for a
 * stored Boolean true. getLong takes any Number and gives 0 otherwise, and getInt narrows that
 * long. getString uses toString and answers an empty string for a missing key.
 */
package config;

import app.App;
import aris.hacker.launcher.R;

import java.util.HashMap;
import java.util.Map;

/**
 * The app's remote settings. No remote-config service is reached here: every key answers its
 * in-app default below (an unknown key answers false, 0 or "").
 */
public final class RemoteConfig {
    public static final Map<String, Object> defaults = new HashMap<>();

    static {
        defaults.put("showTermsOfUsage", true);
        defaults.put("allowBackPressToExit", false);
        defaults.put("minShowSetHomeAppStartCount", 3L);
        defaults.put("minShowCollaborationAppStartCount", 5L);
        defaults.put("maxDisplayBannerType1", 3L);
        // Reads a string resource, so App.instance must be set before this class is first used.
        defaults.put("meta_widget_list", App.instance.getString(R.string.meta_widget_list));
    }

    private RemoteConfig() {
    }

    public static boolean getBoolean(String key) {
        Object value = defaults.get(key);
        return value instanceof Boolean && (Boolean) value;
    }

    public static long getLong(String key) {
        Object value = defaults.get(key);
        return value instanceof Number ? ((Number) value).longValue() : 0L;
    }

    public static int getInt(String key) {
        // A long outside the int range wraps here instead of failing.
        return (int) getLong(key);
    }

    public static String getString(String key) {
        Object value = defaults.get(key);
        return value == null ? "" : value.toString();
    }
}
