package app.task;

import android.app.Activity;

import app.home.QrScanLauncher;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/** Kind 5: starts the QR scan (after the privacy prompt was accepted). */
public final class ActivityAction implements Function0<Unit> {
    public final int kind;
    public final Activity activity;

    public ActivityAction(int kind, Activity activity) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public Unit invoke() {
        // kind is not checked, so every invoke starts the scan.
        QrScanLauncher.startQrScan(activity);
        return Unit.INSTANCE;
    }
}
