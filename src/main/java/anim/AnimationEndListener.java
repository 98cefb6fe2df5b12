/*
 * Animator listener that, when its animation ends, takes the given view out of its parent and
 * clears the activity's spotlight flag and view reference.
 */
package anim;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;
import android.view.ViewGroup;

import aris.hacker.launcher.ui.HomeActivity;

/** Kind 1: when the spotlight card has animated away, it is removed and spotlight ends. */
public final class AnimationEndListener extends AnimatorListenerAdapter {
    public final HomeActivity activity;
    public final View view;
    public final int kind;

    public AnimationEndListener(HomeActivity activity, View view, int kind) {
        this.activity = activity;
        this.view = view;
        this.kind = kind;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        // getParent() is null once the view is detached, and instanceof is then false, so a view
        // that is already gone is skipped without error.
        if (view.getParent() instanceof ViewGroup) {
            ((ViewGroup) view.getParent()).removeView(view);
        }
        activity.spotlightActive = false;
        activity.spotlightViewRef = null;
    }
}
