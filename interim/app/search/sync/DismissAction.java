package app.search.sync;

import android.content.DialogInterface;

/** Interim: kind 1 cancels the theme dialog's job. Owner: themes. */
public final class DismissAction implements DialogInterface.OnDismissListener {
    public final int kind;
    public final SelectThemeScope controller;

    public DismissAction(int kind, SelectThemeScope controller) {
        this.kind = kind;
        this.controller = controller;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        controller.job.cancel(null);
    }
}
