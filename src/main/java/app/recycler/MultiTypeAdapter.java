/*
 * Adapter for menu lists that mix several row styles. Each item is read as a TypedItem to pick its
 * view type and as a MenuItem when binding, so every item must be both. The view type selects one
 * of five layouts, and binding fills the optional title and summary views before letting the
 * item's own binder finish the row.
 */
package app.recycler;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.list.TypedItem;
import app.menu.MenuItem;
import aris.hacker.launcher.R;


public final class MultiTypeAdapter extends ItemAdapter {
    @Override
    public final int getItemViewType(int position) {
        return ((TypedItem) this.items.get(position)).getViewType();
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ItemHolder itemHolder = (ItemHolder) holder;
        MenuItem menuItem = (MenuItem) this.items.get(position);
        View view = itemHolder.itemView;
        TextView titleView = view.findViewById(R.id.item_title);
        // Not every layout has a title or summary view, so a missing one is skipped.
        if (titleView != null) {
            titleView.setText(menuItem.title);
        }
        TextView summaryView = view.findViewById(R.id.item_summary);
        if (summaryView != null) {
            summaryView.setText(menuItem.summary);
        }
        // The item's binder runs last, so it can override the text set above.
        menuItem.binder.invoke(itemHolder, position);
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        int layoutId;
        int[] viewTypes = {1, 2, 3, 4, 5};
        // View types run from 0 to 4, and anything else fails here. For example, viewType 2 reads
        // viewTypes[2] = 3 and inflates item_menu_summary.
        if (viewType < 0 || viewType >= viewTypes.length) {
            throw new IllegalArgumentException("Unknown view type: " + viewType);
        }
        int type = viewTypes[viewType];
        if (type == 1) {
            layoutId = R.layout.item_menu_header;
        } else if (type == 2) {
            layoutId = R.layout.item_menu_category;
        } else if (type == 3) {
            layoutId = R.layout.item_menu_summary;
        } else if (type == 4) {
            layoutId = R.layout.item_menu_simple;
        } else if (type == 5) {
            layoutId = R.layout.item_menu_normal;
        } else {
            throw null;
        }
        View itemView = LayoutInflater.from(viewGroup.getContext()).inflate(layoutId, viewGroup, false);
        return new ItemHolder(itemView);
    }
}
