/*
 * One dialog button listener whose mode decides how target is cast and used. Mode 0 records
 * privacy consent and then runs a callback, mode 1 opens this app's system details settings, and
 * any other mode stores the chosen console text size. The target passed in must match what the
 * mode expects, or the cast throws ClassCastException.
 */
package app.home;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;

import app.prefs.Prefs;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Ref;

public final class DialogClickListener implements DialogInterface.OnClickListener {
    public final int mode;
    public final Object target;

    public DialogClickListener(int mode, Object target) {
        this.mode = mode;
        this.target = target;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        Object target = this.target;
        switch (mode) {
            case 0:
                // Privacy policy agreement yes button
                Function0 proceed = (Function0) target;
                // The flag is written before proceed runs, so code run by the callback already
                // reads consent as given; apply updates the in-memory value at once and writes to
                // disk later.
                Prefs.get().edit().putBoolean("privacy_policy_agreed", true).apply();
                proceed.invoke();
                break;
            case 1:
            {
                // Open the app's details settings
                Context context = (Activity) target;
                Intent intent = new Intent();
                intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                // The package scheme with this app's own package name points the details screen at
                // this app.
                intent.setData(Uri.fromParts("package", context.getPackageName(), null));
                context.startActivity(intent);
                break;
            }
            default:
            {
                // Save the chosen console text size
                Ref.IntRef size = (Ref.IntRef) target;
                // The IntRef is shared with whatever set the size, so the value it holds at click
                // time is the one saved.
                int value = size.element;
                Prefs.get().edit().putInt("console_text_size", value).apply();
                dialog.dismiss();
                break;
            }
        }
    }
}
