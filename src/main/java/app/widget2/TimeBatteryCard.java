/*
 * Builds a small card showing the time, battery percentage and memory percentage as text.
 * inflateView stores the time and battery views and writes a first memory percentage straight into
 * its view without keeping a field for it. onBatteryLevel and onTimeChanged write into the stored
 * views and throw if inflateView has not run, while onMemoryPercent finds the memory view by id on
 * each call.
 */
package app.widget2;

import aris.hacker.launcher.R;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import kotlin.jvm.internal.Intrinsics;
import app.text.TextFormatter;

public final class TimeBatteryCard extends BatteryStatusMonitor {
    public TextView timeTv;
    public TextView batteryTv;

    public TimeBatteryCard(final Context context) {
        super(context);
    }

    @Override
    public final View inflateView(final ViewGroup viewGroup) {
        Intrinsics.checkNotNullParameter(viewGroup, "parent");
        final View inflate = LayoutInflater.from(super.viewContext).inflate(R.layout.layout_plugin_small, viewGroup, false);
        final View timeView = inflate.findViewById(R.id.timeTv);
        Intrinsics.checkNotNullExpressionValue(timeView, "view.findViewById(R.id.timeTv)");
        this.timeTv = (TextView)timeView;
        final View batteryView = inflate.findViewById(R.id.batteryTv);
        Intrinsics.checkNotNullExpressionValue(batteryView, "view.findViewById(R.id.batteryTv)");
        this.batteryTv = (TextView)batteryView;
        // Memory is read when the view is inflated, and again on each start (onMemoryPercent).
        final View memoryView = inflate.findViewById(R.id.memoryTv);
        Intrinsics.checkNotNullExpressionValue(memoryView, "view.findViewById(R.id.memoryTv)");
        // getMemoryPercent is inherited; filling the text here gives the memory view a value from
        // inflation onward.
        TextFormatter.setTextWithSuffix(this.getMemoryPercent(), "%", (TextView)memoryView);
        return inflate;
    }

    @Override
    public final void onBatteryLevel(final int percent) {
        final TextView batteryTv = this.batteryTv;
        if (batteryTv != null) {
            // The battery level is shown only as text with a "%" suffix; this card has no gauge.
            TextFormatter.setTextWithSuffix(percent, "%", batteryTv);
            return;
        }
        Intrinsics.throwUninitializedPropertyAccessException("batteryTv");
        throw null;
    }

    @Override
    public final void onMemoryPercent(final int percent) {
        // No field holds this view, so it is found again through getView() on every call and
        // relies on getView() returning the inflated layout.
        TextFormatter.setTextWithSuffix(percent, "%", getView().findViewById(R.id.memoryTv));
    }

    @Override
    public final void onTimeChanged(final String text) {
        final TextView timeTv = this.timeTv;
        if (timeTv != null) {
            timeTv.setText((CharSequence)text);
            return;
        }
        Intrinsics.throwUninitializedPropertyAccessException("timeTv");
        throw null;
    }
}
