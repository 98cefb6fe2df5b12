/*
 * Handles taps and long presses on drawer rows by position, looking each row up in the fragment's
 * current app list, so positions must follow that list's order. A tap launches the package and
 * dismisses the drawer. A long press opens a popup menu whose choice adds the app to home through
 * a coroutine, or passes the package name to the app-info or uninstall helper.
 */
package app.item;

import android.view.View;

import android.widget.PopupMenu;

import app.ads.AppHelper;
import app.recycler.ItemClickListener;
import aris.hacker.launcher.R;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlin.coroutines.EmptyCoroutineContext;

/**
 * Clicks in the drawer: a tap launches the app and closes the drawer; a long press opens the app's
 * menu (add to home, app info, uninstall).
 */
public final class SectionChangeCallback implements ItemClickListener {
    public final AppItemFragment fragment;

    public SectionChangeCallback(AppItemFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(View view, int position) {
        AppHelper.launchApp(fragment.requireContext(), fragment.getAppItems().get(position).packageName);
        fragment.dismiss();
    }

    @Override
    public void onItemLongClick(View view, int position) {
        // The item is read once, when the menu opens, so the listener acts on that app even if the
        // list changes before a choice is made.
        AppItem item = fragment.getAppItems().get(position);
        PopupMenu popup = new PopupMenu(view.getContext(), view);
        popup.inflate(R.menu.menu_result_app);
        popup.setOnMenuItemClickListener(menuItem -> {
            int id = menuItem.getItemId();
            if (id == R.id.menu_add_home) {
                AddAppToHomeAction action = new AddAppToHomeAction(item);
                // The fragment serves as the coroutine scope, so the add-to-home work runs within
                // that scope's lifetime.
                BuildersKt.launch(fragment, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT,
                        (scope, continuation) -> action.invoke(scope, continuation));
            } else if (id == R.id.menu_app_info) {
                AppHelper.openAppSettings(view.getContext(), item.packageName);
            } else if (id == R.id.menu_uninstall) {
                AppHelper.uninstallApp(view.getContext(), item.packageName);
            } else {
                // Returning false leaves unknown menu ids unhandled, so other menu handling can
                // still run.
                return false;
            }
            return true;
        });
        popup.show();
    }
}
