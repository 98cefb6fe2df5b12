package aris.hacker.launcher.view.progress;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

import aris.hacker.launcher.R;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import app.progress.UnitAction;
import app.progress.IntToUnit;

import androidx.core.graphics.ColorUtils;

/**
 * Horizontal line progress bar that steps one unit per frame toward its target value.
 * <p>
 * The color is read from XML; a listener receives each intermediate value and a callback runs once the target is reached.
 */
public final class LineProgressView extends View {

    public final Paint backPaint = new Paint();
    public final Paint frontPaint = new Paint();
    /**
     * Both values start at 0, so nothing animates until a target is set.
     */
    public int targetProgress;
    public int currentProgress = targetProgress;
    public Function0 doneCallback = UnitAction.LINE_INITIAL_DONE;
    public Function1 progressListener = IntToUnit.INSTANCE;

    public LineProgressView(Context context, AttributeSet attrs) {
        super(context, attrs);

        backPaint.setStyle(Paint.Style.FILL);
        frontPaint.setStyle(Paint.Style.FILL);

        TypedArray typedArray = context.getTheme().obtainStyledAttributes(
                attrs,
                R.styleable.LineProgressView,
                0, 0
        );
        try {
            // The background uses the same color at alpha 0x88.
            int color = typedArray.getColor(R.styleable.LineProgressView_lineProgressColor, Color.parseColor("#68D3D4"));
            frontPaint.setColor(color);
            backPaint.setColor(ColorUtils.setAlphaComponent(color, 0x88));
        } finally {
            typedArray.recycle();
        }
    }

    /**
     * Sets the progress immediately, without animating.
     *
     * @param percent Progress value (0–100)
     */
    public final void setUpProgress(int percent) {
        // Setting both values equal means the next draw fires the done callback at once, with no
        // stepping.
        targetProgress = percent;
        currentProgress = percent;
        invalidate();
    }

    /**
     * Starts animating the given view toward a new target value.
     *
     * @param view   View to animate
     * @param target Target progress value (0–100)
     */
    public static void animateTo(LineProgressView view, int target) {
        UnitAction callback = UnitAction.LINE_ANIMATE_TO_DONE;
        // The target may be above or below the current value; each frame moves it by 1, so going
        // from 0 to 100 takes 100 frames.
        view.targetProgress = target;
        view.doneCallback = callback;
        view.invalidate();
    }

    @Override
    public final void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        float progress = currentProgress / 100.0f;
        float stroke = 1.0f;

        // Draw full background bar
        canvas.drawRect(
                stroke,
                stroke,
                getWidth(),
                getHeight(),
                backPaint
        );

        // Draw filled progress bar
        canvas.drawRect(
                stroke,
                stroke,
                progress * getWidth(),
                getHeight(),
                frontPaint
        );

        // The listener sees every intermediate integer value. When the values are equal, the done
        // callback runs on every draw, including redraws caused by setColor.
        if (currentProgress != targetProgress) {
            currentProgress += (targetProgress > currentProgress) ? 1 : -1;
            progressListener.invoke(currentProgress);
            invalidate(); // Keep animating
        } else {
            doneCallback.invoke();
        }
    }

    /**
     * Updates the progress colors manually at runtime.
     *
     * @param color Base color; will be transformed with alpha for background
     */
    public final void setColor(int color) {
        frontPaint.setColor(color);
        backPaint.setColor(ColorUtils.setAlphaComponent(color, 0x88));
        invalidate();
    }
}
