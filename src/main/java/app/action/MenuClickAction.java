/*
 * Zero-argument menu callback that builds an intent according to kind and opens it through
 * MenuAction.open, with a context taken from target.
 */
package app.action;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import androidx.fragment.app.Fragment;

import app.home.MenuAction;
import aris.hacker.launcher.R;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/** Kind 2 "Open dispatcher": the system's app chooser for the home screen; kind 1 "Help": the help page. */
public final class MenuClickAction implements Function0<Unit> {
    public final int kind;
    public final Object target;

    public MenuClickAction(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public Unit invoke() {
        // Only kind 2 takes this branch; any other kind, not just 1, takes the help path and needs
        // target to be a Fragment.
        if (kind == 2) {
            Context context = (Context) target;
            // ACTION_MAIN with CATEGORY_HOME matches home-screen apps; createChooser with a null
            // title lets the user pick among them.
            Intent home = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_HOME);
            MenuAction.open(context, Intent.createChooser(home, null));
        } else {
            // requireContext throws IllegalStateException if the fragment is not attached.
            Context context = ((Fragment) target).requireContext();
            MenuAction.open(context, new Intent(Intent.ACTION_VIEW, Uri.parse(context.getString(R.string.help_url))));
        }
        return Unit.INSTANCE;
    }
}
