/*
 * Builds a card with a memory progress bar, two text views and a line chart driven by a
 * ChartPresenter. inflateView finds and stores the views and creates the presenter with a
 * ChartListenerImpl bound to this card, but the chart starts only in runAction. onApplyColor
 * recolours the texts, the presenter and the progress bar. Resume and pause forward to the
 * presenter after the superclass, and onDetach destroys it. Every hook after the constructor
 * throws an UninitializedPropertyAccessException if inflateView has not run.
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
import aris.hacker.launcher.view.progress.LineProgressView;
import callbacks.ChartListenerImpl;
import kotlin.jvm.internal.Intrinsics;

import lecho.lib.hellocharts.view.LineChartView;

public final class MemoryChartCard extends BaseCard {
    /**
     * These fields are assigned only in inflateView within this class.
     */
    public LineProgressView progressView;
    public TextView infoTv;
    public TextView memoryTv;
    public ChartPresenter presenter;

    public MemoryChartCard(final Context context) {
        super(context);
    }

    @Override
    public final void onApplyColor(final int color) {
        // Fields are checked one at a time, so a missing field fails only after the earlier ones
        // are already recoloured; for example, a missing presenter leaves both texts tinted.
        final TextView infoTv = this.infoTv;
        if (infoTv == null) {
            Intrinsics.throwUninitializedPropertyAccessException("infoTv");
            throw null;
        }
        infoTv.setTextColor(color);
        final TextView memoryTv = this.memoryTv;
        if (memoryTv == null) {
            Intrinsics.throwUninitializedPropertyAccessException("memoryTv");
            throw null;
        }
        memoryTv.setTextColor(color);
        final ChartPresenter presenter = this.presenter;
        if (presenter == null) {
            Intrinsics.throwUninitializedPropertyAccessException("presenter");
            throw null;
        }
        presenter.themeColor = color;
        final LineProgressView progressView = this.progressView;
        if (progressView == null) {
            Intrinsics.throwUninitializedPropertyAccessException("progressView");
            throw null;
        }
        progressView.setColor(color);
    }

    @Override
    public final void onResume() {
        super.onResume();
        final ChartPresenter presenter = this.presenter;
        if (presenter == null) {
            Intrinsics.throwUninitializedPropertyAccessException("presenter");
            throw null;
        }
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
        // then runs before the presenter check, so it still runs even when inflateView has not.
        then.invoke();
        final ChartPresenter presenter = this.presenter;
        if (presenter == null) {
            Intrinsics.throwUninitializedPropertyAccessException("presenter");
            throw null;
        }
        // The chart starts only when the action runs, after inflation; onApplyColor and onResume
        // still need inflateView to have run first.
        presenter.start();
    }

    @Override
    public final void onDetach() {
        // Only clears the paused flag instead of calling super.onDetach, then destroys the
        // presenter.
        super.paused = false;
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
        final View inflate = LayoutInflater.from(viewContext).inflate(R.layout.layout_plugin_memory, viewGroup, false);
        final View progressBar = inflate.findViewById(R.id.memoryProgressView);
        Intrinsics.checkNotNullExpressionValue(progressBar, "view.findViewById(R.id.memoryProgressView)");
        this.progressView = (LineProgressView)progressBar;
        final View infoView = inflate.findViewById(R.id.infoTv);
        Intrinsics.checkNotNullExpressionValue(infoView, "view.findViewById(R.id.infoTv)");
        this.infoTv = (TextView)infoView;
        final View memoryView = inflate.findViewById(R.id.memoryTv);
        Intrinsics.checkNotNullExpressionValue(memoryView, "view.findViewById(R.id.memoryTv)");
        this.memoryTv = (TextView)memoryView;
        final View chartView = inflate.findViewById(R.id.lineChartView);
        Intrinsics.checkNotNullExpressionValue(chartView, "view.findViewById(R.id.lineChartView)");
        // The presenter shares the inflater's viewContext and gets a listener built from this card
        // before the view is returned; it is not started here.
        this.presenter = new ChartPresenter(viewContext, (LineChartView)chartView);
        this.presenter.listener = new ChartListenerImpl(this);
        return inflate;
    }
}
