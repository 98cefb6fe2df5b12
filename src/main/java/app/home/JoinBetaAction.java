/*
 * Builds an ACTION_VIEW intent for the store's testing page, with this app's package name appended
 * to the path, and passes it to MenuAction.open. When nothing can open the intent, open shows the
 * menu_not_available toast.
 */
package app.home;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import androidx.fragment.app.Fragment;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/** "Join beta": opens the store's testing opt-in page for this app. */
public final class JoinBetaAction implements Function0<Unit> {
    public final Context context;
    public final Fragment fragment;

    public JoinBetaAction(Context context, Fragment fragment) {
        this.context = context;
        this.fragment = fragment;
    }

    @Override
    public Unit invoke() {
        MenuAction.open(context, new Intent(Intent.ACTION_VIEW,
                Uri.parse("https://play.google.com/apps/testing/" + context.getPackageName())));
        return Unit.INSTANCE;
    }
}
