/*
 * Handles a dialog button: every mode dismisses the dialog and then runs the optional callback,
 * and the mode decides what happens first. Mode 0 records in Prefs that the terms of usage were
 * read, mode 1 adds nothing, and any other mode opens the home settings using the dialog's own
 * context.
 */
package app.home;

import android.content.Context;
import android.view.View;

import app.ads.AppHelper;
import app.prefs.Prefs;
import aris.hacker.launcher.ui.base.BaseDialog;

public final class DialogButtonListener implements View.OnClickListener {
    public final int mode;
    public final BaseDialog dialog;
    public final kotlin.jvm.functions.Function0 callback;

    public DialogButtonListener(BaseDialog baseDialog, kotlin.jvm.functions.Function0 callback, int mode) {
        this.mode = mode;
        this.dialog = baseDialog;
        this.callback = callback;
    }

    @Override
    public final void onClick(View view) {
        kotlin.jvm.functions.Function0 callback = this.callback;
        BaseDialog baseDialog = this.dialog;
        switch (this.mode) {
            case 0:
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(baseDialog, "$dialog");
                // The flag is written before dismiss and before the callback, so code the callback
                // runs can already read it.
                Prefs.get().edit().putBoolean("has_read_terms_of_usage", true).apply();
                baseDialog.dismiss();
                // The callback may be null; it is then skipped and the dialog still closes.
                if (callback != null) {
                    callback.invoke();
                    return;
                }
                return;
            case 1:
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(baseDialog, "$dialog");
                baseDialog.dismiss();
                if (callback != null) {
                    callback.invoke();
                    return;
                }
                return;
            default:
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(baseDialog, "$dialog");
                Context context = baseDialog.getContext();
                kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(context, "dialog.context");
                // Settings open before the dialog is dismissed; the callback still runs last, as
                // in the other modes.
                AppHelper.openHomeSettings(context);
                baseDialog.dismiss();
                if (callback != null) {
                    callback.invoke();
                    return;
                }
                return;
        }
    }
}
