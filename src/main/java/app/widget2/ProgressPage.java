/*
 * Shows three line progress bars for memory, storage and battery. inflateView finds each bar
 * inside its own container. runAction runs the base action and then animates the memory and
 * storage bars to values from the base getters. onBatteryLevel animates the battery bar to each
 * reported level. onApplyColor leaves the bars as the layout styles them. All three fields must be
 * set by inflateView first.
 */
package app.widget2;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import aris.hacker.launcher.R;
import aris.hacker.launcher.view.progress.LineProgressView;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;

public final class ProgressPage extends BatteryStatusMonitor {
    public LineProgressView memoryPv;
    public LineProgressView storagePv;
    public LineProgressView batteryPv;

    @Override
    public final void runAction(Function0 then) {
        super.runAction(then);
        LineProgressView memoryPv = this.memoryPv;
        if (memoryPv != null) {
            // Memory is animated before the storage field is checked, so an unset storagePv throws
            // after the memory bar has already moved.
            LineProgressView.animateTo(memoryPv, getMemoryPercent());
            LineProgressView storagePv = this.storagePv;
            if (storagePv != null) {
                LineProgressView.animateTo(storagePv, getStoragePercent());
            } else {
                Intrinsics.throwUninitializedPropertyAccessException("storagePv");
                throw null;
            }
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("memoryPv");
            throw null;
        }
    }

    @Override
    public final void onApplyColor(int color) {
    }

    @Override
    public final View inflateView(ViewGroup viewGroup) {
        Intrinsics.checkNotNullParameter(viewGroup, "parent");
        View inflate = LayoutInflater.from(this.viewContext).inflate(R.layout.page_progress, viewGroup, false);
        // All three bars share the inner id progressLineView, so each is looked up inside its own
        // container. Searching from the root would return the first match every time.
        View batteryView = inflate.findViewById(R.id.batteryLpv).findViewById(R.id.progressLineView);
        Intrinsics.checkNotNullExpressionValue(batteryView, "view.findViewById<View>(…Id(R.id.progressLineView)");
        this.batteryPv = (LineProgressView) batteryView;
        View memoryView = inflate.findViewById(R.id.memoryLpv).findViewById(R.id.progressLineView);
        Intrinsics.checkNotNullExpressionValue(memoryView, "view.findViewById<View>(…Id(R.id.progressLineView)");
        this.memoryPv = (LineProgressView) memoryView;
        View storageView = inflate.findViewById(R.id.storageLpv).findViewById(R.id.progressLineView);
        Intrinsics.checkNotNullExpressionValue(storageView, "view.findViewById<View>(…Id(R.id.progressLineView)");
        this.storagePv = (LineProgressView) storageView;
        return inflate;
    }

    @Override
    public final void onBatteryLevel(int level) {
        LineProgressView batteryPv = this.batteryPv;
        if (batteryPv != null) {
            // The level is passed straight through without scaling.
            LineProgressView.animateTo(batteryPv, level);
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("batteryPv");
            throw null;
        }
    }

    public ProgressPage(Context context) {
        super(context);
    }
}
