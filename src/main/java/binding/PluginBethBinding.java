/*
 * Completes PluginBinding for the status card. Ids map nine views to slots 4..12, and the three
 * line labels come from slots 1..3 through their binding tags. On rebind, the colour comes from
 * the BatteryState's LiveData, and applyColor sets it on all six texts and all three progress
 * lines; the row groups stay untouched.
 */
package binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.lifecycle.LiveData;

import app.widget2.BatteryState;
import aris.hacker.launcher.R;
import aris.hacker.launcher.view.progress.LineProgressView;

/** The labels, lines and numbers take the state's colour. */
public class PluginBethBinding extends PluginBinding {
    public static final SparseIntArray viewsWithIds = new SparseIntArray();

    static {
        viewsWithIds.put(R.id.viewGroupBattery, 4);
        viewsWithIds.put(R.id.viewGroupMemory, 5);
        viewsWithIds.put(R.id.viewGroupStorage, 6);
        viewsWithIds.put(R.id.batteryProgress, 7);
        viewsWithIds.put(R.id.memoryProgress, 8);
        viewsWithIds.put(R.id.storageProgress, 9);
        viewsWithIds.put(R.id.batteryNumber, 10);
        viewsWithIds.put(R.id.memoryNumber, 11);
        viewsWithIds.put(R.id.storageNumber, 12);
    }

    /** The three line labels (binding_1..3). */
    private final TextView[] labels;

    public PluginBethBinding(View root) {
        // 13 slots: index 0, the three tagged labels and the nine mapped views.
        this(root, mapBindings(null, root, 13, null, viewsWithIds));
    }

    private PluginBethBinding(View root, Object[] views) {
        super(root, views);
        // The labels have no ids in the map, so slots 1..3 come from tags, which the loop below
        // resets.
        labels = new TextView[]{(TextView) views[1], (TextView) views[2], (TextView) views[3]};
        root.setTag(null);
        for (TextView label : labels) {
            label.setTag(null);
        }
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void setState(BatteryState state) {
        this.state = state;
        invalidateAll();
    }

    @Override
    protected LiveData<?> colorData() {
        // Null until setState is called, and ColorBinding then binds nothing.
        return state == null ? null : state.colorLiveData;
    }

    @Override
    protected void applyColor(int color) {
        for (TextView text : new TextView[]{labels[0], labels[1], labels[2], batteryNumber, memoryNumber, storageNumber}) {
            text.setTextColor(color);
        }
        for (LineProgressView line : new LineProgressView[]{batteryProgress, memoryProgress, storageProgress}) {
            line.setColor(color);
        }
    }
}
