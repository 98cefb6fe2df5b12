package binding;

import android.util.SparseIntArray;
import android.view.View;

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

    /** Set when the view model or its state changed; cleared once the views are bound. */
    private boolean dirty;

    public FutureWidgetBindingImpl(View root) {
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
    protected void executeBindings() {
        dirty = false;
        StateViewModel model = viewModel;
        if (model == null) {
            return;
        }
        updateLiveDataRegistration(0, model.state);
        int color = (Integer) model.state.getValue();
        statusBatteryTv.setTextColor(color);
        statusBatteryStatusTv.setTextColor(color);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        dirty = true;
        return true;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        return false;
    }

    @Override
    public void invalidateAll() {
        dirty = true;
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        return dirty;
    }
}
