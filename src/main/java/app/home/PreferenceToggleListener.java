package app.home;

import android.widget.CompoundButton;

import app.prefs.Prefs;

/**
 * Each index writes one boolean preference.
 */
public final class PreferenceToggleListener implements CompoundButton.OnCheckedChangeListener {
    public final int index;

    public PreferenceToggleListener(int i) {
        this.index = i;
    }

    @Override
    public final void onCheckedChanged(CompoundButton compoundButton, boolean z) {
        switch (this.index) {
            case 0:
                // Indexes 0 and 1 both write the same sound key.
                Prefs.getPreferences().edit().putBoolean("keyboard_sound_effect", z).apply();
                return;
            case 1:
                Prefs.getPreferences().edit().putBoolean("keyboard_sound_effect", z).apply();
                return;
            case 2:
                Prefs.getPreferences().edit().putBoolean("show_random_console_logs", z).apply();
                return;
            case 3:
                Prefs.getPreferences().edit().putBoolean("animate_console_logs", z).apply();
                return;
            case 4:
                Prefs.getPreferences().edit().putBoolean("swipe_to_toggle_keyboard", z).apply();
                return;
            case 5:
                Prefs.getPreferences().edit().putBoolean("swipe_up_to_open_drawer", z).apply();
                return;
            default:
                Prefs.getPreferences().edit().putBoolean("swipe_down_to_status_bar", z).apply();
                return;
        }
    }
}
