/*
 * Coroutine continuation for HomeActivity.refreshInstalledApps. It keeps the activity, the resumed
 * result, a results list and the state label, so the suspended refresh can carry on from its last
 * suspension point.
 */
package app.home;

import aris.hacker.launcher.ui.HomeActivity;

import java.util.ArrayList;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class ActivityContinuation extends ContinuationImpl {
    public final HomeActivity activity;
    public ArrayList results;
    public Object result;
    public int label;

    public ActivityContinuation(HomeActivity activity, Continuation continuation) {
        super(continuation);
        this.activity = activity;
    }

    @Override
    public final Object invokeSuspend(final Object result) {
        this.result = result;
        // Setting the sign bit of label marks this call as a resumption before control goes back
        // into the suspend function with this same continuation.
        this.label |= Integer.MIN_VALUE;
        return HomeActivity.refreshInstalledApps(this.activity, this);
    }
}
