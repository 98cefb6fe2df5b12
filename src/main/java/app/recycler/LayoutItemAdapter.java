/*
 * Adapter for lists whose rows all use one layout. Each row is inflated from layoutResId and
 * filled by calling binder with the holder and that row's item.
 */
package app.recycler;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import kotlin.jvm.functions.Function2;

public final class LayoutItemAdapter extends ItemAdapter {
    public final int layoutResId;
    public final Function2 binder;
    /**
     * Must be set before the RecyclerView creates holders, since listeners are attached only at
     * creation; rows created earlier stay unclickable.
     */
    public ItemClickListener clickListener;

    public LayoutItemAdapter(int layoutResId, Function2 binder) {
        this.layoutResId = layoutResId;
        this.binder = binder;
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        this.binder.invoke((ItemHolder) holder, this.items.get(position));
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        View itemView = LayoutInflater.from(viewGroup.getContext()).inflate(this.layoutResId, viewGroup, false);
        ItemHolder itemHolder = new ItemHolder(itemView);
        ItemClickListener itemClickListener = this.clickListener;
        if (itemClickListener != null) {
            // Both handlers use type 0, so they look up the holder's position at tap time instead
            // of capturing it now.
            itemView.setOnClickListener(new ItemClickHandler(itemHolder, 0, itemClickListener));
            itemView.setOnLongClickListener(new ItemLongClickHandler(itemHolder, 0, itemClickListener));
        }
        return itemHolder;
    }
}
