package app.prefs;

import android.content.Context;
import android.content.SharedPreferences;

import app.App;

/** The app's settings: one SharedPreferences file. */
public final class Prefs {

    private Prefs() {
    }

    public static SharedPreferences get() {
        return App.instance.getSharedPreferences(App.instance.getPackageName() + "_preferences", Context.MODE_PRIVATE);
    }
}
