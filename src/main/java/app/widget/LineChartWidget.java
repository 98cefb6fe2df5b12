/*
 * Shows memory usage as a progress bar plus a live line chart. inflateView builds the view binding
 * and a ChartPresenter that draws into the chart, starts that presenter and animates the bar to
 * the current memory percentage. applyColor, pause, resume and onDestroy then act on that binding
 * and presenter. Both fields are filled only by inflateView, so it must run before any other
 * override, or those methods throw UninitializedPropertyAccessException.
 */
package app.widget;

import aris.hacker.launcher.R;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatTextView;

import aris.hacker.launcher.view.progress.LineProgressView;

import app.memory.ChartPresenter;
import data.MemoryWidgetBinding;
import kotlin.jvm.internal.Intrinsics;
import app.model.WidgetConfig;
import androidx.viewbinding.ViewBindings;

import lecho.lib.hellocharts.view.LineChartView;

public final class LineChartWidget extends WidgetBase {
    /**
     * Set only in inflateView; holds the root layout, the progress bar and the text view that
     * applyColor recolors.
     */
    public MemoryWidgetBinding binding;
    /**
     * Created and started in inflateView around the layout's LineChartView; pause, resume and
     * onDestroy forward to it.
     */
    public ChartPresenter presenter;

    public LineChartWidget(Context context, WidgetConfig config) {
        super(context, config);
    }

    @Override // app.widget.WidgetBase
    public final void applyColor(int color) {
        MemoryWidgetBinding progressBinding = this.binding;
        if (progressBinding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        ((LineProgressView) progressBinding.memoryProgressView).setColor(color);
        ChartPresenter chartPresenter = this.presenter;
        if (chartPresenter == null) {
            Intrinsics.throwUninitializedPropertyAccessException("presenter");
            throw null;
        }
        chartPresenter.themeColor = color;
        MemoryWidgetBinding textBinding = this.binding;
        if (textBinding != null) {
            ((AppCompatTextView) textBinding.valueText).setTextColor(color);
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
    }

    @Override // app.widget.WidgetBase
    public final void pause() {
        // The running flag is changed before the presenter check, so it flips even when the call
        // then throws for a missing presenter; resume below behaves the same way.
        this.running = false;
        ChartPresenter chartPresenter = this.presenter;
        if (chartPresenter != null) {
            chartPresenter.pause();
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("presenter");
            throw null;
        }
    }

    @Override // app.widget.WidgetBase
    public final void resume() {
        this.running = true;
        ChartPresenter chartPresenter = this.presenter;
        if (chartPresenter != null) {
            chartPresenter.resume();
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("presenter");
            throw null;
        }
    }

    @Override // app.widget.WidgetBase
    public final void onDestroy() {
        ChartPresenter chartPresenter = this.presenter;
        if (chartPresenter != null) {
            // Forwards teardown to the presenter; neither binding nor presenter is cleared
            // afterwards.
            chartPresenter.destroy();
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("presenter");
            throw null;
        }
    }

    @Override // app.widget.WidgetBase
    public final View inflateView(ViewGroup viewGroup) {
        Intrinsics.checkNotNullParameter(viewGroup, "viewGroup");
        Context context = this.context;
        View view = LayoutInflater.from(context).inflate(R.layout.layout_widget_memory, viewGroup, false);
        // missingId is advanced before each lookup, so if a child is absent the exception at the
        // end names that one; for example, a layout without memoryProgressView reports that ID.
        int missingId = R.id.lineChartView;
        LineChartView lineChartView = ViewBindings.findChildViewById(view, R.id.lineChartView);
        if (lineChartView != null) {
            missingId = R.id.memoryProgressView;
            LineProgressView lineProgressView = ViewBindings.findChildViewById(view, R.id.memoryProgressView);
            if (lineProgressView != null) {
                missingId = R.id.memoryTitle;
                AppCompatTextView appCompatTextView = ViewBindings.findChildViewById(view, R.id.memoryTitle);
                if (appCompatTextView != null) {
                    MemoryWidgetBinding views = new MemoryWidgetBinding();
                    views.root = (LinearLayout) view;
                    views.memoryProgressView = lineProgressView;
                    // The text view stored as valueText is the one found under the memoryTitle ID.
                    views.valueText = appCompatTextView;
                    this.binding = views;
                    ChartPresenter chartPresenter = new ChartPresenter(context, lineChartView);
                    this.presenter = chartPresenter;
                    // The presenter is started here at inflation, not by resume, so the chart runs
                    // from the moment the view is built.
                    chartPresenter.start();
                    int memoryUsagePercent = getMemoryUsagePercent();
                    MemoryWidgetBinding progressBinding = this.binding;
                    if (progressBinding == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                    LineProgressView memoryProgressView = (LineProgressView) progressBinding.memoryProgressView;
                    Intrinsics.checkNotNullExpressionValue(memoryProgressView, "binding.memoryProgressView");
                    // The bar animates to the memory percentage read once at inflation; nothing in
                    // this class updates the bar again afterwards.
                    LineProgressView.animateTo(memoryProgressView, memoryUsagePercent);
                    MemoryWidgetBinding rootBinding = this.binding;
                    if (rootBinding == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                    LinearLayout root = (LinearLayout) rootBinding.root;
                    Intrinsics.checkNotNullExpressionValue(root, "binding.root");
                    return root;
                }
            }
        }
        // Reached when any lookup returns null; getResourceName turns missingId into the
        // resource's full name for the message.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(missingId)));
    }
}
