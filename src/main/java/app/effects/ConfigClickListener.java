package app.effects;

import android.app.Activity;
import android.view.View;

import androidx.fragment.app.N_2;

import kotlin.jvm.internal.Intrinsics;

import app.home.AppListFragment;

import appcompat.CompatActivity;

import aris.hacker.launcher.R;
import aris.hacker.launcher.view.ConfigDialog;

/**
 * content click listener
 */
public final class ConfigClickListener implements View.OnClickListener {
    /**
     * Mode 0 only dismisses. Any other mode first shows an AppListFragment when the owner is a
     * CompatActivity.
     */
    public final int mode;
    public final ConfigDialog dialog;

    public ConfigClickListener(ConfigDialog dialog, int i) {
        mode = i;
        this.dialog = dialog;
    }

    @SuppressWarnings("all")
    @Override
    public void onClick(View v) {
        ConfigDialog instance = this.dialog;
        switch (mode) {
            case 0:
                final int index = ConfigDialog.dialogMode;
                Intrinsics.checkNotNullParameter(instance, "this$0");
                instance.dismiss();
                break;
            default:
                final int index1 = ConfigDialog.dialogMode;
                Intrinsics.checkNotNullParameter(instance, "this$0");
                Activity activity2 = instance.getOwnerActivity();
                // If there is no CompatActivity owner, including when no owner activity was set,
                // only the dismiss happens.
                if (activity2 instanceof CompatActivity) {
                    CompatActivity activity = (CompatActivity) activity2;
                    AppListFragment fragment = new AppListFragment();
                    N_2 fm = activity.getSupportFragmentManager();
                    fm.getClass();
                    androidx.fragment.app.a_2 transaction = new androidx.fragment.app.a_2(fm);
                    transaction.f(R.id.container, fragment, null, 2);
                    // Throws IllegalStateException when this transaction disallows the back stack.
                    // Otherwise it is flagged for the back stack under the name "fragment" before
                    // e() runs.
                    if (!transaction.h) {
                        throw new IllegalStateException("This FragmentTransaction is not allowed to be added to the back stack.");
                    }
                    transaction.g = true;
                    transaction.i = "fragment";
                    transaction.e(false, true);
                }
                // The dialog is dismissed in both branches, after any transaction has been issued.
                instance.dismiss();
                break;
        }
    }

}
