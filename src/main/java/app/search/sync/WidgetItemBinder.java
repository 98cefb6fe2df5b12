package app.search.sync;

import android.widget.ImageView;

import app.image.ImageLoader;
import app.model.WidgetConfig;
import app.theme.init.ThemeEntity;
import app.util.ThemeHelpers;
import app.recycler.ItemHolder;
import aris.hacker.launcher.R;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;

/** Binds a widget of the widget picker: its preview image. */
public final class WidgetItemBinder implements Function2<Object, Object, Object> {
    /** Binds a theme of the theme dialog: its preview image. */
    public static final Function2<Object, Object, Object> PREVIEW_BINDER = (holder, item) -> {
        // item must be a ThemeEntity, and the row must hold a theme_preview view.
        ThemeHelpers.applyThemePreview(((ItemHolder) holder).itemView.findViewById(R.id.theme_preview), ((ThemeEntity) item).preview);
        return Unit.INSTANCE;
    };
    /** Binds a saved theme of the widget picker's second row: its preview image. */
    public static final Function2<Object, Object, Object> LOCKED_PREVIEW_BINDER = (holder, item) -> {
        // item must be a ThemeEntity, and the row must hold a locked_preview view.
        ThemeHelpers.applyThemePreview(((ItemHolder) holder).itemView.findViewById(R.id.locked_preview), ((ThemeEntity) item).preview);
        return Unit.INSTANCE;
    };
    public final WidgetPicker picker;

    public WidgetItemBinder(WidgetPicker picker) {
        this.picker = picker;
    }

    @Override
    public Object invoke(Object holder, Object item) {
        ImageView preview = ((ItemHolder) holder).itemView.findViewById(R.id.picker_preview);
        // item must be a WidgetConfig; its preview, which may be null, goes to ImageLoader as it
        // is.
        ImageLoader.load(((WidgetConfig) item).preview, preview);
        return Unit.INSTANCE;
    }
}
