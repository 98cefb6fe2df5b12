/*
 * Immutable holder that carries a single HomeActivity reference for code that needs it.
 */
package app.home;

import aris.hacker.launcher.ui.HomeActivity;

public final class ActivityHolder {
    public final HomeActivity activity;

    public ActivityHolder(HomeActivity activity) {
        this.activity = activity;
    }
}
