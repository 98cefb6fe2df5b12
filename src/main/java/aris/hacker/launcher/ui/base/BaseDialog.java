/*
 * Base dialog that applies the app's dialog theme. When built with a ComponentActivity, it also
 * registers itself as an observer of that activity's lifecycle, so a dialog still showing is
 * dismissed when the activity reaches ON_DESTROY and no window stays attached to a destroyed
 * activity.
 */
package aris.hacker.launcher.ui.base;

import androidx.activity.ComponentActivity;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;

import android.content.Context;

import aris.hacker.launcher.R;

import androidx.appcompat.app.AppCompatDialog;

public class BaseDialog extends AppCompatDialog implements LifecycleEventObserver {

    public BaseDialog(Context context) {
        super(context, R.style.theme_dialog);
        // Any other kind of context gets no observer, so its dialogs are never dismissed here and
        // the caller must close them.
        if (context instanceof ComponentActivity) {
            ((ComponentActivity) context).getLifecycle().addObserver(this);
        }
    }

    @Override
    public final void onStateChanged(LifecycleOwner source, Lifecycle.Event event) {
        if (Lifecycle.Event.ON_DESTROY == event && this.isShowing()) {
            dismiss();
        }
    }

}
