/*
 * Click listener whose tap handler casts owner to WidgetPicker, takes the item at the tapped
 * position in its adapter list, passes it to onPicked and then closes the dialog; the long-press
 * handler is empty.
 */
package app.action;

import android.view.View;

import app.recycler.ItemClickListener;
import app.search.sync.WidgetPicker;
import aris.hacker.launcher.ui.base.BaseDialog;
import kotlin.jvm.functions.Function1;

/** Kind 12: a widget tapped in the widget picker is handed to onPicked and the picker closes. */
public final class ItemAction implements ItemClickListener {
    public final Object owner;
    public final Function1 onPicked;
    public final BaseDialog dialog;
    public final int kind;

    public ItemAction(Object owner, Function1 onPicked, BaseDialog dialog, int kind) {
        this.owner = owner;
        this.onPicked = onPicked;
        this.dialog = dialog;
        this.kind = kind;
    }

    @Override
    public void onItemClick(View view, int position) {
        WidgetPicker picker = (WidgetPicker) owner;
        onPicked.invoke(picker.widgetAdapter.items.get(position));
        // Dismissal comes after onPicked, so the callback runs while the dialog is still showing,
        // and if onPicked throws, the dialog stays open.
        dialog.dismiss();
    }

    @Override
    public void onItemLongClick(View view, int position) {
    }
}
