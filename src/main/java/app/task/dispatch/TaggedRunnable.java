/*
 * Runs one of several deferred actions chosen by an integer tag, each against the target object
 * given at construction. run casts the target to the type that tag expects and acts on it, so tag
 * and target type must match or the cast throws ClassCastException. A tag the switch does not
 * handle does nothing. Most branches null-check the target, and several return early when the
 * target's own state says the work is not needed, such as a finished activity or a stopped widget.
 */
package app.task.dispatch;

import android.animation.AnimatorSet;
import android.graphics.RectF;
import android.util.Log;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.viewbinding.ViewBindings;

import aris.hacker.launcher.R;
import aris.hacker.launcher.ui.HomeActivity;
import aris.hacker.launcher.ui.base.BaseDialog;
import aris.hacker.launcher.view.RipplePulseRelativeLayout;

import app.effects.MatrixView;
import app.home.DialogButtonListener;
import app.home.HomeLazyProvider;
import app.prefs.Prefs;
import app.widget.ClockWidget;
import app.widget2.BatteryStatusMonitor;
import config.RemoteConfig;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import sync.SearchSync;

public final class TaggedRunnable implements Runnable {
    /**
     * Selects the branch in run; only 14, 16 to 19 and 21 to 23 have an action.
     */
    public final int tag;
    /**
     * Object the chosen branch acts on; its runtime type must fit the tag, for example a
     * HomeActivity for 14 or a WebView for 22.
     */
    public final Object target;

    public TaggedRunnable(int tag, Object target) {
        this.tag = tag;
        this.target = target;
    }

