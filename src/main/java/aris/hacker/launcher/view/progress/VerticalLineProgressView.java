package aris.hacker.launcher.view.progress;

import app.actions.RefreshAction;

import kotlin.jvm.functions.Function0;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import java.util.Random;

import app.progress.UnitAction;
import app.progress.ProgressAnimatorListener;

import androidx.core.graphics.ColorUtils;

/**
 * Vertical line progress view with a slide-in entry animation and stepping toward random target values.
 *
 * @see ColorUtils.setAlphaComponent(int, int)
 */
public final class VerticalLineProgressView extends View {

    public static final int DEFAULT_MODE = 0;
    public final Paint backPaint = new Paint();
    public final Paint fillPaint = new Paint();
    public int targetPercent;
    public int currentPercent = targetPercent;
    public Function0 doneCallback = UnitAction.VERTICAL_LINE_INITIAL_DONE;

    public VerticalLineProgressView(Context context, AttributeSet attrs) {
        super(context, attrs);

        backPaint.setStyle(Paint.Style.FILL);
        backPaint.setColor(Color.parseColor("#66FF0000"));
        fillPaint.setColor(Color.parseColor("#FF0000"));
        fillPaint.setStyle(Paint.Style.FILL);
    }

    /**
     * Slides the view in or starts stepping toward a random value.
     *
     * @param delay    Delay before the animation begins
     * @param slideIn  Whether to perform entry animation (true) or move to a random value (false)
     */
    public final void animateBar(int delay, boolean slideIn) {
        if (slideIn) {
            // The view starts one full height lower and slides up to y 0 over 800 ms.
            setY(getHeight());
            animate().y(0f)
                    .setDuration(800L)
                    .setStartDelay(delay)
                    .setListener(new ProgressAnimatorListener(this))
                    .start();
        } else {
            // nextInt() % 100 can be negative; abs maps it into 0 to 99.
            int target = new Random().nextInt() % 100;
            targetPercent = Math.abs(target);
            // The done callback is replaced with a RefreshAction tied to this view.
            doneCallback = new RefreshAction(8, this);
            invalidate();
        }
    }

    @Override
    public final void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        float percentage = currentPercent / 100.0f;

        canvas.drawRect(
                1.0f, 1.0f,
                getWidth(), getHeight(),
                backPaint
        );

        canvas.drawRect(
                1.0f, getHeight() - (percentage * getHeight()),
                getWidth(), getHeight(),
                fillPaint
        );

        if (currentPercent != targetPercent) {
            currentPercent += (targetPercent > currentPercent) ? 1 : -1;
            invalidate();
        } else {
            // The done callback runs on every draw once the target is reached, not only once.
            doneCallback.invoke();
        }
    }

    /**
     * Sets the fill and background color for the progress bar.
     * Background is semi-transparent.
     *
     * @param color Base color used for the fill
     */
    public final void setColor(int color) {
        fillPaint.setColor(color);
        backPaint.setColor(ColorUtils.setAlphaComponent(color, 0x88));
        invalidate();
    }

}
