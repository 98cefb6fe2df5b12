/*
 * Fills CardBinding's views by mapping layout ids to array slots. Whenever ColorBinding rebinds,
 * the time, date and weekday texts take the view model's colour LiveData value. Setting a view
 * model marks everything dirty and asks for a rebind.
 */
package binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.lifecycle.LiveData;

import app.widget2.ThemeColorViewModel;
import aris.hacker.launcher.R;

/** The three texts take the view model's colour. */
public class CardBindingImpl extends CardBinding {
    public static final SparseIntArray viewsWithIds = new SparseIntArray();

    static {
        // Each id maps to the views-array index that the CardBinding constructor reads.
        viewsWithIds.put(R.id.lineChartView, 1);
        viewsWithIds.put(R.id.dateText, 2);
        viewsWithIds.put(R.id.weekdayText, 3);
        viewsWithIds.put(R.id.timeText, 4);
    }

    public CardBindingImpl(View root) {
        // 5 is the array size: slot 0 plus the four mapped views.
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
    protected LiveData<?> colorData() {
        // Null until setViewModel is called, and ColorBinding then binds nothing.
        return viewModel == null ? null : viewModel.colorLiveData;
    }

    @Override
    protected void applyColor(int color) {
        timeText.setTextColor(color);
        dateText.setTextColor(color);
        weekdayText.setTextColor(color);
    }
}
