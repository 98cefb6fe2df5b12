/*
 * Handles the popup menu choices for one app item. Mode 0 serves a menu that can add the app to
 * the home screen and then clears the input field. Any other mode serves a menu that can remove
 * the app from home. Both menus can also open the system settings page for the item's package or
 * start its uninstall. Home changes run as coroutines launched on the activity with the home-app
 * DAO from the shared AppDatabase, and only the three known item ids are consumed.
 */
package app.home;

import aris.hacker.launcher.R;

import android.content.Context;
import android.view.MenuItem;
import android.view.View;
import android.widget.EditText;

import aris.hacker.launcher.ui.HomeActivity;

import app.ads.AppHelper;
import android.widget.PopupMenu;

import app.theme.init.AppDao;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import aris.hacker.launcher.database.AppDatabase;
import app.item.AppItem;

import com.google.android.gms.internal.ads.FragmentHomeBinding;

public final class AppItemMenuListener implements PopupMenu.OnMenuItemClickListener {
    /**
     * 0 selects the add-to-home menu, and every other value selects the remove-from-home menu.
     */
    public final int mode;
    public final HomeActivity activity;
    public final AppItem appItem;
    public final View view;

    public AppItemMenuListener(HomeActivity activity, AppItem appItem, View view, int mode) {
        this.mode = mode;
        this.activity = activity;
        this.appItem = appItem;
        this.view = view;
    }

    @Override
    public final boolean onMenuItemClick(MenuItem item) {
        View view = this.view;
        AppItem appItem = this.appItem;
        HomeActivity activity = this.activity;
        switch (this.mode) {
            case 0: {
                int itemId = item.getItemId();
                if (itemId == R.id.menu_add_home) {
                    AppDao dao = AppDatabase.getInstance().getHomeAppDao();
                    // The insert runs in a coroutine scoped to the activity, so this click handler
                    // returns at once without waiting for the database.
                    BuildersKt.launch(activity, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new AddToHomeJob(dao, appItem, null));
                    FragmentHomeBinding binding = activity.binding;
                    // The binding may be null, so the input text is cleared only when it exists.
                    if (binding != null) {
                        ((EditText) binding.etInput).setText("");
                    }
                } else {
                    // The package name is needed only by the settings and uninstall actions.
                    String packageName = appItem.packageName;
                    if (itemId == R.id.menu_app_info) {
                        Context context = view.getContext();
                        AppHelper.openAppSettings(context, packageName);
                    } else {
                        if (itemId != R.id.menu_uninstall) {
                            // Returning false for an unknown item id leaves that click unhandled,
                            // so PopupMenu can pass it on.
                            return false;
                        }
                        Context context = view.getContext();
                        AppHelper.uninstallApp(context, packageName);
                    }
                }
                // True tells PopupMenu the click was consumed.
                return true;
            }
            default: {
                int itemId = item.getItemId();
                if (itemId == R.id.menu_remove_home) {
                    AppDao dao = AppDatabase.getInstance().getHomeAppDao();
                    // The removal runs in its own activity-scoped coroutine, mirroring the add
                    // path above.
                    BuildersKt.launch(activity, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new RemoveFromHomeJob(dao, appItem, null));
                } else {
                    String packageName = appItem.packageName;
                    if (itemId == R.id.menu_app_info) {
                        Context context = view.getContext();
                        AppHelper.openAppSettings(context, packageName);
                    } else {
                        if (itemId != R.id.menu_uninstall) {
                            return false;
                        }
                        Context context = view.getContext();
                        AppHelper.uninstallApp(context, packageName);
                    }
                }
                return true;
            }
        }
    }
}
