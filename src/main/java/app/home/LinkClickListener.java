package app.home;

import aris.hacker.launcher.R;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import app.App;
import app.recycler.ItemHolder;

/**
 * Opens an external link chosen by type; any type other than 0 and 1 uses the last branch.
 */
public final class LinkClickListener implements View.OnClickListener {
    public final int type;
    public final ItemHolder holder;

    public LinkClickListener(ItemHolder itemHolder, int i) {
        this.type = i;
        this.holder = itemHolder;
    }

    @Override
    public final void onClick(View view) {
        switch (this.type) {
            case 0:
                ItemHolder itemHolder = this.holder;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(itemHolder, "$holder");
                // The row view's context starts the activity, so the launch follows the screen
                // hosting the list.
                Context context = itemHolder.itemView.getContext();
                kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(context, "holder.itemView.context");
                // Any failure, such as no app able to handle VIEW, is printed and swallowed, so a
                // tap with no handler does nothing.
                try {
                    context.startActivity(new Intent("android.intent.action.VIEW", Uri.parse("https://social.example/launcher-dev")));
                    return;
                } catch (Exception e) {
                    e.printStackTrace();
                    return;
                }
            case 1:
                ItemHolder itemHolder2 = this.holder;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(itemHolder2, "$holder");
                Context context2 = itemHolder2.itemView.getContext();
                kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(context2, "holder.itemView.context");
                Context appContext = App.instance;
                if (appContext == null) {
                    kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("instance");
                    throw null;
                }
                // This URL comes from a string resource, so it changes with the active locale's
                // resources.
                String string = appContext.getString(R.string.privacy_policy_url);
                kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(string, "instance.getString(resId)");
                try {
                    context2.startActivity(new Intent("android.intent.action.VIEW", Uri.parse(string)));
                    return;
                } catch (Exception e2) {
                    e2.printStackTrace();
                    return;
                }
            default:
                ItemHolder itemHolder3 = this.holder;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(itemHolder3, "$holder");
                Context context3 = itemHolder3.itemView.getContext();
                kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(context3, "holder.itemView.context");
                Context appContext2 = App.instance;
                if (appContext2 == null) {
                    kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("instance");
                    throw null;
                }
                String string2 = appContext2.getString(R.string.terms_of_service_url);
                kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(string2, "instance.getString(resId)");
                try {
                    context3.startActivity(new Intent("android.intent.action.VIEW", Uri.parse(string2)));
                    return;
                } catch (Exception e3) {
                    e3.printStackTrace();
                    return;
                }
        }
    }
}
