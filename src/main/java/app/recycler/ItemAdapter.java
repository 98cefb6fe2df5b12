/*
 * Keeps the item list that the concrete adapters in this package bind from, and reports its size
 * as the item count. Both setters do nothing when the new list equals the current one or both are
 * empty, and otherwise store the caller's list itself. Only setItems then redraws every row.
 */
package app.recycler;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

import kotlin.collections.EmptyList;

public abstract class ItemAdapter extends RecyclerView.Adapter {
    public List items = EmptyList.INSTANCE;

    @Override
    public final int getItemCount() {
        return items.size();
    }

    // Replaces the items without notifying the adapter.
    public final void setItemsQuietly(ArrayList values) {
        if (values.equals(items)) {
            return;
        }
        if (items.isEmpty() && values.isEmpty()) {
            return;
        }
        items = values;
    }

    public final void setItems(List values) {
        if (values.equals(items)) {
            return;
        }
        if (items.isEmpty() && values.isEmpty()) {
            return;
        }
        items = values;
        notifyDataSetChanged();
    }

}
