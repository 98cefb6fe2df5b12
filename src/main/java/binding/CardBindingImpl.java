package binding;

import android.util.SparseIntArray;
import android.view.View;

import app.widget2.ThemeColorViewModel;
import aris.hacker.launcher.R;

/** The three texts take the view model's colour. */
public class CardBindingImpl extends CardBinding {
    public static final SparseIntArray viewsWithIds = new SparseIntArray();

    static {
        viewsWithIds.put(R.id.lineChartView, 1);
        viewsWithIds.put(R.id.dateText, 2);
        viewsWithIds.put(R.id.weekdayText, 3);
        viewsWithIds.put(R.id.timeText, 4);
    }

    /** Set when the view model or its colour changed; cleared once the views are bound. */
    private boolean dirty;

    public CardBindingImpl(View root) {
        this(root, mapBindings(null, root, 5, null, viewsWithIds));
    }

    private CardBindingImpl(View root, Object[] views) {
        super(root, views);
        root.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void setViewModel(ThemeColorViewModel viewModel) {
        this.viewModel = viewModel;
        invalidateAll();
    }

    @Override
    protected void executeBindings() {
        dirty = false;
        ThemeColorViewModel model = viewModel;
        if (model == null) {
            return;
        }
        updateLiveDataRegistration(0, model.colorLiveData);
        int color = model.colorLiveData.getValue();
        timeText.setTextColor(color);
        dateText.setTextColor(color);
        weekdayText.setTextColor(color);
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
