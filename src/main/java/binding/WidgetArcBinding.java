/*
 * Binds a two-ring widget layout to a WidgetViewModel. The constructor takes views from a mapped
 * array, clears their tags and marks every binding dirty. setViewModel stores the model and
 * invalidates again, so the next executeBindings pass registers the title LiveData and copies its
 * value into the title. colorData supplies the tint LiveData, and applyColor paints it on both
 * rings and the title.
 */
package binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.lifecycle.LiveData;

import app.widget.WidgetViewModel;

/** Data binding of layout_widget_arc: the title and the tint of the two rings follow the view model. */
public class WidgetArcBinding extends ColorBinding {
    public final ImageView spinView;
    public final ImageView counterSpinView;
    public final TextView title;
    private WidgetViewModel viewModel;

    public WidgetArcBinding(View root) {
        // The views are read from slots 1 to 3 of the 4-slot array that mapBindings returns.
        this(root, mapBindings(null, root, 4, null, null));
    }

    private WidgetArcBinding(View root, Object[] views) {
        super(root, 2);
        spinView = (ImageView) views[1];
        counterSpinView = (ImageView) views[2];
        title = (TextView) views[3];
        root.setTag(null);
        spinView.setTag(null);
        counterSpinView.setTag(null);
        title.setTag(null);
        setRootTag(root);
        // Marks every binding dirty, so the first pass sets the title and colour even before a
        // model changes.
        invalidateAll();
    }

    public WidgetViewModel getViewModel() {
        return viewModel;
    }

    public void setViewModel(WidgetViewModel viewModel) {
        this.viewModel = viewModel;
        invalidateAll();
    }

    @Override
    protected LiveData<?> colorData() {
        // Answers null until a model is set, so there is no colour source before then.
        return viewModel == null ? null : viewModel.tintData;
    }

    @Override
    protected void applyColor(int tint) {
        spinView.setColorFilter(tint);
        counterSpinView.setColorFilter(tint);
        title.setTextColor(tint);
    }

    @Override
    protected void executeBindings() {
        super.executeBindings();
        WidgetViewModel model = viewModel;
        if (model == null) {
            return;
        }
        // Registering at field id 1 before reading the value lets later title changes trigger a
        // new pass. A null model returns early and leaves the old text in place.
        updateLiveDataRegistration(1, model.titleData);
        title.setText((CharSequence) model.titleData.getValue());
    }
}
