package app.task.dispatch;

import android.view.MenuItem;
import android.view.View;

import androidx.appcompat.widget.PopupMenu;
import androidx.core.graphics.Insets;
import androidx.core.view.OnApplyWindowInsetsListener;
import androidx.core.view.WindowInsetsCompat;

import com.google.android.gms.internal.ads.uC;

import app.widget.WidgetBase;
import aris.hacker.launcher.databinding.FragmentAppItemBinding;

/**
 * Kind 19: pads the drawer list's bottom by the system bars, so its last app is not covered.
 * Kind 20: the long-press menu of a meta widget; "settings" opens the widget's settings editor.
 */
public final class InsetsListener implements OnApplyWindowInsetsListener, PopupMenu.OnMenuItemClickListener {
    public final int kind;
    public final Object target;

    public InsetsListener(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public WindowInsetsCompat onApplyWindowInsets(View view, WindowInsetsCompat insets) {
        Insets bars = insets.getInsets(WindowInsetsCompat.Type.systemBars());
        View list = ((FragmentAppItemBinding) target).recyclerView;
        list.setPadding(list.getPaddingLeft(), list.getPaddingTop(), list.getPaddingRight(), bars.bottom);
        return insets;
    }

    @Override
    public boolean onMenuItemClick(MenuItem item) {
        new uC((WidgetBase) target).show();
        return true;
    }
}
