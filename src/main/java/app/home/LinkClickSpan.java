/*
 * Clickable text span that opens a legal page in a viewer app. linkType 0 opens the privacy policy
 * URL, and any other value opens the terms of service URL; both URLs are read from string
 * resources. A log line is written only when the debug flag is set.
 */
package app.home;

import aris.hacker.launcher.R;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.style.ClickableSpan;
import android.util.Log;
import android.view.View;

import app.App;
import app.debug.DebugFlags;

public final class LinkClickSpan extends ClickableSpan {
    public final int linkType;

    public LinkClickSpan(int member) {
        super();
        this.linkType = member;
    }

    @Override
    public final void onClick(View widget) {
        switch (this.linkType) {
            case 0: {
                if (DebugFlags.debug) {
                    Log.d("HomeActivity", "onClick: privacyPolicyClick");
                }
                // The activity is started from the clicked view's context, while the URL string is
                // read through the application context.
                Context context = widget.getContext();
                Context appContext = App.instance;
                String url = appContext.getString(R.string.privacy_policy_url);
                try {
                    context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
                } catch (Exception e) {
                    // Any failure, such as no app being able to view the URL, is printed and
                    // swallowed, so the click does nothing instead of crashing.
                    e.printStackTrace();
                }
                return;
            }
            default: {
                if (DebugFlags.debug) {
                    Log.d("HomeActivity", "onClick: termsOfServiceClick");
                }
                Context context = widget.getContext();
                Context appContext = App.instance;
                String url = appContext.getString(R.string.terms_of_service_url);
                try {
                    context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
                } catch (Exception e) {
                    e.printStackTrace();
                }
                return;
            }
        }
    }
}
