/*
 * Draws a 1-pixel stroked line centred in the view and, once started, lengthens it by a fixed step
 * on every frame until it reaches the view's edges, then runs a finish callback. Before the first
 * layout, start stores a DeferredStart that onLayout invokes on that first pass; after it, start
 * computes the initial span and the step. onDraw both paints and advances the animation, calling
 * invalidate to get the next frame, so progress is counted in frames rather than elapsed time. The
 * laidOut, running and finished flags are shared by these three methods.
 */
package aris.hacker.launcher.view;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.Lambda;

import aris.hacker.launcher.R;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;

import tasks.DeferredStart;

import app.effects.NoOpCallback;

public final class TerminalLineView extends View {

    public static final int DEFAULT_MODE = 0; // default HORIZONTAL
    public final boolean debug = true;
    /**
     * Read from the terminalLineOrientation attribute; 0 draws a horizontal line across the
     * vertical centre, and any other value draws a vertical line along the left edge.
     */
    public final int orientation;
    public final float padRatio = 0.10f;
    public final long duration = 1000;
    public final Paint paint = new Paint();
    public final RectF bounds = new RectF();
    public float lineLeft, lineRight;
    public float lineTop, lineBottom;
    public float stepSize;
    /**
     * laidOut becomes true on the first onLayout; running is true from a started animation until
     * onDraw sees the edge reached, at which point finished is set.
     */
    public boolean laidOut, running, finished;
    public Function0 finishCallback = NoOpCallback.STEP_1;
    public Lambda startCallback = NoOpCallback.STEP_2;

    public TerminalLineView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);

        TypedArray typedArray = context.getTheme().obtainStyledAttributes(
                attributeSet,
                R.styleable.TerminalLineView, 0, 0);

        // The try/finally recycles the TypedArray even if reading an attribute throws.
        try {
            orientation = typedArray.getInt(R.styleable.TerminalLineView_terminalLineOrientation, DEFAULT_MODE);
            paint.setColor(typedArray.getColor(R.styleable.TerminalLineView_terminalLineColor, Color.WHITE));
        } finally {
            typedArray.recycle();
        }

        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(1f);
    }

    public final void start(Function0 state) {
        // Before the first layout, getWidth and getHeight are not yet meaningful, so the request
        // is stored and replayed from onLayout; a second call before layout replaces the first.
        if (!laidOut) {
            startCallback = new DeferredStart(this, 3, state);
            return;
        }

        if (running) {
            // if already moving, just ignore and return early.
            return;
        }
        running = true;
        // Only the callback of the call that actually starts the animation is kept; callbacks
        // passed while running are dropped and never invoked.
        finishCallback = state;

        boolean horizontal = orientation == 0;
        long duration = this.duration;

        if (horizontal) {
            // The line starts at padRatio of the width, centred, and each side must cover lineLeft
            // pixels in duration / 40 frames (long division, 25). Example: width 1000 gives pad
            // 100, lineLeft 450, lineRight 550 and stepSize 18, so 25 frames bring lineLeft to 0.
            float pad = getWidth() * padRatio;
            float lineLeft = (getWidth() - pad) / 2;
            float lineRight = getWidth() - lineLeft;
            this.stepSize = lineLeft / (duration / 40);
            this.lineLeft = lineLeft;
            this.lineRight = lineRight;
        } else {
            // Same computation on the height for the vertical line.
            float pad = getHeight() * padRatio;
            float lineTop = (getHeight() - pad) / 2;
            float lineBottom = getHeight() - lineTop;
            this.stepSize = lineTop / (duration / 40);
            this.lineTop = lineTop;
            this.lineBottom = lineBottom;
        }

        invalidate();
    }

    @Override
    public final void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        boolean horizontal = orientation == 0;
        Paint paint = this.paint;

        if (horizontal) {
            // left to right
            canvas.drawLine(lineLeft, getHeight() / 2f, lineRight, getHeight() / 2f, paint);

            // if already moving
            if (running) {
                // Expansion stops once the left end is within 1 pixel of the edge; a very narrow
                // view, such as width 2 (lineLeft 0.9), finishes on the first frame without
                // growing.
                if (lineLeft > 1) {
                    lineLeft -= stepSize;
                    lineRight += stepSize;
                    invalidate();
                    if (debug)
                        Log.d("TerminalLineView", "expanding width...");
                } else {
                    // vertical start
                    canvas.drawLine(
                            lineLeft, 0f,
                            lineLeft, getHeight(),
                            paint
                    );

                    // vertical end
                    canvas.drawLine(
                            lineRight - paint.getStrokeWidth(), 0f,
                            lineRight - paint.getStrokeWidth(), getHeight(),
                            paint
                    );
                    // The two vertical end marks above are painted only on this final frame; later
                    // frames draw just the line.
                    running = false;
                    finished = true;
                    finishCallback.invoke();
                    // Replacing the reference means this view cannot invoke the caller's callback
                    // a second time.
                    finishCallback = NoOpCallback.STEP_3;
                    if (debug)
                        Log.d("TerminalLineView", "finished");
                }
            }
        } else {
            // top to bottom
            canvas.drawLine(0f, lineTop, 0f, lineBottom, paint);

            if (running) {
                if (lineTop > 1) {
                    lineTop -= stepSize;
                    lineBottom += stepSize;
                    invalidate();
                    if (debug)
                        Log.d("TerminalLineView", "expanding height...");
                } else {
                    running = false;
                    finished = true;
                    finishCallback.invoke();
                    finishCallback = NoOpCallback.STEP_4;
                    if (debug)
                        Log.d("TerminalLineView", "finished");
                }
            }
        }
    }

    @Override
    public final void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        // The first layout only sets the flag and replays a deferred start; it returns before the
        // finished check.
        if (!laidOut) {
            laidOut = true;
            ((Function0) startCallback).invoke();
            return;
        }

        // On later layouts after the animation has ended, bounds is reset to the view's full size.
        if (finished) {
            bounds.left = 0f;
            bounds.top = 0f;
            bounds.right = getWidth();
            bounds.bottom = getHeight();
        }
    }

    public final void setColor(int color) {
        paint.setColor(color);
        invalidate();
    }

}
