/*
 * Handles the buttons of a CollaborationDialog, choosing the action by the mode fixed at
 * construction: modes 0, 1 and 2 just dismiss the dialog, and any other mode opens a link.
 */
package app.effects;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import kotlin.jvm.internal.Intrinsics;

import aris.hacker.launcher.view.CollaborationDialog;

/**
 * 按钮点击事件处理
 *
 * <p>
 * 传入 {@link CollaborationDialog} 并执行对应操作
 */
public final class CollaborationClickListener implements View.OnClickListener {
    public final int mode;
    public final CollaborationDialog dialog;

    public CollaborationClickListener(CollaborationDialog dialog, int i) {
        mode = i;
        this.dialog = dialog;
    }

    @SuppressWarnings("all")
    @Override
    public void onClick(View v) {
        CollaborationDialog dialog = this.dialog;
        switch (mode) {
            case 0:
                Intrinsics.checkNotNullParameter(dialog, "this$0");
                dialog.dismiss();
                break;
            case 1:
                Intrinsics.checkNotNullParameter(dialog, "this$0");
                dialog.dismiss();
                break;
            case 2:
                Intrinsics.checkNotNullParameter(dialog, "this$0");
                dialog.dismiss();
                break;
            default:
                Intrinsics.checkNotNullParameter(dialog, "this$0");
                // The dialog's own context launches the view intent.
                Context context = dialog.getContext();
                Intrinsics.checkNotNullExpressionValue(context, "context");
                // Failures such as no app handling the intent are printed and swallowed, and in
                // this branch the dialog is left open.
                try {
                    String url = "https://partner.example/profile";
                    Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                    context.startActivity(intent);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
        }
    }

}
