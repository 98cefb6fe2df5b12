package app.widget2;

import kotlin.jvm.internal.Intrinsics;

/**
 * Listens for the card's overlay animations. Kind 0 always starts the bar animation again when one
 * ends; any other kind does so only while the owner runs.
 */
public final class OverlayEndListener implements android.animation.Animator.AnimatorListener {
    public final StatusCard2 owner;
    public final android.view.ViewGroup group;

    public OverlayEndListener(StatusCard2 statusCard2, android.view.ViewGroup viewGroup, int kind) {
        // Kind is fixed at construction and picks the branch in every callback.
        this.kind = kind;
        owner = statusCard2;
        group = viewGroup;
    }
    @Override
    public final void onAnimationCancel(android.animation.Animator animator) {
        switch (kind) {
            case 0:
                // Cancel does nothing except check its argument, so a cancelled animation does not
                // start another bar run.
                Intrinsics.checkNotNullParameter(animator, "animation");
                return;
            default:
                Intrinsics.checkNotNullParameter(animator, "animation");
                return;
    }
    }

    @Override
    public final void onAnimationEnd(android.animation.Animator animator) {
        switch (kind) {
            case 0:
                Intrinsics.checkNotNullParameter(animator, "animation");
                this.owner.animateBar(group);
                return;
            default:
                Intrinsics.checkNotNullParameter(animator, "animation");
                // When the owner does not run the chain stops here, and nothing else in this
                // listener starts it again.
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
