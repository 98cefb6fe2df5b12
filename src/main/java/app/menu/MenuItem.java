package app.menu;

import android.view.View;

import app.list.TypedItem;
import app.recycler.ItemHolder;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

/**
 * A row of the settings list. A header shows its action's title (type 1); an entry shows a title
 * and a summary and runs its action on a tap (types 3, 4, 5 by layout); a settings row is drawn by
 * its own binder (type 2 for switches). The view type is the 1-based type less one.
 */
public final class MenuItem implements TypedItem {
    public final String title;
    public final String summary;
    public final int type;
    public final Function2<ItemHolder, Integer, Object> binder;

    /** A header row titled by its action. */
    public MenuItem(MenuTitled action) {
        // A header binds nothing and takes no tap.
        this(action.getTitle(), "", 1, (holder, position) -> Unit.INSTANCE);
    }

    /** An entry that runs its action (a Function0, or a Function1 given the row's context) on a tap. */
    public MenuItem(String title, String summary, int type, Object action) {
        this(title, summary, type, (holder, position) -> {
            // This is set on every bind, so it replaces the listener a recycled holder kept from
            // an earlier row.
            holder.itemView.setOnClickListener((View v) -> {
                // A Function1 gets the tapped view's context. Any other action must be a
                // Function0, or the cast throws on tap.
                if (action instanceof Function1) {
                    ((Function1) action).invoke(v.getContext());
                } else {
                    ((Function0) action).invoke();
                }
            });
            return Unit.INSTANCE;
        });
    }

    public MenuItem(String title, String summary, int type, Function2<ItemHolder, Integer, Object> binder) {
        this.title = title;
        this.summary = summary;
        this.type = type;
        this.binder = binder;
    }

    @Override
    public int getViewType() {
        // Type 1 gives view type 0, so types 1 to 5 map to 0 to 4.
        return type - 1;
    }

    /** An action that titles a header row. */
    public interface MenuTitled {
        String getTitle();
    }
}
