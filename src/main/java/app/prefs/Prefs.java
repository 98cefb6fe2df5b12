package app.prefs;

import android.content.Context;
import android.content.SharedPreferences;

import org.json.JSONObject;

import app.App;
import slot.WidgetItem;

/** The app's settings: one SharedPreferences file. */
public final class Prefs {

    private Prefs() {
    }

    public static SharedPreferences get() {
        return App.instance.getSharedPreferences(App.instance.getPackageName() + "_preferences", Context.MODE_PRIVATE);
    }

    /**
     * The widget stored for home slot i (keys widget_type_i and widget_json_i); an unset slot is
     * empty. Smallest version for the home screen; the widget slot's owner completes it.
     */
    public static WidgetItem widgetItem(int i) {
        SharedPreferences prefs = get();
        JSONObject json = null;
        try {
            String s = prefs.getString("widget_json_" + i, null);
            if (s != null) json = new JSONObject(s);
        } catch (Exception e) {
            json = null;
        }
        return new WidgetItem(prefs.getInt("widget_type_" + i, -1), json);
    }
}
