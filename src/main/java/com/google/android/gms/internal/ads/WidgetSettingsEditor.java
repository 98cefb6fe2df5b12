/*
 * Acts as both the list adapter and the controller of a widget's settings dialog. show builds a
 * BaseDialog around this adapter, and ItemBinder fills each row. A tap calls edit, which opens a
 * choice list for input type 2 and a SetWidthDialog seeded with the row's current width otherwise.
 * The choice path ends in applyValue, and the width path hands this editor, the index and the row
 * to a SubmitCallback. The OK button reports the widget's title and data to its group host, if
 * any, then closes the dialog.
 */
package com.google.android.gms.internal.ads;

import android.app.AlertDialog;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import app.model.SettingsItem;
import app.recycler.ItemHolder;
import app.widget.ItemBinder;
import app.widget.SubmitCallback;
import app.widget.WidgetBase;
import app.widget.group.GroupCallback;
import aris.hacker.launcher.R;
import aris.hacker.launcher.ui.base.BaseDialog;
import aris.hacker.launcher.ui.dialog.SetWidthDialog;

/**
 * The settings editor of a meta widget: its settings rows (layout_item), a tap edits a row (a size
 * through SetWidthDialog, an option from its list), and OK hands the edited config to the widget's
 * host.
 */
public final class WidgetSettingsEditor extends RecyclerView.Adapter<ItemHolder> {
    public final WidgetBase widget;
    public final List<SettingsItem> items;
    public BaseDialog dialog;

    public WidgetSettingsEditor(WidgetBase widget) {
        this.widget = widget;
        // Fetched once; edits change the SettingsItem objects in this list in place.
        this.items = widget.getSettingsItems();
    }

    public void show() {
        dialog = new BaseDialog(widget.context);
        dialog.setContentView(R.layout.dialog_widget_editor);
        RecyclerView list = dialog.findViewById(R.id.editor_list);
        list.setLayoutManager(new LinearLayoutManager(widget.context));
        list.setAdapter(this);
        dialog.findViewById(R.id.editor_ok).setOnClickListener(v -> {
            GroupCallback host = widget.groupHost;
            if (host != null) {
                // With no host, OK only closes the dialog.
                host.onConfirm(widget.title, widget.data);
            }
            dialog.dismiss();
        });
        dialog.show();
    }

    /** Takes the edited value of row index into the row and the widget's config. */
    public void applyValue(int index, SettingsItem item, String value) {
        // The row's value and the widget config are both updated before notifyItemChanged rebinds
        // the row at index, so the redraw shows the new value.
        item.value = value;
        item.bindValue.invoke(value);
        notifyItemChanged(index);
    }

    private void edit(int index) {
        SettingsItem item = items.get(index);
        // Type 2 rows pick from item.options; every other type is edited as a width.
        if (item.inputType == 2) {
            new AlertDialog.Builder(widget.context)
                    .setTitle(item.title)
                    .setItems(item.options, (d, which) -> {
                        String value = item.options[which];
                        if (item.listener != null) {
                            // The row's own listener, if set, runs before the value is applied.
                            item.listener.invoke(value);
                        }
                        applyValue(index, item, value);
                    })
                    .show();
            return;
        }
        int width;
        // A numeric value such as "320" is used as it stands. A non-numeric one is looked up in
        // SetWidthDialog.widthValues, and one absent there falls back to MATCH_PARENT (-1).
        try {
            width = Integer.parseInt(item.value);
        } catch (NumberFormatException e) {
            Integer preset = SetWidthDialog.widthValues.get(item.value);
            width = preset == null ? ViewGroup.LayoutParams.MATCH_PARENT : preset;
        }
        new SetWidthDialog(widget.context).show(item.title, width, new SubmitCallback(this, index, item));
    }

    @Override
    public ItemHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = android.view.LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_item, parent, false);
        return new ItemHolder(view);
    }

    @Override
    public void onBindViewHolder(ItemHolder holder, int position) {
        ItemBinder.instance.invoke(holder, items.get(position));
        // The index is read at click time, not at bind time, so a row that has moved since binding
        // still edits its current item.
        holder.itemView.setOnClickListener(v -> edit(holder.getAdapterPosition()));
    }

    @Override
    public int getItemCount() {
        return items.size();
    }
}
