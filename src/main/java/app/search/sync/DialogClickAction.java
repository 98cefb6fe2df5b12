/*
 * A click listener that dismisses the dialog it holds on each click, whatever its kind.
 */
package app.search.sync;

import android.app.Dialog;
import android.view.View;

/** Kind 0 closes the dialog. */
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
