package com.google.android.gms;

import android.app.Activity;

import app.prefs.Prefs;

/** Runs before the home screen's onCreate: counts the app's starts (app_start_count). */
public final class AppStartCounter {
    private AppStartCounter() {
    }

    public static void onCreate(Activity activity) {
        // Starts from 0 when the key is unset. apply writes to disk asynchronously.
        long count = Prefs.get().getLong("app_start_count", 0L);
        Prefs.get().edit().putLong("app_start_count", count + 1).apply();
    }
}
