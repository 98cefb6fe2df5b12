package aris.hacker.launcher.ui.dialog;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import java.util.HashMap;
import java.util.Map;

import aris.hacker.launcher.ui.base.BaseDialog;

/** Interim: the members MultiActionClickListener uses. Owner: w1 (ui/dialog/SetWidthDialog.java). */
public final class SetWidthDialog extends BaseDialog {
    public static final Map<Integer, String> widthLabels = new HashMap<>();
    public int width = ViewGroup.LayoutParams.MATCH_PARENT;

    public SetWidthDialog(Context context) {
        super(context);
    }

    public void updateWidthViews(TextView selection, EditText input) {
    }
}
