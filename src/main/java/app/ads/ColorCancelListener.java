package app.ads;

import android.content.DialogInterface;

import kotlin.jvm.functions.Function1;

/** The colour dialog's Cancel: the starting colour goes back to the preview handler and the dialog closes. */
public final class ColorCancelListener implements DialogInterface.OnClickListener {
    public final Function1 handler;
    public final int startColor;

    public ColorCancelListener(Function1 handler, int startColor) {
        this.handler = handler;
        this.startColor = startColor;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // The start colour is sent before the dialog closes, so the preview goes back even though
        // nothing was saved.
        handler.invoke(startColor);
        dialog.dismiss();
    }
}
