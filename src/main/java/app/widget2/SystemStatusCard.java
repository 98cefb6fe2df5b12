/*
 * Builds a dashboard card with the time, three ring gauges with percentage texts for battery,
 * storage and RAM, more labels, and a line chart driven by a ChartPresenter. inflateView finds and
 * stores each view and creates the presenter. runAction then reads the storage percentage once,
 * shows it, and starts the chart. After that, onBatteryLevel, onMemoryPercent and onTimeChanged
 * write live values into their views, onApplyColor tints everything, and resume, pause and detach
 * forward to the presenter after the superclass. A hook that reaches a field before inflateView
 * has run throws an UninitializedPropertyAccessException carrying that view's layout id name.
 */
package app.widget2;

import aris.hacker.launcher.R;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import kotlin.jvm.functions.Function0;
import app.memory.ChartPresenter;
import aris.hacker.launcher.view.progress.RingProgressView;
import com.timqi.sectorprogressview.ColorfulRingProgressView;
import kotlin.jvm.internal.Intrinsics;
import app.text.TextFormatter;

import lecho.lib.hellocharts.view.LineChartView;

public final class SystemStatusCard extends BaseStatusCard {
    /**
     * All view fields stay null until inflateView; the exception messages below use the layout id
     * names, such as tv_time or progress_ram_percent, rather than these field names.
     */
    public TextView timeTv;
    /**
     * Declared as RingProgressView but read into ColorfulRingProgressView variables in
     * onApplyColor, so RingProgressView is assignable to that type, which is where setThemeColor
     * is called.
     */
    public RingProgressView batteryProgress;
    public TextView batteryPercentTv;
    /**
     * batteryTv, storageTv, ramTv and memoryUsageTv only receive a colour in this class; no method
     * here sets their text.
     */
    public TextView batteryTv;
    public RingProgressView storageProgress;
    public TextView storagePercentTv;
    public TextView storageTv;
    public RingProgressView ramProgress;
    public TextView ramPercentTv;
    public TextView ramTv;
    public TextView memoryUsageTv;
    public ChartPresenter presenter;

    public SystemStatusCard(final Context context) {
        super(context);
    }

    @Override
    public final void onApplyColor(final int color) {
        // The checks run in display order: time, battery, storage, RAM, memory usage, then the
        // presenter. Each view is tinted before the next check, so a missing field stops
        // recolouring partway and names that field's layout id.
        final TextView timeTv = this.timeTv;
        if (timeTv != null) {
            timeTv.setTextColor(color);
            final ColorfulRingProgressView batteryProgress = this.batteryProgress;
            if (batteryProgress == null) {
                Intrinsics.throwUninitializedPropertyAccessException("progress_battery_percent");
                throw null;
            }
            batteryProgress.setThemeColor(color);
            final TextView batteryPercentTv = this.batteryPercentTv;
            if (batteryPercentTv != null) {
                batteryPercentTv.setTextColor(color);
                final TextView batteryTv = this.batteryTv;
                if (batteryTv != null) {
                    batteryTv.setTextColor(color);
                    final ColorfulRingProgressView storageProgress = this.storageProgress;
                    if (storageProgress == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("progress_storage_percent");
                        throw null;
                    }
                    storageProgress.setThemeColor(color);
                    final TextView storagePercentTv = this.storagePercentTv;
                    if (storagePercentTv != null) {
                        storagePercentTv.setTextColor(color);
                        final TextView storageTv = this.storageTv;
                        if (storageTv != null) {
                            storageTv.setTextColor(color);
                            final ColorfulRingProgressView ramProgress = this.ramProgress;
                            if (ramProgress == null) {
                                Intrinsics.throwUninitializedPropertyAccessException("progress_ram_percent");
                                throw null;
                            }
                            ramProgress.setThemeColor(color);
                            final TextView ramPercentTv = this.ramPercentTv;
                            if (ramPercentTv != null) {
                                ramPercentTv.setTextColor(color);
                                final TextView ramTv = this.ramTv;
                                if (ramTv != null) {
                                    ramTv.setTextColor(color);
                                    final TextView memoryUsageTv = this.memoryUsageTv;
                                    if (memoryUsageTv != null) {
                                        memoryUsageTv.setTextColor(color);
                                        final ChartPresenter presenter = this.presenter;
                                        if (presenter == null) {
                                            Intrinsics.throwUninitializedPropertyAccessException("presenter");
                                            throw null;
                                        }
                                        // The chart presenter is tinted last, and only once every
                                        // view above exists.
                                        presenter.themeColor = color;
                                        return;
                                    }
                                    else {
                                        Intrinsics.throwUninitializedPropertyAccessException("tv_memory_usage");
                                        throw null;
                                    }
                                }
                                else {
                                    Intrinsics.throwUninitializedPropertyAccessException("tv_ram");
                                    throw null;
                                }
                            }
                            else {
                                Intrinsics.throwUninitializedPropertyAccessException("tv_ram_percent");
                                throw null;
                            }
                        }
                        else {
                            Intrinsics.throwUninitializedPropertyAccessException("tv_storage");
                            throw null;
                        }
                    }
                    else {
                        Intrinsics.throwUninitializedPropertyAccessException("tv_storage_percent");
                        throw null;
                    }
                }
                else {
                    Intrinsics.throwUninitializedPropertyAccessException("tv_battery");
                    throw null;
                }
            }
            else {
                Intrinsics.throwUninitializedPropertyAccessException("tv_battery_percent");
                throw null;
            }
        }
        else {
            Intrinsics.throwUninitializedPropertyAccessException("tv_time");
            throw null;
        }
    }