    @Override
    public final void run() {
        int tag = this.tag;
        Object target = this.target;
        switch (tag) {
            case 14:
                int initialIndex = HomeActivity.initialIndex;
                HomeActivity homeActivity = (HomeActivity) target;
                Intrinsics.checkNotNullParameter(homeActivity, "this$0");
                // A finishing or destroyed activity cannot host a dialog, so the counter is left
                // untouched and nothing is shown.
                if (homeActivity.isFinishing() || homeActivity.isDestroyed()) {
                    return;
                }
                // Writes the stored count minus one: below the remote start-count threshold the
                // base is 0, so -1 is stored; otherwise the stored value (default 2) is used, so 2
                // becomes 1.
                Prefs.get().edit()
                        .putInt("set_home_app_left_popup_times",
                                (Prefs.get().getLong("app_start_count", 0L) < RemoteConfig.getLong("minShowSetHomeAppStartCount")
                                        ? 0 : Prefs.get().getInt("set_home_app_left_popup_times", 2)) - 1).apply();
                HomeLazyProvider homeLazyProvider = new HomeLazyProvider(homeActivity, 3);
                BaseDialog dialog = new BaseDialog(homeActivity);
                View dialogView = homeActivity.getLayoutInflater().inflate(R.layout.dialog_set_home, null, false);
                // missingId always holds the view looked up next, so a failed lookup reports
                // exactly that view.
                int missingId = R.id.set_home_close;
                TextView closeButton = ViewBindings.findChildViewById(dialogView, R.id.set_home_close);
                if (closeButton != null) {
                    missingId = R.id.set_home_title;
                    if (ViewBindings.findChildViewById(dialogView, R.id.set_home_title) != null) {
                        missingId = R.id.set_home_open;
                        TextView openButton = ViewBindings.findChildViewById(dialogView, R.id.set_home_open);
                        if (openButton != null) {
                            missingId = R.id.set_home_message;
                            if (ViewBindings.findChildViewById(dialogView, R.id.set_home_message) != null) {
                                // The dialog is shown only after all four views are found; not
                                // being cancelable, the back key cannot dismiss it, leaving the
                                // two buttons' listeners (modes 1 and 2 over the same dialog and
                                // provider) to handle the choice.
                                dialog.setContentView(dialogView);
                                dialog.setCancelable(false);
                                dialog.show();
                                closeButton.setOnClickListener(new DialogButtonListener(dialog, homeLazyProvider, 1));
                                openButton.setOnClickListener(new DialogButtonListener(dialog, homeLazyProvider, 2));
                                return;
                            }
                        }
                    }
                }
                // Reached only when a required view is absent from the inflated layout; the
                // message carries that view's resource name.
                throw new NullPointerException("Missing required view with ID: ".concat(dialogView.getResources().getResourceName(missingId)));
            case 16:
                SearchSync searchSync = (SearchSync) target;
                Intrinsics.checkNotNullParameter(searchSync, "this$0");
                // Hands the current state to the listener.
                searchSync.listener.onUpdate(searchSync.state);
                return;
            case 17:
                MatrixView matrixView = (MatrixView) target;
                Intrinsics.checkNotNullParameter(matrixView, "this$0");
                // Schedules a redraw of the view.
                matrixView.invalidate();
                return;
            case 18:
                Function0 bindContext = (Function0) target;
                Intrinsics.checkNotNullParameter(bindContext, "$then");
                // Runs the stored callback.
                bindContext.invoke();
                return;
            case 19:
                RipplePulseRelativeLayout ripplePulseRelativeLayout = (RipplePulseRelativeLayout) target;
                Intrinsics.checkNotNullParameter(ripplePulseRelativeLayout, "this$0");
                AnimatorSet animatorSet = ripplePulseRelativeLayout.animatorSet;
                // An unset animator is an error, so this throws rather than skipping.
                if (animatorSet == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("animatorSet");
                    throw null;
                } else if (!animatorSet.isRunning()) {
                    RectF rippleBounds = ripplePulseRelativeLayout.rippleBounds;
                    if (rippleBounds != null) {
                        // Resets the ripple to its start radius inside the stored bounds before
                        // the animator replays it.
                        ripplePulseRelativeLayout.updateRipple(rippleBounds, ripplePulseRelativeLayout.getRippleStartRadiusPercent());
                        AnimatorSet rippleAnimator = ripplePulseRelativeLayout.animatorSet;
                        if (rippleAnimator != null) {
                            rippleAnimator.start();
                            return;
                        } else {
                            Intrinsics.throwUninitializedPropertyAccessException("animatorSet");
                            throw null;
                        }
                    } else {
                        Intrinsics.throwUninitializedPropertyAccessException("rippleBounds");
                        throw null;
                    }
                } else {
                    return;
                }
            case 21:
                ClockWidget clockWidget = (ClockWidget) target;
                Intrinsics.checkNotNullParameter(clockWidget, "this$0");
                // The update runs only while the running flag is set, so a post that lands after
                // stopping is ignored.
                if (clockWidget.running) {
                    clockWidget.updateClock();
                    return;
                }
                return;
            case 22:
                WebView webView = (WebView) target;
                // Measure specs of 0 are UNSPECIFIED, so the view measures to its natural content
                // size rather than its laid-out size.
                webView.measure(0, 0);
                int measuredHeight = webView.getMeasuredHeight();
                int height = webView.getHeight();
                int measuredWidth = webView.getMeasuredWidth();
                int width = webView.getWidth();
                // Scrolls so the content is centred: content 1200 wide in an 800-wide view gives
                // scrollX (1200 - 800) / 2 = 200; smaller content gives a negative offset.
                webView.scrollTo((measuredWidth - width) / 2, (measuredHeight - height) / 2);
                Log.d("MainActivity", "size: " + measuredWidth + ", " + measuredHeight + "-> " + width + ", " + height);
                return;
            case 23:
                BatteryStatusMonitor batteryStatusMonitor = (BatteryStatusMonitor) target;
                Intrinsics.checkNotNullParameter(batteryStatusMonitor, "this$0");
                // Like the clock branch, the time is updated only while the monitor is running.
                if (batteryStatusMonitor.running) {
                    batteryStatusMonitor.updateTime();
                    return;
                }
                return;
        }
    }
}
