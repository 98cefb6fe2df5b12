package app.task.dispatch;

import android.view.MenuItem;

import androidx.appcompat.widget.PopupMenu;

import com.google.android.gms.internal.ads.uC;

import app.widget.WidgetBase;

/** Kind 20: the long-press menu of a meta widget; "settings" opens the widget's settings editor. */
public final class InsetsListener implements PopupMenu.OnMenuItemClickListener {
    public final int kind;
    public final Object target;

    public InsetsListener(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public boolean onMenuItemClick(MenuItem item) {
        WidgetBase widget = (WidgetBase) target;
        new uC(widget).show();
        return true;
    }
}
