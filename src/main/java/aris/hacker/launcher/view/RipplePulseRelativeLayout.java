/*
 * Builds one 1.2-second animator set in the constructor that plays a size animator and an alpha
 * animator together. Their values go to AnimationUpdateListener modes 0 and 1. The ring's oval
 * lives in rippleBounds and is drawn beneath the children whenever it is not empty. startPulse
 * resets the ring and starts the set; stopPulse cancels the set and clears the ring.
 */
package aris.hacker.launcher.view;

import android.animation.AnimatorSet;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

import app.effects.AnimationUpdateListener;
import app.effects.RippleAnimatorListener;

/**
 * A layout that pulses a ring out of its centre: the ring grows from the start radius to the full
 * size while fading out, then starts again after the end delay, until stopPulse.
 */
public class RipplePulseRelativeLayout extends RelativeLayout {
    public final Paint ripplePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public RectF rippleBounds = new RectF();
    public AnimatorSet animatorSet;

    public RipplePulseRelativeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setWillNotDraw(false);
        ripplePaint.setStyle(Paint.Style.STROKE);
        ripplePaint.setStrokeWidth(2 * getResources().getDisplayMetrics().density);
        ripplePaint.setColor(Color.WHITE);
        // Size runs as a fraction of half the smaller side, from getRippleStartRadiusPercent (0.1)
        // up to 1.
        ValueAnimator size = ValueAnimator.ofFloat(getRippleStartRadiusPercent(), 1f);
        size.addUpdateListener(new AnimationUpdateListener(this, 0));
        ValueAnimator alpha = ValueAnimator.ofInt(255, 0);
        alpha.addUpdateListener(new AnimationUpdateListener(this, 1));
        // This listener sits on the alpha animator itself, so the removeAllListeners calls on the
        // set leave it in place.
        alpha.addListener(new RippleAnimatorListener(this, 1));
        animatorSet = new AnimatorSet();
        animatorSet.setDuration(1200);
        animatorSet.playTogether(size, alpha);
    }

    public float getRippleStartRadiusPercent() {
        return 0.1f;
    }

    public long getEndDelay() {
        return 600;
    }

    /** Sets the ring to radiusPercent of the layout's half size, around its centre. */
    public void updateRipple(RectF bounds, float radiusPercent) {
        // For example, a 200x100 layout at 0.1 gives radius = 100 / 2 * 0.1 = 5, so the bounds run
        // from (95, 45) to (105, 55).
        float radius = Math.min(getWidth(), getHeight()) / 2f * radiusPercent;
        bounds.set(getWidth() / 2f - radius, getHeight() / 2f - radius, getWidth() / 2f + radius, getHeight() / 2f + radius);
    }

    public void startPulse() {
        // Clearing first keeps repeated startPulse calls from stacking listeners on the set.
        animatorSet.removeAllListeners();
        animatorSet.addListener(new RippleAnimatorListener(this, 0));
        updateRipple(rippleBounds, getRippleStartRadiusPercent());
        animatorSet.start();
    }

    public void stopPulse() {
        animatorSet.removeAllListeners();
        animatorSet.cancel();
        // An empty rect makes dispatchDraw skip the oval, so the ring disappears on the invalidate
        // below.
        rippleBounds.setEmpty();
        invalidate();
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        if (!rippleBounds.isEmpty()) {
            canvas.drawOval(rippleBounds, ripplePaint);
        }
        // Drawing before super puts the ring beneath the child views.
        super.dispatchDraw(canvas);
    }
}
