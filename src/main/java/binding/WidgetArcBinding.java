package binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import app.widget.WidgetViewModel;

/** Data binding of layout_widget_arc: the title and the tint of the two rings follow the view model. */
public class WidgetArcBinding extends ViewDataBinding {
    public final ImageView spinView;
    public final ImageView counterSpinView;
    public final TextView title;
    private WidgetViewModel viewModel;

    public WidgetArcBinding(View root) {
        this(root, mapBindings(null, root, 4, null, null));
    }

    private WidgetArcBinding(View root, Object[] views) {
        super(null, root, 2);
        spinView = (ImageView) views[1];
        counterSpinView = (ImageView) views[2];
        title = (TextView) views[3];
        root.setTag(null);
        spinView.setTag(null);
        counterSpinView.setTag(null);
        title.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    public WidgetViewModel getViewModel() {
        return viewModel;
    }

    public void setViewModel(WidgetViewModel viewModel) {
        this.viewModel = viewModel;
        requestRebind();
    }

    @Override
    protected void executeBindings() {
        WidgetViewModel model = viewModel;
        if (model == null) {
            return;
        }
        updateLiveDataRegistration(0, model.titleData);
        updateLiveDataRegistration(1, model.tintData);
        title.setText((CharSequence) model.titleData.getValue());
        Object tint = model.tintData.getValue();
        if (tint != null) {
            spinView.setColorFilter((Integer) tint);
            counterSpinView.setColorFilter((Integer) tint);
            title.setTextColor((Integer) tint);
        }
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
