package app.home;

import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import aris.hacker.launcher.ui.base.BaseDialog;

/**
 * The scan result's buttons. Mode 0 ("friend") shares the text through the share sheet; mode 1
 * ("self") opens it when it is a web address, else copies it. Both close the dialog.
 */
public final class ScanResultClickListener implements View.OnClickListener {
    public final Activity activity;
    public final String text;
    public final BaseDialog dialog;
    public final int mode;

    public ScanResultClickListener(Activity activity, String text, BaseDialog dialog, int mode) {
        this.activity = activity;
        this.text = text;
        this.dialog = dialog;
        this.mode = mode;
    }

    @Override
    public void onClick(View view) {
        if (mode == 0) {
            // The chooser is shown every time, with no title, so no default share target is
            // remembered.
            Intent send = new Intent(Intent.ACTION_SEND).setType("text/plain").putExtra(Intent.EXTRA_TEXT, text);
            activity.startActivity(Intent.createChooser(send, null));
        } else if (text.startsWith("http://") || text.startsWith("https://")) {
            activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(text)));
        } else {
            ((ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE))
                    .setPrimaryClip(ClipData.newPlainText("scan", text));
        }
        // Reached after each of the three actions, so the dialog closes whichever one ran.
        dialog.dismiss();
    }
}
