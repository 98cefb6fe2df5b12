/*
 * Function1 callback that writes into HomeActivity according to mode. Mode 0 stores the given list
 * as searchItems, mode 1 ignores its argument and refreshes the app list adapter, and any other
 * mode stores the argument as the keyboard visibility flag. It always returns Unit.
 */
package app.home;

import aris.hacker.launcher.ui.HomeActivity;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class HomeConsumer extends Lambda implements Function1 {
    public final int mode;
    public final HomeActivity activity;

    public HomeConsumer(HomeActivity activity, int mode) {
        super(1);
        this.mode = mode;
        this.activity = activity;
    }

    @Override
    public final Object invoke(Object t) {
        Unit unit = Unit.INSTANCE;
        HomeActivity activity = this.activity;
        switch (this.mode) {
            case 0: {
                List list = (List) t;
                activity.searchItems = list;
                return unit;
            }
            case 1: {
                activity.appListAdapter.notifyDataSetChanged();
                return unit;
            }
            default:
                // Unboxing the Boolean throws NullPointerException if t is null.
                activity.isKeyboardVisible = (Boolean) t;
                return unit;
        }
    }
}
