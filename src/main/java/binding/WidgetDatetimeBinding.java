/*
 * Binds a date-and-time widget layout to a ColorViewModel whose single colour LiveData tints three
 * dividers and six text views. The binding must be built through bind, not the constructor alone.
 * bind maps a 12-slot view array, finding the two row views by id and the rest by tag, and passes
 * nine of the slots to the constructor. It then clears their tags, sets the root tag and
 * invalidates. setViewModel swaps the model and invalidates, after which colorData exposes the
 * model's colour and applyColor paints every view.
 */
package binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.lifecycle.LiveData;

import app.widget.ColorViewModel;
import aris.hacker.launcher.view.HorizontalLineView;

/**
 * Data binding of layout_widget_datetime: three dividers and six texts (labels, time, date,
 * weekday) take the view model's colour. The two inner rows are looked up by id.
 */
public class WidgetDatetimeBinding extends ColorBinding {
    /**
     * Maps the two row ids to slots 10 and 11 so that mapBindings finds those views by id. Neither
     * row is kept as a field.
     */
    public static final SparseIntArray viewsWithIds = new SparseIntArray();

    static {
        viewsWithIds.put(aris.hacker.launcher.R.id.datetime_row1, 10);
        viewsWithIds.put(aris.hacker.launcher.R.id.datetime_row2, 11);
    }

    public final HorizontalLineView divider1;
    public final HorizontalLineView divider2;
    public final HorizontalLineView divider3;
    public final TextView labelDate;
    public final TextView labelTime;
    public final TextView labelWeekday;
    public final TextView textDate;
    public final TextView textTime;
    public final TextView textWeekday;
    private ColorViewModel viewModel;

    public WidgetDatetimeBinding(View root, HorizontalLineView divider1, HorizontalLineView divider2,
            HorizontalLineView divider3, TextView labelDate, TextView labelTime, TextView labelWeekday,
            TextView textDate, TextView textTime, TextView textWeekday) {
        super(root);
        this.divider1 = divider1;
        this.divider2 = divider2;
        this.divider3 = divider3;
        this.labelDate = labelDate;
        this.labelTime = labelTime;
        this.labelWeekday = labelWeekday;
        this.textDate = textDate;
        this.textTime = textTime;
        this.textWeekday = textWeekday;
    }

    /** Builds the binding from an inflated layout_widget_datetime (what the binder mapper does). */
    public static WidgetDatetimeBinding bind(View root) {
        Object[] views = mapBindings(null, root, 12, null, viewsWithIds);
        // Slot order differs from field order: divider1 is slot 4, divider2 is slot 9 and divider3
        // is slot 1. Each cast must match the view the layout puts at that slot.
        WidgetDatetimeBinding binding = new WidgetDatetimeBinding(root, (HorizontalLineView) views[4],
                (HorizontalLineView) views[9], (HorizontalLineView) views[1], (TextView) views[5], (TextView) views[2],
                (TextView) views[7], (TextView) views[6], (TextView) views[3], (TextView) views[8]);
        root.setTag(null);
        // Clears the tags of slots 1 to 9, which are exactly the nine views passed to the
        // constructor.
        for (int i = 1; i <= 9; i++) {
            ((View) views[i]).setTag(null);
        }
        binding.setRootTag(root);
        // Without this step, nothing would be applied until a model was set.
        binding.invalidateAll();
        return binding;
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
        divider1.setColor(color);
        divider2.setColor(color);
        divider3.setColor(color);
        // The six text views take the same colour as the dividers, which use their own setColor.
        for (TextView text : new TextView[]{labelDate, labelTime, labelWeekday, textDate, textTime, textWeekday}) {
            text.setTextColor(color);
        }
    }
}
