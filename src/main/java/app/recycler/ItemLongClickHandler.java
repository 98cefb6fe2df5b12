package app.recycler;

import app.data.WebsiteDao;
import app.task.dispatch.CallbackDispatcher;
import app.widget2.BaseCard;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import n.l_2;

/**
 * Long-click counterpart of ItemClickHandler; type decides the casts of first and second.
 */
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
                RecyclerView.ViewHolder holder = (ItemHolder) this.first;
                ItemClickListener itemClickListener = (ItemClickListener) this.second;
                // -1 means the holder is no longer bound; false lets the long click fall through
                // unhandled.
                int position = holder.b();
                if (position != -1) {
                    itemClickListener.onItemLongClick(view, position);
                    return true;
                }
                return false;
            default:
                BaseCard baseCard = (BaseCard) this.first;
                View anchor = (View) this.second;
                // Opens a popup menu anchored to the long-pressed view, with menu clicks sent back
                // to the card.
                WebsiteDao popup = new WebsiteDao(baseCard.viewContext, anchor);
                popup.getMenuInflater().inflate(2131623939, (l_2) popup.menu);
                popup.menuListener = new CallbackDispatcher(baseCard, 13, anchor);
                popup.show();
                return true;
        }
    }
}
