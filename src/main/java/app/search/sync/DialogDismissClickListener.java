/*
 * A click listener that dismisses its BaseDialog on each click of the view it is attached to; the
 * kind value does not change this.
 */
package app.search.sync;

import android.view.View;

import aris.hacker.launcher.ui.base.BaseDialog;

/** Kind 1: the widget picker's close button dismisses the picker. */
public final class DialogDismissClickListener implements View.OnClickListener {
    public final BaseDialog dialog;
    public final int kind;

    public DialogDismissClickListener(BaseDialog dialog, int kind) {
        this.dialog = dialog;
        this.kind = kind;
    }

    @Override
    public void onClick(View view) {
        dialog.dismiss();
    }
}