    @Override
    public final void onResume() {
        super.onResume();
        final ChartPresenter presenter = this.presenter;
        if (presenter == null) {
            Intrinsics.throwUninitializedPropertyAccessException("presenter");
            throw null;
        }
        // The presenter resumes only after the superclass step; pause and detach do the same with
        // pause and destroy.
        presenter.resume();
    }

    @Override
    public final void onPause() {
        super.onPause();
        final ChartPresenter presenter = this.presenter;
        if (presenter == null) {
            Intrinsics.throwUninitializedPropertyAccessException("presenter");
            throw null;
        }
        presenter.pause();
    }

    @Override
    public final void runAction(final Function0 then) {
        // then goes to the superclass runAction first. Storage is read only here, so the storage
        // ring and text change only when the action runs, unlike battery and RAM, which have their
        // own update hooks.
        super.runAction(then);
        // getStoragePercent is inherited; one value feeds both the text and the ring so they
        // agree, for example 42 sets the ring to 42 and the text with a "%" suffix.
        final int storagePercent = this.getStoragePercent();
        final TextView storagePercentTv = this.storagePercentTv;
        if (storagePercentTv != null) {
            // The text is written before the ring is checked, so a missing ring throws after the
            // text has changed.
            TextFormatter.setTextWithSuffix(storagePercent, "%", storagePercentTv);
            final RingProgressView storageProgress = this.storageProgress;
            if (storageProgress == null) {
                Intrinsics.throwUninitializedPropertyAccessException("progress_storage_percent");
                throw null;
            }
            storageProgress.setPercent(storagePercent);
            final ChartPresenter presenter = this.presenter;
            if (presenter == null) {
                Intrinsics.throwUninitializedPropertyAccessException("presenter");
                throw null;
            }
            // The chart starts here, after the storage values are shown, and not in inflateView.
            presenter.start();
            return;
        }
        Intrinsics.throwUninitializedPropertyAccessException("tv_storage_percent");
        throw null;
    }

    @Override
    public final void onDetach() {
        super.onDetach();
        final ChartPresenter presenter = this.presenter;
        if (presenter == null) {
            Intrinsics.throwUninitializedPropertyAccessException("presenter");
            throw null;
        }
        presenter.destroy();
    }

