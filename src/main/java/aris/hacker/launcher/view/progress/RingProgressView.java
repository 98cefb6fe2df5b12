package aris.hacker.launcher.view.progress;

import kotlin.jvm.functions.Function0;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.animation.Animation;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;

import com.timqi.sectorprogressview.ColorfulRingProgressView;

import java.util.Random;

import app.effects.AnimatorEndListener;

import app.progress.UnitAction;

/**
 * Circular progress view that steps its percentage toward a target, with an entry scale or idle spin animation.
 */
public final class RingProgressView extends ColorfulRingProgressView {

    public static final int DEFAULT_MODE = 0;
    public float step = 1f;
    public float targetPercent;
    public Function0 doneCallback = UnitAction.RING_INITIAL_DONE;

    public RingProgressView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Animates the view into view or idle rotating state.
     *
     * @param delay Animation delay in milliseconds
     * @param entry Whether to animate into view or enter idle rotation
     */
    public final void animateRing(int delay, boolean entry) {
        if (entry) {
            // A random start value from 0 to 99 also takes the stepping path in setPercent.
            setPercent(new Random().nextInt(100));
            setScaleX(0f);
            setScaleY(0f);
            this.animate()
                    .scaleX(1f)
                    .scaleY(1f)
                    .setDuration(800L)
                    .setStartDelay(delay)
                    .setInterpolator(new DecelerateInterpolator())
                    .setListener(new AnimatorEndListener(2, this)).start();
        } else {
            // The pivots are RELATIVE_TO_SELF with 0.5, so the view spins about its centre
            // once every 3 s, repeating without end.
            Animation rotateAnim = new RotateAnimation(
                    0.0f, 360.0f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f
            );
            rotateAnim.setDuration(3000L);
            rotateAnim.setInterpolator(new LinearInterpolator());
            rotateAnim.setRepeatMode(Animation.RESTART);
            rotateAnim.setRepeatCount(Animation.INFINITE);
            this.startAnimation(rotateAnim);
        }
    }

    /**
     * Overrides to animate progress percentage smoothly.
     *
     * @param percent Target progress percentage
     */
    @Override
    public void setPercent(float percent) {
        UnitAction state = UnitAction.RING_SET_PERCENT_DONE;
        targetPercent = percent;
        step = 1.0f;
        doneCallback = state;
        refreshTheLayout();
    }

    @Override
    public final void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        // The comparison uses truncated ints, so a fractional target stops within one unit of it.
        if ((int) mPercent != (int) targetPercent) {
            mPercent += (targetPercent > mPercent ? 1.0f : -1.0f) * step;
            invalidate();
        } else {
            doneCallback.invoke();
            // doneCallback is replaced after it fires, so the completion for a setPercent runs
            // once.
            doneCallback = UnitAction.RING_AFTER_DONE;
        }
    }

    @Override
    public final void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // Height is forced to equal the measured width, so the ring is always square.
        int size = getMeasuredWidth();
        setMeasuredDimension(size, size);
    }

}
