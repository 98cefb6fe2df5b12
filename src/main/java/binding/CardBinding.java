/*
 * Typed field holder for the chart clock card's binding. The constructor casts entries of the
 * views array into a chart and three text views, and subclasses supply the view-model setter and
 * the colour handling.
 */
package binding;

import android.view.View;
import android.widget.TextView;

import app.widget2.ThemeColorViewModel;
import lecho.lib.hellocharts.view.LineChartView;

/** Data binding of layout_plugin_linear0 (the chart clock card), variable viewModel. */
public abstract class CardBinding extends ColorBinding {
    public final LineChartView lineChartView;
    public final TextView dateText;
    public final TextView weekdayText;
    public final TextView timeText;
    public ThemeColorViewModel viewModel;

    /**
     * Slots 1..4 must hold the matching views; slot 0 is not read here.
     */
    protected CardBinding(View root, Object[] views) {
        super(root);
        lineChartView = (LineChartView) views[1];
        dateText = (TextView) views[2];
        weekdayText = (TextView) views[3];
        timeText = (TextView) views[4];
    }

    public abstract void setViewModel(ThemeColorViewModel viewModel);
}
