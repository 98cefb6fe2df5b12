package aris.hacker.launcher.view;

import android.app.Activity;

import aris.hacker.launcher.ui.base.BaseDialog;

/** The quick config dialog of the home row's Config button. */
public final class ConfigDialog extends BaseDialog {
    public static int dialogMode = 0;

    public ConfigDialog(Activity activity) {
        super(activity);
    }
}
