package support;

import android.content.Context;

import androidx.core.content.ContextCompat;

import aris.hacker.launcher.database.AppDatabase;

/** Small shared helpers of the home screen. */
public final class Helpers {
    private Helpers() {
    }

    public static AppDatabase database() {
        return AppDatabase.getInstance();
    }

    public static int getColor(Context context, int id) {
        return ContextCompat.getColor(context, id);
    }
}
