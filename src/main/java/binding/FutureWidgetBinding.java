/*
 * Typed field holder for the spin battery card's binding. The constructor casts views-array slots
 * 1..3 into two text views and a placeholder group, and subclasses supply the view-model setter
 * and the colour handling.
 */
package binding;

import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatTextView;

import app.widget2.StateViewModel;

/** Data binding of layout_plugin_future (the spin battery card), variable viewModel. */
public abstract class FutureWidgetBinding extends ColorBinding {
    public final AppCompatTextView statusBatteryTv;
    public final AppCompatTextView statusBatteryStatusTv;
    public final ViewGroup spinBatteryPlaceHolder;
    public StateViewModel viewModel;

    /**
     * The placeholder is only cast to ViewGroup, so any group type in the layout fits.
     */
    protected FutureWidgetBinding(View root, Object[] views) {
        super(root);
        statusBatteryTv = (AppCompatTextView) views[1];
        statusBatteryStatusTv = (AppCompatTextView) views[2];
        spinBatteryPlaceHolder = (ViewGroup) views[3];
    }

    public abstract void setViewModel(StateViewModel viewModel);
}
