package app.effects;

import android.animation.Animator;

import aris.hacker.launcher.view.progress.RingProgressView;

import app.anim.AnimatorListenerBase;

import U5.a_2;

/**
 * One end-of-animation listener whose kind picks how the target is cast and what is called on it.
 */
public final class AnimatorEndListener extends AnimatorListenerBase {
    public final int kind;
    public final Object target;

    public AnimatorEndListener(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    public AnimatorEndListener() {
        this.kind = 0;
        // The no-argument form uses kind 0 with StepState.STEP_0 as the callback.
        this.target = StepState.STEP_0;
    }

    @Override
    public final void onAnimationEnd(Animator animator) {
        int i = this.kind;
        Object obj = this.target;
        switch (i) {
            case 0:
                ((a_2) obj).b();
                break;
            case 1:
                ((a_2) obj).b();
                break;
            default:
                ((RingProgressView) obj).updateProgress(0, false);
                break;
        }
    }
}
