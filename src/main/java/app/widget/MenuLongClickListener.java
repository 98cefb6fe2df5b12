package app.widget;

import android.view.View;

import app.task.dispatch.InsetsListener;

import app.popup.BillingDao;

import app.menu.MenuBuilder;

import kotlin.jvm.internal.Intrinsics;

public final class MenuLongClickListener implements View.OnLongClickListener {
    public final WidgetBase owner;
    
    public MenuLongClickListener(WidgetBase owner) {
        super();
        this.owner = owner;
    }
    
    /**
     * Opens the widget's popup menu on long press and returns false, so the long click is not
     * reported as consumed.
     */
    @Override
    public final boolean onLongClick(View view) {
        final WidgetBase owner = this.owner;
        Intrinsics.checkNotNullParameter(owner, "this$0");
        Intrinsics.checkNotNullExpressionValue(view, "view");
         BillingDao menu;
         menu =  new  BillingDao(owner.context, view);
        menu.getMenuInflater().inflate( 2131623940, (MenuBuilder) menu.menu);
         menu.menuItemListener = new InsetsListener(20, owner );
       menu.show();
        
        return  false;
    }
}
