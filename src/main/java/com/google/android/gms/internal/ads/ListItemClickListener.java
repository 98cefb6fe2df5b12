package com.google.android.gms.internal.ads;

import android.view.View;

import android.widget.PopupMenu;

import app.ads.AppHelper;
import app.home.AppItemMenuListener;
import aris.hacker.launcher.R;
import app.item.AppItem;
import app.item.MenuEntry;
import app.search.sync.WidgetPicker;
import app.theme.init.ThemeEntity;
import aris.hacker.launcher.ui.base.BaseDialog;
import aris.hacker.launcher.ui.HomeActivity;

/**
 * Kind 21: clicks on the home row; an entry runs its action, a pinned app is launched. Kind 23: a tap
 * on a saved theme of the widget picker shows its preview, as the theme dialog does.
 */
public final class ListItemClickListener implements app.recycler.ItemClickListener {
    /**
     * What first and second hold depends on kind. For kind 23, first is a WidgetPicker and second
     * is a BaseDialog. For every other kind, first is a HomeActivity.
     */
    public final int kind;
    public final Object first;
    public final Object second;
    public final boolean flag;

    public ListItemClickListener(int kind, Object first, Object second, boolean flag) {
        this.kind = kind;
        this.first = first;
        this.second = second;
        this.flag = flag;
    }

    @Override
    public void onItemClick(View view, int position) {
        // Kind 23 uses the picker's saved-theme list, not the home row.
        if (kind == 23) {
            WidgetPicker picker = (WidgetPicker) first;
            ThemeClickListener.showPreview(picker.context, (ThemeEntity) picker.savedThemeAdapter.items.get(position), (BaseDialog) second);
            return;
        }
        // Any kind other than 23 ends up here.
        HomeActivity activity = (HomeActivity) first;
        // The position must index the adapter's current items.
        Object item = activity.homeButtonAdapter.items.get(position);
        // Items that are neither entries nor apps are ignored.
        if (item instanceof MenuEntry) {
            ((MenuEntry) item).action.invoke();
        } else if (item instanceof AppItem) {
            AppHelper.launchApp(activity, ((AppItem) item).packageName);
        }
    }

    /** A long press on a pinned app opens its menu: remove from home, app info, uninstall. */
    @Override
    public void onItemLongClick(View view, int position) {
        // Only kind 21 has a long-press menu.
        if (kind != 21) return;
        HomeActivity activity = (HomeActivity) first;
        Object item = activity.homeButtonAdapter.items.get(position);
        // Long presses on menu entries do nothing.
        if (!(item instanceof AppItem)) return;
        PopupMenu popup = new PopupMenu(activity, view);
        popup.inflate(R.menu.menu_home_app);
        // Passes 1, where the result row passes 0.
        popup.setOnMenuItemClickListener(new AppItemMenuListener(activity, (AppItem) item, view, 1));
        popup.show();
    }
}