    @Override
    public final View inflateView(final ViewGroup viewGroup) {
        Intrinsics.checkNotNullParameter(viewGroup, "parent");
        final Context viewContext = super.viewContext;
        // attachToRoot is false, so the layout's own root is returned for the caller to attach.
        final View inflate = LayoutInflater.from(viewContext).inflate(R.layout.layout_plugin_tech, viewGroup, false);
        final View timeView = inflate.findViewById(R.id.tv_time);
        Intrinsics.checkNotNullExpressionValue(timeView, "view.findViewById(R.id.tv_time)");
        this.timeTv = (TextView)timeView;
        final View batteryRing = inflate.findViewById(R.id.progress_battery_percent);
        Intrinsics.checkNotNullExpressionValue(batteryRing, "view.findViewById(R.id.progress_battery_percent)");
        this.batteryProgress = (RingProgressView)batteryRing;
        final View batteryPercentView = inflate.findViewById(R.id.tv_battery_percent);
        Intrinsics.checkNotNullExpressionValue(batteryPercentView, "view.findViewById(R.id.tv_battery_percent)");
        this.batteryPercentTv = (TextView)batteryPercentView;
        final View batteryView = inflate.findViewById(R.id.tv_battery);
        Intrinsics.checkNotNullExpressionValue(batteryView, "view.findViewById(R.id.tv_battery)");
        this.batteryTv = (TextView)batteryView;
        final View storageRing = inflate.findViewById(R.id.progress_storage_percent);
        Intrinsics.checkNotNullExpressionValue(storageRing, "view.findViewById(R.id.progress_storage_percent)");
        this.storageProgress = (RingProgressView)storageRing;
        final View storagePercentView = inflate.findViewById(R.id.tv_storage_percent);
        Intrinsics.checkNotNullExpressionValue(storagePercentView, "view.findViewById(R.id.tv_storage_percent)");
        this.storagePercentTv = (TextView)storagePercentView;
        final View storageView = inflate.findViewById(R.id.tv_storage);
        Intrinsics.checkNotNullExpressionValue(storageView, "view.findViewById(R.id.tv_storage)");
        this.storageTv = (TextView)storageView;
        final View ramRing = inflate.findViewById(R.id.progress_ram_percent);
        Intrinsics.checkNotNullExpressionValue(ramRing, "view.findViewById(R.id.progress_ram_percent)");
        this.ramProgress = (RingProgressView)ramRing;
        final View ramPercentView = inflate.findViewById(R.id.tv_ram_percent);
        Intrinsics.checkNotNullExpressionValue(ramPercentView, "view.findViewById(R.id.tv_ram_percent)");
        this.ramPercentTv = (TextView)ramPercentView;
        final View ramView = inflate.findViewById(R.id.tv_ram);
        Intrinsics.checkNotNullExpressionValue(ramView, "view.findViewById(R.id.tv_ram)");
        this.ramTv = (TextView)ramView;
        final View memoryUsageView = inflate.findViewById(R.id.tv_memory_usage);
        Intrinsics.checkNotNullExpressionValue(memoryUsageView, "view.findViewById(R.id.tv_memory_usage)");
        this.memoryUsageTv = (TextView)memoryUsageView;
        final View chartView = inflate.findViewById(R.id.lineChartView);
        Intrinsics.checkNotNullExpressionValue(chartView, "chartView");
        final LineChartView lineChartView = (LineChartView)chartView;
        // Created with the inflater's viewContext; the chart is not started until runAction.
        this.presenter = new ChartPresenter(viewContext, lineChartView);
        return inflate;
    }

    @Override
    public final void onBatteryLevel(final int level) {
        // Shows the battery level as text with a "%" suffix and then on its ring, the text first.
        final TextView batteryPercentTv = this.batteryPercentTv;
        if (batteryPercentTv != null) {
            TextFormatter.setTextWithSuffix(level, "%", batteryPercentTv);
            final RingProgressView batteryProgress = this.batteryProgress;
            if (batteryProgress == null) {
                Intrinsics.throwUninitializedPropertyAccessException("progress_battery_percent");
                throw null;
            }
            batteryProgress.setPercent(level);
            return;
        }
        Intrinsics.throwUninitializedPropertyAccessException("tv_battery_percent");
        throw null;
    }

    @Override
    public final void onTimeChanged(final String text) {
        // The time arrives already formatted and is shown as given.
        final TextView timeTv = this.timeTv;
        if (timeTv != null) {
            timeTv.setText((CharSequence)text);
            return;
        }
        Intrinsics.throwUninitializedPropertyAccessException("tv_time");
        throw null;
    }

    @Override
    public final void onMemoryPercent(final int percent) {
        // Overrides BaseStatusCard's empty onMemoryPercent so the RAM percentage reaches the RAM
        // text and ring; the text is set before the ring is checked.
        final TextView ramPercentTv = this.ramPercentTv;
        if (ramPercentTv != null) {
            TextFormatter.setTextWithSuffix(percent, "%", ramPercentTv);
            final RingProgressView ramProgress = this.ramProgress;
            if (ramProgress == null) {
                Intrinsics.throwUninitializedPropertyAccessException("progress_ram_percent");
                throw null;
            }
            ramProgress.setPercent(percent);
            return;
        }
        Intrinsics.throwUninitializedPropertyAccessException("tv_ram_percent");
        throw null;
    }
}
