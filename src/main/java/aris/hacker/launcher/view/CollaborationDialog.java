/*
 * Builds its pop-up content in code: a padded vertical column with a border background, the
 * message text, and a row of two text buttons aligned to the end. Each button gets a
 * CollaborationClickListener holding this dialog and a mode number, 0 for close and 3 for open,
 * which is where a click is handled.
 */
package aris.hacker.launcher.view;

import android.content.Context;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.App;
import app.effects.CollaborationClickListener;
import aris.hacker.launcher.R;
import aris.hacker.launcher.ui.base.BaseDialog;

/**
 * The partner pop-up shown after install: a message, a button that opens the partner's profile
 * (CollaborationClickListener mode 3) and a close button (mode 0).
 */
public final class CollaborationDialog extends BaseDialog {
    public static int dialogMode = 0;

    public CollaborationDialog(Context context) {
        super(context);
        // 16 dp converted to pixels; the buttons use the full pad horizontally and half of it
        // vertically.
        int pad = App.dpToPx(context, 16);
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setPadding(pad, pad, pad, pad);
        root.setBackgroundResource(R.drawable.console_border);
        TextView message = new TextView(context);
        message.setText(R.string.collaboration_message);
        root.addView(message);
        LinearLayout buttons = new LinearLayout(context);
        buttons.setGravity(Gravity.END);
        TextView close = new TextView(context);
        close.setText(R.string.close);
        close.setPadding(pad, pad / 2, pad, pad / 2);
        close.setOnClickListener(new CollaborationClickListener(this, 0));
        TextView open = new TextView(context);
        open.setText(R.string.collaboration_open);
        open.setPadding(pad, pad / 2, pad, pad / 2);
        open.setOnClickListener(new CollaborationClickListener(this, 3));
        // Close is added before open, so with end gravity the open button sits at the far end of
        // the row.
        buttons.addView(close);
        buttons.addView(open);
        root.addView(buttons);
        setContentView(root);
    }
}
