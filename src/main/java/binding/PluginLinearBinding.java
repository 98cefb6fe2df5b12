/*
 * Typed field holder for the rings-and-bars card binding. The constructor casts views-array slots
 * 1..5 into three text views and two ring progress views, and subclasses supply setColorModel and
 * the colour handling.
 */
package binding;

import android.view.View;
import android.widget.TextView;

import app.widget2.ThemeColorViewModel;
import aris.hacker.launcher.view.progress.RingProgressView;

/** Data binding of layout_plugin_linear1 (the status card's rings and bars), variable colorModel. */
public abstract class PluginLinearBinding extends ColorBinding {
    public final TextView actionView;
    public final TextView batteryText;
    public final TextView memoryText;
    public final RingProgressView batteryProgress;
    public final RingProgressView memoryProgress;
    public ThemeColorViewModel colorModel;

    /**
     * The array needs at least six entries; slot 0 is not read.
     */
    protected PluginLinearBinding(View root, Object[] views) {
        super(root);
        actionView = (TextView) views[1];
        batteryText = (TextView) views[2];
        memoryText = (TextView) views[3];
        batteryProgress = (RingProgressView) views[4];
        memoryProgress = (RingProgressView) views[5];
    }

    public abstract void setColorModel(ThemeColorViewModel colorModel);
}
