/*
 * Opens a web page from a settings row through an ACTION_VIEW intent. Type 0 opens a link fixed in
 * the code, type 1 the privacy policy URL and any other type the terms of service URL; the last
 * two come from string resources. The activity is started from the row view's context. A failure
 * to start it is printed and swallowed, so the click then does nothing.
 */
package app.home;

import aris.hacker.launcher.R;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import app.App;
import app.recycler.ItemHolder;

public final class LinkClickListener implements View.OnClickListener {
    /**
     * Fixed per instance; any value other than 0 or 1 opens the terms page.
     */
    public final int type;
    public final ItemHolder holder;

    public LinkClickListener(ItemHolder itemHolder, int type) {
        this.type = type;
        this.holder = itemHolder;
    }

    @Override
    public final void onClick(View view) {
        switch (this.type) {
            case 0:
                ItemHolder itemHolder = this.holder;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(itemHolder, "$holder");
                Context context = itemHolder.itemView.getContext();
                kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(context, "holder.itemView.context");
                // Any exception, including ActivityNotFoundException when no app handles the URL,
                // is printed and ignored.
                try {
                    context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://social.example/launcher-dev")));
                    return;
                } catch (Exception e) {
                    e.printStackTrace();
                    return;
                }
            case 1:
                ItemHolder policyHolder = this.holder;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(policyHolder, "$holder");
                Context policyContext = policyHolder.itemView.getContext();
                kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(policyContext, "holder.itemView.context");
                // The URL string is read through App.instance rather than the view's context; if
                // that static is still null, the check throws before any activity starts.
                Context policyAppContext = App.instance;
                if (policyAppContext == null) {
                    kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("instance");
                    throw null;
                }
                String policyUrl = policyAppContext.getString(R.string.privacy_policy_url);
                kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(policyUrl, "instance.getString(resId)");
                try {
                    policyContext.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(policyUrl)));
                    return;
                } catch (Exception e) {
                    e.printStackTrace();
                    return;
                }
            default:
                ItemHolder termsHolder = this.holder;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(termsHolder, "$holder");
                Context termsContext = termsHolder.itemView.getContext();
                kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(termsContext, "holder.itemView.context");
                Context termsAppContext = App.instance;
                if (termsAppContext == null) {
                    kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("instance");
                    throw null;
                }
                // The terms URL is read the same way as the policy URL, so the same rule about
                // App.instance holds here.
                String termsUrl = termsAppContext.getString(R.string.terms_of_service_url);
                kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(termsUrl, "instance.getString(resId)");
                try {
                    termsContext.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(termsUrl)));
                    return;
                } catch (Exception e) {
                    e.printStackTrace();
                    return;
                }
        }
    }
}
