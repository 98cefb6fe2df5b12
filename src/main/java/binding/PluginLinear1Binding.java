/*
 * Maps five layout ids to views-array slots 1..5 for PluginLinearBinding. On each rebind it
 * colours three texts and two rings from the colour model's LiveData. setColorModel stores the
 * model and asks for a rebind; until one is set, nothing is coloured.
 */
package binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.lifecycle.LiveData;

import app.widget2.ThemeColorViewModel;
import aris.hacker.launcher.R;

/** The texts and rings take the colour model's colour. */
public class PluginLinear1Binding extends PluginLinearBinding {
    public static final SparseIntArray viewsWithIds = new SparseIntArray();

    static {
        // These indices must match the ones the PluginLinearBinding constructor reads.
        viewsWithIds.put(R.id.actionView, 1);
        viewsWithIds.put(R.id.batteryText, 2);
        viewsWithIds.put(R.id.memoryText, 3);
        viewsWithIds.put(R.id.batteryProgress, 4);
        viewsWithIds.put(R.id.memoryProgress, 5);
    }

    public PluginLinear1Binding(View root) {
        // 6 slots: index 0 and the five mapped views.
        this(root, mapBindings(null, root, 6, null, viewsWithIds));
    }

    private PluginLinear1Binding(View root, Object[] views) {
        super(root, views);
        root.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void setColorModel(ThemeColorViewModel colorModel) {
        this.colorModel = colorModel;
        invalidateAll();
    }

    @Override
    protected LiveData<?> colorData() {
        return colorModel == null ? null : colorModel.colorLiveData;
    }

    @Override
    protected void applyColor(int color) {
        actionView.setTextColor(color);
        batteryText.setTextColor(color);
        memoryText.setTextColor(color);
        batteryProgress.setThemeColor(color);
        memoryProgress.setThemeColor(color);
    }
}
