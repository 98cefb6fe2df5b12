package app.search.sync;

import aris.hacker.launcher.R;

import android.content.Context;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import aris.hacker.launcher.ui.dialog.SetWidthDialog;

import app.widget.SubmitCallback;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Intrinsics;

import java.util.Map;

/**
 * Confirms the width dialog: parses typed width unless a preset is chosen, reports it and
 * dismisses.
 */
public final class SetWidthClickListener implements View.OnClickListener {
    public final SetWidthDialog dialog;
    public final Function1 callback;
    public final EditText inputView;
    public final Context context;

    public SetWidthClickListener(SetWidthDialog setWidthDialog, SubmitCallback subC, EditText ed, Context ctx) {
        this.dialog = setWidthDialog;
        this.callback = subC;
        this.inputView = ed;
        this.context = ctx;
    }

    @Override
    public final void onClick(View view) {
        Map map = SetWidthDialog.widthLabels;

        SetWidthDialog setWidthDialog = this.dialog;
        Intrinsics.checkNotNullParameter(setWidthDialog, "this$0");
        Function1 clb = this.callback;
        Intrinsics.checkNotNullParameter(clb, "$then");
        EditText editText = this.inputView;
        Intrinsics.checkNotNullParameter(editText, "$inputView");
        Context context = this.context;
        Intrinsics.checkNotNullParameter(context, "$context");

        int mWidth = setWidthDialog.width;
        // -2 and -1 are preset widths that skip parsing the text field.
        if (mWidth != -2 && mWidth != -1) {
            try {
                setWidthDialog.width = Integer.parseInt(editText.getText().toString());
            } catch (Exception e) {
                // A width that is not a number is refused; the dialog stays open.
                Toast.makeText(context, R.string.invalid_width, 0).show();
                return;
            }
        }
        clb.invoke(Integer.valueOf(setWidthDialog.width));
        setWidthDialog.dismiss();
    }
}
