/*
 * Binds the battery widget layout without an id map: mapBindings gets null for it, so views 1..4
 * come from their binding tags. The constructor resets those tags after mapping. setViewModel
 * stores a ColorViewModel and requests a rebind, after which ColorBinding passes the colour to
 * applyColor.
 */
package binding;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.lifecycle.LiveData;

import app.widget.ColorViewModel;
import aris.hacker.launcher.view.progress.RingProgressView;

/** Data binding of layout_meta_widget_battery: the rings and texts take the view model's colour. */
public class MetaWidgetBatteryBinding extends ColorBinding {
    public final ViewGroup ringGroup;
    public final RingProgressView percentRing;
    public final TextView percentText;
    public final TextView labelText;
    private ColorViewModel viewModel;

    public MetaWidgetBatteryBinding(View root) {
        // 5 slots: index 0 plus the four tagged views.
        this(root, mapBindings(null, root, 5, null, null));
    }

    private MetaWidgetBatteryBinding(View root, Object[] views) {
        super(root);
        ringGroup = (ViewGroup) views[1];
        percentRing = (RingProgressView) views[2];
        percentText = (TextView) views[3];
        labelText = (TextView) views[4];
        // Once mapped, each view's tag is reset to null.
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
        invalidateAll();
    }

    @Override
    protected LiveData<?> colorData() {
        return viewModel == null ? null : viewModel.colorData;
    }

    @Override
    protected void applyColor(int color) {
        // Every child of ringGroup is cast to RingProgressView, so any other child type would
        // throw here.
        for (int i = 0; i < ringGroup.getChildCount(); i++) {
            ((RingProgressView) ringGroup.getChildAt(i)).setThemeColor(color);
        }
        // percentRing is coloured separately from the ring group's children.
        percentRing.setThemeColor(color);
        percentText.setTextColor(color);
        labelText.setTextColor(color);
    }
}
