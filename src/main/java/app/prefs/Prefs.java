/*
 * Reads and writes the app's shared preferences. Each home widget slot is stored as the JSON text
 * {"type": int, "json": object}, which putWidgetItem writes and widgetItem reads back.
 */
package app.prefs;

import android.content.Context;
import android.content.SharedPreferences;

import org.json.JSONException;
import org.json.JSONObject;

import app.App;
import aris.hacker.launcher.R;
import slot.WidgetItem;

/** The app's settings: one SharedPreferences file. */
public final class Prefs {

    private Prefs() {
    }

    public static SharedPreferences get() {
        return App.instance.getSharedPreferences(App.instance.getPackageName() + "_preferences", Context.MODE_PRIVATE);
    }

    /** What home widget slot i holds; a slot never chosen holds the default widget. */
    public static WidgetItem widgetItem(int i) {
        String saved = get().getString("widget_slot_" + i, App.instance.getString(R.string.default_widget_slot));
        try {
            // Saved text that cannot be parsed gives type -1 with no json. A parsed object that
            // lacks "type" also gets -1.
            JSONObject json = new JSONObject(saved);
            return new WidgetItem(json.optInt("type", -1), json.optJSONObject("json"));
        } catch (JSONException e) {
            return new WidgetItem(-1, null);
        }
    }

    public static void putWidgetItem(int i, WidgetItem item) {
        try {
            // apply saves in the background, but the same SharedPreferences instance already holds
            // the new value, so a following widgetItem call sees it.
            String value = new JSONObject().put("type", item.type).put("json", item.json).toString();
            get().edit().putString("widget_slot_" + i, value).apply();
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
    }
}
