/*
 * Inflates dialog_config and hands each row to a binder or click listener from app.effects. The
 * colour and keyboard rows are filled by shared item binders through a wrapping ItemHolder, and
 * the text size row shows the saved value. The more and close rows use ConfigClickListener modes 1
 * and 0.
 */
package aris.hacker.launcher.view;

import android.app.Activity;
import android.widget.TextView;

import app.effects.ColorOrTextSizeClickListener;
import app.effects.ConfigClickListener;
import app.effects.ConfigItemBinder;
import app.prefs.Prefs;
import app.recycler.ItemHolder;
import aris.hacker.launcher.R;
import aris.hacker.launcher.ui.base.BaseDialog;

/**
 * The quick config dialog of the home row's Config button: theme colour, console text size and
 * keyboard type rows, "more settings" (the settings list) and close.
 */
public final class ConfigDialog extends BaseDialog {
    public static int dialogMode = 0;

    public ConfigDialog(Activity activity) {
        super(activity);
        setContentView(R.layout.dialog_config);
        // The second argument is a position passed to the binder: 0 here, and 1 for the keyboard
        // row.
        ConfigItemBinder.THEME_TEXT_COLOR_BINDER.invoke(new ItemHolder(findViewById(R.id.config_theme_color)), 0);
        TextView size = findViewById(R.id.config_text_size_value);
        // Falls back to the integer resource when no size has been saved.
        int current = Prefs.get().getInt("console_text_size",
                activity.getResources().getInteger(R.integer.default_console_text_size));
        size.setText(String.valueOf(current));
        findViewById(R.id.config_text_size).setOnClickListener(new ColorOrTextSizeClickListener(this, size, current));
        ConfigItemBinder.KEYBOARD_TYPE_BINDER.invoke(new ItemHolder(findViewById(R.id.config_keyboard_type)), 1);
        findViewById(R.id.config_more).setOnClickListener(new ConfigClickListener(this, 1));
        findViewById(R.id.config_close).setOnClickListener(new ConfigClickListener(this, 0));
    }
}
