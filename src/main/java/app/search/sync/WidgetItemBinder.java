package app.search.sync;

import android.widget.ImageView;

import app.image.ImageLoader;
import app.model.WidgetConfig;
import app.recycler.ItemHolder;
import aris.hacker.launcher.R;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;

/** Binds a widget of the widget picker: its preview image. */
public final class WidgetItemBinder implements Function2<Object, Object, Object> {
    public final WidgetPicker picker;

    public WidgetItemBinder(WidgetPicker picker) {
        this.picker = picker;
    }

    @Override
    public Object invoke(Object holder, Object item) {
        ImageView preview = ((ItemHolder) holder).itemView.findViewById(R.id.picker_preview);
        ImageLoader.load(((WidgetConfig) item).preview, preview);
        return Unit.INSTANCE;
    }
}
