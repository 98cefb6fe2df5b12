package app.widget2;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import aris.hacker.launcher.R;
import aris.hacker.launcher.view.progress.LineProgressView;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;

/**
 * Shows memory, storage and battery as three line bars. Battery updates come from the parent
 * through onBatteryLevel, and memory and storage are read again each time runAction runs.
 */
public final class ProgressPage extends BatteryStatusMonitor {
    public LineProgressView memoryPv;
    public LineProgressView storagePv;
    public LineProgressView batteryPv;

    @Override
    public final void runAction(Function0 bindContext) {
        // The parent's action runs first; after that both bars are refreshed, so the values are
        // current whenever the page acts.
        super.runAction(bindContext);
        LineProgressView lineProgressView = this.memoryPv;
        if (lineProgressView != null) {
            LineProgressView.animateTo(lineProgressView, getMemoryPercent());
            LineProgressView lineProgressView2 = this.storagePv;
            if (lineProgressView2 != null) {
                LineProgressView.animateTo(lineProgressView2, getStoragePercent());
            } else {
                Intrinsics.throwUninitializedPropertyAccessException("storagePv");
                throw null;
            }
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("memoryPv");
            throw null;
        }
    }

    /**
     * Left empty on purpose, so this page ignores the card's second colour.
     */
    @Override
    public final void onApplyColor(int i) {
    }

    @Override
    public final View inflateView(ViewGroup viewGroup) {
        Intrinsics.checkNotNullParameter(viewGroup, "parent");
        View inflate = LayoutInflater.from(this.viewContext).inflate(R.layout.page_progress, viewGroup, false);
        // All three bars use the same inner id, so each lookup starts from its own container id to
        // get a different view.
        View findViewById = inflate.findViewById(R.id.batteryLpv).findViewById(R.id.progressLineView);
        Intrinsics.checkNotNullExpressionValue(findViewById, "view.findViewById<View>(…Id(R.id.progressLineView)");
        this.batteryPv = (LineProgressView) findViewById;
        View findViewById2 = inflate.findViewById(R.id.memoryLpv).findViewById(R.id.progressLineView);
        Intrinsics.checkNotNullExpressionValue(findViewById2, "view.findViewById<View>(…Id(R.id.progressLineView)");
        this.memoryPv = (LineProgressView) findViewById2;
        View findViewById3 = inflate.findViewById(R.id.storageLpv).findViewById(R.id.progressLineView);
        Intrinsics.checkNotNullExpressionValue(findViewById3, "view.findViewById<View>(…Id(R.id.progressLineView)");
        this.storagePv = (LineProgressView) findViewById3;
        return inflate;
    }

    @Override
    public final void onBatteryLevel(int i) {
        LineProgressView lineProgressView = this.batteryPv;
        if (lineProgressView != null) {
            LineProgressView.animateTo(lineProgressView, i);
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("batteryPv");
            throw null;
        }
    }

    public ProgressPage(Context context) {
        super(context);
    }
}
