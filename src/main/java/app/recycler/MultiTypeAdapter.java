package app.recycler;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.list.TypedItem;
import app.menu.MenuItem;


/**
 * Items must be TypedItem for the view type and MenuItem for binding.
 */
public final class MultiTypeAdapter extends ItemAdapter {
    @Override
    public final int getItemViewType(int i) {
        // The view type is used as an index into the type table in onCreateViewHolder, so it must
        // fall in 0 to 4.
        return ((TypedItem) this.items.get(i)).getViewType();
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int i) {
        ItemHolder itemHolder = (ItemHolder) holder;
        MenuItem menuItem = (MenuItem) this.items.get(i);
        View view = itemHolder.itemView;
        TextView textView = (TextView) view.findViewById(2131362015);
        // Title and summary views are optional per layout, so a missing view is skipped.
        if (textView != null) {
            textView.setText(menuItem.title);
        }
        TextView textView2 = (TextView) view.findViewById(2131362013);
        if (textView2 != null) {
            textView2.setText(menuItem.summary);
        }
        menuItem.binder.invoke(itemHolder, i);
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        int i2;
        int[] viewTypes = {1, 2, 3, 4, 5};
        // Types outside the table's five entries are rejected with the offending value in the
        // message.
        if (i < 0 || i >= viewTypes.length) {
            throw new IllegalArgumentException("Unknown view type: " + i);
        }
        int i3 = viewTypes[i];
        if (i3 == 1) {
            i2 = 2131558467;
        } else if (i3 == 2) {
            i2 = 2131558466;
        } else if (i3 == 3) {
            i2 = 2131558470;
        } else if (i3 == 4) {
            i2 = 2131558469;
        } else if (i3 == 5) {
            i2 = 2131558468;
        } else {
            throw null;
        }
        View inflate = LayoutInflater.from(viewGroup.getContext()).inflate(i2, viewGroup, false);
        return new ItemHolder(inflate);
    }
}
