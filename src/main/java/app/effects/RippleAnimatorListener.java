/*
 * Animator end listener for a RipplePulseRelativeLayout: kind 0 posts a TaggedRunnable tagged 19
 * on the layout after the layout's end delay, and any other kind restores the ripple paint to full
 * opacity.
 */
package app.effects;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.graphics.Paint;

import app.task.dispatch.TaggedRunnable;

import aris.hacker.launcher.view.RipplePulseRelativeLayout;

public final class RippleAnimatorListener extends AnimatorListenerAdapter {
    public final int kind;
    public final RipplePulseRelativeLayout layout;

    public RippleAnimatorListener(RipplePulseRelativeLayout ripplePulseRelativeLayout, int kind) {
        this.kind = kind;
        this.layout = ripplePulseRelativeLayout;
    }

    @Override
    public final void onAnimationEnd(Animator animator) {
        int kind = this.kind;
        RipplePulseRelativeLayout layout = this.layout;
        switch (kind) {
            case 0:
                layout.postDelayed(new TaggedRunnable(19, layout), (long) layout.getEndDelay());
                break;
            default:
                Paint paint = layout.ripplePaint;
                // Alpha 255 makes the ripple paint fully opaque again for the next drawing.
                paint.setAlpha(255);
                break;
        }
    }
}
