package app.task.dispatch;

import android.view.MenuItem;

import androidx.appcompat.widget.PopupMenu;

/**
 * Smallest form for the widget card's long-press menu (kind 13, first = the card, second = the
 * anchor view). The menu's items are not known, so no item is handled here.
 */
public final class CallbackDispatcher implements PopupMenu.OnMenuItemClickListener {
    public final Object first;
    public final int kind;
    public final Object second;

    public CallbackDispatcher(Object first, int kind, Object second) {
        this.first = first;
        this.kind = kind;
        this.second = second;
    }

    @Override
    public boolean onMenuItemClick(MenuItem item) {
        return false;
    }
}
