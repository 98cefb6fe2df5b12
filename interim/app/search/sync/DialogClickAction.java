package app.search.sync;

import android.app.Dialog;
import android.view.View;

/** Interim: kind 0 closes the dialog. Owner: themes. */
public final class DialogClickAction implements View.OnClickListener {
    public final Dialog dialog;
    public final int kind;

    public DialogClickAction(Dialog dialog, int kind) {
        this.dialog = dialog;
        this.kind = kind;
    }

    @Override
    public void onClick(View view) {
        dialog.dismiss();
    }
}
