/*
 * Typed field holder for the status card binding. The constructor casts views-array slots 4..12
 * into three row groups, three line progress views and three animated number texts. Slots 1..3 are
 * left for the subclass, and setState is abstract so each implementation decides how the state is
 * stored and bound.
 */
package binding;

import android.view.View;
import android.widget.LinearLayout;

import app.widget2.BatteryState;
import aris.hacker.launcher.view.NumberAnimTextView;
import aris.hacker.launcher.view.progress.LineProgressView;

/** Data binding of layout_plugin_beth (the status card's battery, memory and storage lines), variable state. */
public abstract class PluginBinding extends ColorBinding {
    public final LinearLayout viewGroupBattery;
    public final LinearLayout viewGroupMemory;
    public final LinearLayout viewGroupStorage;
    public final LineProgressView batteryProgress;
    public final LineProgressView memoryProgress;
    public final LineProgressView storageProgress;
    public final NumberAnimTextView batteryNumber;
    public final NumberAnimTextView memoryNumber;
    public final NumberAnimTextView storageNumber;
    public BatteryState state;

    /**
     * The array needs at least 13 entries, with slot 4 onwards in the order groups, lines,
     * numbers.
     */
    protected PluginBinding(View root, Object[] views) {
        super(root);
        viewGroupBattery = (LinearLayout) views[4];
        viewGroupMemory = (LinearLayout) views[5];
        viewGroupStorage = (LinearLayout) views[6];
        batteryProgress = (LineProgressView) views[7];
        memoryProgress = (LineProgressView) views[8];
        storageProgress = (LineProgressView) views[9];
        batteryNumber = (NumberAnimTextView) views[10];
        memoryNumber = (NumberAnimTextView) views[11];
        storageNumber = (NumberAnimTextView) views[12];
    }

    public abstract void setState(BatteryState state);
}
