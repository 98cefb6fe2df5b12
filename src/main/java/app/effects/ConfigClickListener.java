/*
 * Handles clicks inside a ConfigDialog by mode: mode 0 only dismisses it, and any other mode swaps
 * in an AppListFragment on the owner activity before dismissing.
 */
package app.effects;

import android.app.Activity;
import android.view.View;


import kotlin.jvm.internal.Intrinsics;

import app.home.AppListFragment;

import androidx.appcompat.app.AppCompatActivity;

import aris.hacker.launcher.R;
import aris.hacker.launcher.view.ConfigDialog;

/**
 * content click listener
 */
public final class ConfigClickListener implements View.OnClickListener {
    public final int mode;
    public final ConfigDialog dialog;

    public ConfigClickListener(ConfigDialog dialog, int i) {
        mode = i;
        this.dialog = dialog;
    }

    @SuppressWarnings("all")
    @Override
    public void onClick(View v) {
        ConfigDialog dialog = this.dialog;
        switch (mode) {
            case 0:
                Intrinsics.checkNotNullParameter(dialog, "this$0");
                dialog.dismiss();
                break;
            default:
                Intrinsics.checkNotNullParameter(dialog, "this$0");
                Activity owner = dialog.getOwnerActivity();
                // When the owner activity is null or not an AppCompatActivity, no fragment is
                // shown, but the dialog is still dismissed below.
                if (owner instanceof AppCompatActivity) {
                    AppCompatActivity activity = (AppCompatActivity) owner;
                    // A fresh AppListFragment is made on each click; commit() throws
                    // IllegalStateException if the activity has already saved its state.
                    AppListFragment fragment = new AppListFragment();
                    // The list replaces the content of fl_container and is put on the back stack
                    // under the name "fragment", so Back pops it.
                    activity.getSupportFragmentManager().beginTransaction()
                            .replace(R.id.fl_container, fragment)
                            .addToBackStack("fragment")
                            .commit();
                }
                dialog.dismiss();
                break;
        }
    }

}
