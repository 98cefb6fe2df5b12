/*
 * Long-press handler for a widget view. It shows a popup menu anchored to the pressed view, fills
 * it from the widget menu resource, and sends item clicks to a listener built with the owning
 * widget.
 */
package app.widget;

import aris.hacker.launcher.R;

import android.view.View;

import app.task.dispatch.InsetsListener;

import android.widget.PopupMenu;

import kotlin.jvm.internal.Intrinsics;

public final class MenuLongClickListener implements View.OnLongClickListener {
    public final WidgetBase owner;
    
    public MenuLongClickListener(WidgetBase owner) {
        super();
        this.owner = owner;
    }
    
    /**
     * Opens the widget's popup menu on long press and consumes the long click.
     */
    @Override
    public final boolean onLongClick(View view) {
        final WidgetBase owner = this.owner;
        Intrinsics.checkNotNullParameter(owner, "this$0");
        Intrinsics.checkNotNullExpressionValue(view, "view");
         PopupMenu menu;
         menu =  new  PopupMenu(owner.context, view);
        menu.getMenuInflater().inflate( R.menu.menu_meta_widget, menu.getMenu());
         // The listener gets code 20 and the owner, which ties the menu's choices to this widget.
         menu.setOnMenuItemClickListener(new InsetsListener(20, owner ));
       menu.show();
        
        return  true;
    }
}
