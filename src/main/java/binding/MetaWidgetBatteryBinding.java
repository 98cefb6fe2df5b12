package binding;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import app.widget.ColorViewModel;
import aris.hacker.launcher.view.progress.RingProgressView;

/** Data binding of layout_meta_widget_battery: the rings and texts take the view model's colour. */
public class MetaWidgetBatteryBinding extends ViewDataBinding {
    public final ViewGroup ringGroup;
    public final RingProgressView percentRing;
    public final TextView percentText;
    public final TextView labelText;
    private ColorViewModel viewModel;

    public MetaWidgetBatteryBinding(View root) {
        this(root, mapBindings(null, root, 5, null, null));
    }

    private MetaWidgetBatteryBinding(View root, Object[] views) {
        super(null, root, 1);
        ringGroup = (ViewGroup) views[1];
        percentRing = (RingProgressView) views[2];
        percentText = (TextView) views[3];
        labelText = (TextView) views[4];
        root.setTag(null);
        ringGroup.setTag(null);
        percentRing.setTag(null);
        percentText.setTag(null);
        labelText.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    public ColorViewModel getViewModel() {
        return viewModel;
    }

    public void setViewModel(ColorViewModel viewModel) {
        this.viewModel = viewModel;
        requestRebind();
    }

    @Override
    protected void executeBindings() {
        ColorViewModel model = viewModel;
        if (model == null) {
            return;
        }
        updateLiveDataRegistration(0, model.colorData);
        int color = (Integer) model.colorData.getValue();
        for (int i = 0; i < ringGroup.getChildCount(); i++) {
            ((RingProgressView) ringGroup.getChildAt(i)).setThemeColor(color);
        }
        percentRing.setThemeColor(color);
        percentText.setTextColor(color);
        labelText.setTextColor(color);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return true;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        return false;
    }

    @Override
    public void invalidateAll() {
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        return false;
    }
}
