/*
 * Maps three layout ids to views-array slots, then, whenever ColorBinding rebinds, tints the two
 * battery texts with the view model's state LiveData value. The placeholder is left alone, and
 * setViewModel stores the model and requests a rebind.
 */
package binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.lifecycle.LiveData;

import app.widget2.StateViewModel;
import aris.hacker.launcher.R;

/** The two texts take the view model's state colour. */
public class FutureWidgetBindingImpl extends FutureWidgetBinding {
    public static final SparseIntArray viewsWithIds = new SparseIntArray();

    static {
        viewsWithIds.put(R.id.statusBatteryTv, 1);
        viewsWithIds.put(R.id.statusBatteryStatusTv, 2);
        viewsWithIds.put(R.id.spinBatteryPlaceHolder, 3);
    }

    public FutureWidgetBindingImpl(View root) {
        // 4 slots: index 0 plus the three mapped views.
        this(root, mapBindings(null, root, 4, null, viewsWithIds));
    }

    private FutureWidgetBindingImpl(View root, Object[] views) {
        super(root, views);
        root.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void setViewModel(StateViewModel viewModel) {
        this.viewModel = viewModel;
        invalidateAll();
    }

    @Override
    protected LiveData<?> colorData() {
        // ColorBinding casts this LiveData's value to Integer, so it must hold a colour int.
        return viewModel == null ? null : viewModel.state;
    }

    @Override
    protected void applyColor(int color) {
        statusBatteryTv.setTextColor(color);
        statusBatteryStatusTv.setTextColor(color);
    }
}
