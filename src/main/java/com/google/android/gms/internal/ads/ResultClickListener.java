/*
 * Handles taps and long presses on the rows of a LayoutItemAdapter inside HomeActivity, choosing
 * what to do by the item's runtime type. A tap launches an AppItem's package, runs a MenuEntry's
 * action, or opens in a viewing activity the URL a SearchItem builds from the current etInput
 * text. Any other item type is ignored. A long press on an AppItem shows a popup from
 * menu_result_app whose choices go to AppItemMenuListener with mode 0.
 */
package com.google.android.gms.internal.ads;

import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.EditText;

import android.widget.PopupMenu;

import app.ads.AppHelper;
import app.home.AppItemMenuListener;
import aris.hacker.launcher.R;
import app.item.AppItem;
import app.item.MenuEntry;
import app.item.SearchItem;
import app.recycler.ItemClickListener;
import app.recycler.LayoutItemAdapter;
import aris.hacker.launcher.ui.HomeActivity;

/**
 * Clicks on the result row: an app is launched, an action runs, an instant-search shortcut opens
 * its URL with the typed query.
 */
public final class ResultClickListener implements ItemClickListener {
    public final HomeActivity activity;
    public final LayoutItemAdapter adapter;

    public ResultClickListener(HomeActivity activity, LayoutItemAdapter adapter) {
        this.activity = activity;
        this.adapter = adapter;
    }

    @Override
    public void onItemClick(View view, int position) {
        // The item is read from the same adapter that drew the row, at the clicked position.
        Object item = adapter.items.get(position);
        if (item instanceof AppItem) {
            AppHelper.launchApp(activity, ((AppItem) item).packageName);
        } else if (item instanceof MenuEntry) {
            ((MenuEntry) item).action.invoke();
        } else if (item instanceof SearchItem && activity.binding != null) {
            // Reached only while the activity's binding exists. The field is an Object, so it is
            // cast to EditText to read the typed text.
            String query = ((EditText) activity.binding.etInput).getText().toString();
            // For a typed query such as "cat", whatever URL urlFor returns is parsed and opened
            // with ACTION_VIEW.
            activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(((SearchItem) item).urlFor(query))));
        }
    }

    /** A long press on an app opens its menu: add to home, app info, uninstall. */
    @Override
    public void onItemLongClick(View view, int position) {
        Object item = adapter.items.get(position);
        // Only apps get a menu; long presses on actions and search shortcuts do nothing.
        if (!(item instanceof AppItem)) return;
        PopupMenu popup = new PopupMenu(activity, view);
        popup.inflate(R.menu.menu_result_app);
        popup.setOnMenuItemClickListener(new AppItemMenuListener(activity, (AppItem) item, view, 0));
        popup.show();
    }
}
