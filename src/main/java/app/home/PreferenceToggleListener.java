/*
 * Switch listener that saves the new checked state under the preference key chosen by index.
 * Indexes 0 to 5 map in turn to keyboard vibration, keyboard sound, random console logs, animated
 * console logs, swipe to toggle the keyboard and swipe up to open the drawer. Any other index maps
 * to swipe down for the status bar. Each write uses apply, so the call returns before the disk
 * write finishes.
 */
package app.home;

import android.widget.CompoundButton;

import app.prefs.Prefs;

public final class PreferenceToggleListener implements CompoundButton.OnCheckedChangeListener {
    public final int index;

    public PreferenceToggleListener(int index) {
        this.index = index;
    }

    @Override
    public final void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
        switch (this.index) {
            case 0:
                Prefs.get().edit().putBoolean("keyboard_vibrate", isChecked).apply();
                return;
            case 1:
                Prefs.get().edit().putBoolean("keyboard_sound_effect", isChecked).apply();
                return;
            case 2:
                Prefs.get().edit().putBoolean("show_random_console_logs", isChecked).apply();
                return;
            case 3:
                Prefs.get().edit().putBoolean("animate_console_logs", isChecked).apply();
                return;
            case 4:
                Prefs.get().edit().putBoolean("swipe_to_toggle_keyboard", isChecked).apply();
                return;
            case 5:
                Prefs.get().edit().putBoolean("swipe_up_to_open_drawer", isChecked).apply();
                return;
            default:
                Prefs.get().edit().putBoolean("swipe_down_to_status_bar", isChecked).apply();
                return;
        }
    }
}
