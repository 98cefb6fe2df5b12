/*
 * Animator listener that picks its end action by kind: kinds 0 and 1 invoke the target as a Kotlin
 * Function0, and any other kind casts the target to RingProgressView and calls animateRing(0,
 * false).
 */
package app.effects;

import android.animation.Animator;

import aris.hacker.launcher.view.progress.RingProgressView;

import android.animation.AnimatorListenerAdapter;

import kotlin.jvm.functions.Function0;

public final class AnimatorEndListener extends AnimatorListenerAdapter {
    public final int kind;
    public final Object target;

    public AnimatorEndListener(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    public AnimatorEndListener() {
        this.kind = 0;
        // The no-argument form uses kind 0 with NoOpCallback.STEP_0 as the callback.
        this.target = NoOpCallback.STEP_0;
    }

    @Override
    public final void onAnimationEnd(Animator animator) {
        int kind = this.kind;
        Object target = this.target;
        // The target's type must match the kind; a mismatched pair fails with ClassCastException
        // when the animation ends.
        switch (kind) {
            case 0:
                ((Function0) target).invoke();
                break;
            case 1:
                ((Function0) target).invoke();
                break;
            default:
                ((RingProgressView) target).animateRing(0, false);
                break;
        }
    }
}
