/*
 * Confirm handler for the width dialog. Unless the dialog's width already holds -2 or -1, it
 * parses the typed text into that width. It then passes the width to the callback and dismisses
 * the dialog.
 */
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

public final class SetWidthClickListener implements View.OnClickListener {
    public final SetWidthDialog dialog;
    public final Function1 callback;
    public final EditText inputView;
    public final Context context;

    public SetWidthClickListener(SetWidthDialog setWidthDialog, SubmitCallback then, EditText inputView, Context context) {
        this.dialog = setWidthDialog;
        this.callback = then;
        this.inputView = inputView;
        this.context = context;
    }

    @Override
    public final void onClick(View view) {
        SetWidthDialog setWidthDialog = this.dialog;
        // These checks fail fast with a NullPointerException if any captured value is null.
        Intrinsics.checkNotNullParameter(setWidthDialog, "this$0");
        Function1 then = this.callback;
        Intrinsics.checkNotNullParameter(then, "$then");
        EditText editText = this.inputView;
        Intrinsics.checkNotNullParameter(editText, "$inputView");
        Context context = this.context;
        Intrinsics.checkNotNullParameter(context, "$context");

        int width = setWidthDialog.width;
        // With -2 or -1 the typed text is ignored and that value is passed on unchanged;
        // otherwise, for example, the text "120" sets width to 120.
        if (width != -2 && width != -1) {
            try {
                // Empty text, non-digits and numbers beyond int range such as "3000000000" all
                // make parseInt throw.
                setWidthDialog.width = Integer.parseInt(editText.getText().toString());
            } catch (Exception e) {
                // A width that is not a number is refused; the dialog stays open.
                Toast.makeText(context, R.string.invalid_width, Toast.LENGTH_SHORT).show();
                return;
            }
        }
        // The callback runs before dismissal, and only after a successful parse or a special
        // value.
        then.invoke(Integer.valueOf(setWidthDialog.width));
        setWidthDialog.dismiss();
    }
}
