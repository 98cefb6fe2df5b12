package actions;

import android.util.TypedValue;
import android.widget.TextView;

import app.recycler.ItemHolder;
import app.widget.RecyclerWidget;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;

/**
 * Kind 4: binds one line of the rolling-code widget: its text, in the widget's text size (mm) and
 * colour (textColor holds the theme colour; -1 is white).
 */
public final class MenuClickAction implements Function2<Object, Object, Object> {
    public final int kind;
    public final Object target;

    public MenuClickAction(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public Object invoke(Object holder, Object line) {
        // target must be the RecyclerWidget whose text size and colour apply to every line it
        // shows.
        RecyclerWidget widget = (RecyclerWidget) target;
        // The holder's itemView is cast straight to TextView, so the row layout must be a bare
        // TextView or this throws.
        TextView view = (TextView) ((ItemHolder) holder).itemView;
        view.setText((String) line);
        view.setTextSize(TypedValue.COMPLEX_UNIT_MM, widget.textSize);
        view.setTextColor(widget.textColor);
        return Unit.INSTANCE;
    }
}
