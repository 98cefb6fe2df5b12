/*
 * Long-press counterpart of ItemClickHandler. Type 0 forwards a long press on a list row to
 * ItemClickListener with the row's adapter position, and any other type opens the card menu
 * anchored to the given view.
 */
package app.recycler;

import app.task.dispatch.CallbackDispatcher;
import app.widget2.BaseCard;

import android.view.View;

import androidx.appcompat.widget.PopupMenu;
import androidx.recyclerview.widget.RecyclerView;

import aris.hacker.launcher.R;

public final class ItemLongClickHandler implements View.OnLongClickListener {
    public final int type;
    public final Object first;
    public final Object second;

    public ItemLongClickHandler(Object first, int type, Object second) {
        this.type = type;
        this.first = first;
        this.second = second;
    }

    @Override
    public final boolean onLongClick(View view) {
        switch (this.type) {
            case 0:
                ItemHolder holder = (ItemHolder) this.first;
                ItemClickListener itemClickListener = (ItemClickListener) this.second;
                int position = holder.getBindingAdapterPosition();
                // Returning false for an unbound holder leaves the long press unconsumed, so it is
                // not treated as handled.
                if (position != RecyclerView.NO_POSITION) {
                    itemClickListener.onItemLongClick(view, position);
                    return true;
                }
                return false;
            default:
                BaseCard baseCard = (BaseCard) this.first;
                View anchor = (View) this.second;
                // Menu choices go to a dispatcher with code 13, which receives the card and the
                // anchor view.
                PopupMenu popup = new PopupMenu(baseCard.viewContext, anchor);
                popup.getMenuInflater().inflate(R.menu.menu_card, popup.getMenu());
                popup.setOnMenuItemClickListener(new CallbackDispatcher(baseCard, 13, anchor));
                popup.show();
                return true;
        }
    }
}
