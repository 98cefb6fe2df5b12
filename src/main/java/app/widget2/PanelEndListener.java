/*
 * Keeps a SliderWidget's bar animation going in a loop by calling animateBar on the stored group
 * when an animation ends. The start, repeat and cancel handlers only check that the animator is
 * non-null. Android's Animator.cancel reports onAnimationCancel and then onAnimationEnd. So
 * cancelling does not break the loop for kind 0, while other kinds stop only when owner.running is
 * false.
 */
package app.widget2;

import kotlin.jvm.internal.Intrinsics;

/**
 * Same as OverlayEndListener but owned by a SliderWidget. Kind 0 always starts animateBar again on
 * end; other kinds do so only while the owner runs.
 */
public final class PanelEndListener implements android.animation.Animator.AnimatorListener {
    public final SliderWidget owner;
    public final android.view.ViewGroup group;

    public PanelEndListener(SliderWidget sliderWidget, android.view.ViewGroup viewGroup, int kind) {
        // kind is fixed at construction; 0 means restart unconditionally, any other value means
        // restart only while the owner runs.
        this.kind = kind;
        owner = sliderWidget;
        group = viewGroup;
    }
    @Override
    public final void onAnimationCancel(android.animation.Animator animator) {
        switch (kind) {
            case 0:
                // checkNotNullParameter throws NullPointerException for a null animator; that
                // check is the only work done here.
                Intrinsics.checkNotNullParameter(animator, "animation");
                return;
            default:
                Intrinsics.checkNotNullParameter(animator, "animation");
                return;
    }
    }

    @Override
    public final void onAnimationEnd(android.animation.Animator animator) {
        // running is read when the animation ends, not when the listener is made. Setting it false
        // during an animation therefore ends the loop after that animation.
        switch (kind) {
            case 0:
                Intrinsics.checkNotNullParameter(animator, "animation");
                this.owner.animateBar(group);
                return;
            default:
                Intrinsics.checkNotNullParameter(animator, "animation");
                // The bar is only started again while the owner runs; otherwise the chain stops after this
                // animation.
                if (owner.running) {
                    owner.animateBar(group);
                    return;
                }
                return;
    }
    }

    @Override
    public final void onAnimationRepeat(android.animation.Animator animator) {
        switch (kind) {
            case 0:
                Intrinsics.checkNotNullParameter(animator, "animation");
                return;
            default:
                Intrinsics.checkNotNullParameter(animator, "animation");
                return;
    }
    }

    @Override
    public final void onAnimationStart(android.animation.Animator animator) {
        switch (kind) {
            case 0:
                Intrinsics.checkNotNullParameter(animator, "animation");
                return;
            default:
                Intrinsics.checkNotNullParameter(animator, "animation");
                return;
    }
    }
    public final int kind;
}
