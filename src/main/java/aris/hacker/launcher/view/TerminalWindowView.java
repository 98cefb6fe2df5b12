/*
 * Draws a red 4-pixel rectangle outline that, once started, grows from a small centred box, first
 * in width and then in height, until it nearly fills the view, and starts loading a sound clip at
 * the same time. start sizes the box and the per-frame steps; before the first layout it instead
 * stores a DeferredStart that onLayout invokes. onDraw paints bounds, enlarges it and calls
 * invalidate until both edges reach the view, then runs the finish callback. bounds, the flags and
 * the steps are shared by these methods.
 */
package aris.hacker.launcher.view;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.Lambda;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.media.AudioAttributes;
import android.media.SoundPool;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;

import aris.hacker.launcher.R;

import tasks.DeferredStart;

import app.effects.SoundLoadListener;
import app.effects.NoOpCallback;

public final class TerminalWindowView extends View {

    public static final int DEFAULT_MODE = 0;
    public final boolean debug = true;
    public final float verticalPadRatio = 0.05f;
    public final float horizontalPadRatio = 0.60f;
    public final long duration = 1000;
    public final Paint paint = new Paint();
    public final RectF bounds = new RectF();
    public float stepWidth;
    public float stepHeight;
    public boolean laidOut, running, finished;
    public Function0 finishCallback = NoOpCallback.STEP_6;
    public Lambda startCallback = NoOpCallback.STEP_7;

    public TerminalWindowView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);

        paint.setColor(Color.RED);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(4f);
    }

    /**
     * The hash code in the tag tells apart log lines from several instances.
     */
    public final void log(String log) {
        if (debug) Log.d("TerminalConsoleView@" + hashCode(), log);
    }

    public final void start(Function0 state) {
        if (!laidOut) {
            log("start but view not created: " + running);
            startCallback = new DeferredStart(this, 4, state);
            return;
        }

        log("start and view is created: " + running);
        if (running) {
            // if already moving, just ignore and return early.
            return;
        }

        running = true;
        finishCallback = state;
        log("start animation??? " + true);

        // The box starts at 60% of the width and 5% of the height, centred, and each axis has
        // duration / 40 (long division, 25) frames to reach the edge. Example: 1000 by 2000 gives
        // bounds 200,950 to 800,1050, stepWidth 8 and stepHeight 38.
        float pad = getWidth() * horizontalPadRatio;
        float vertPad = getHeight() * verticalPadRatio;
        float lineLeft = (getWidth() - pad) / 2;
        float lineRight = getWidth() - lineLeft;
        float lineTop = (getHeight() - vertPad) / 2;
        float lineBottom = getHeight() - lineTop;
        long duration = this.duration;

        stepHeight = lineTop / (duration / 40);
        stepWidth = lineLeft / (duration / 40);
        bounds.set(
                lineLeft, lineTop,
                lineRight, lineBottom
        );
        invalidate();

        // load the sound clip; the load listener takes over once it is ready.
        SoundPool soundPool = new SoundPool.Builder()
                .setMaxStreams(4)
                .setAudioAttributes(new AudioAttributes.Builder()
                        .setContentType(AudioAttributes.CONTENT_TYPE_MUSIC)
                        .setUsage(AudioAttributes.USAGE_MEDIA)
                        .build())
                .build();

        // Each start that gets this far builds a new SoundPool; what happens once the clip loads
        // is left to the SoundLoadListener registered next, which is given this pool.
        soundPool.load(getContext(), R.raw.window_open, 1);
        soundPool.setOnLoadCompleteListener(new SoundLoadListener(1, soundPool));
    }

    @Override
    public final void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        RectF bounds = this.bounds;
        // Zero corner radii draw square corners.
        canvas.drawRoundRect(bounds, 0f, 0f, paint);

        log("onDraw: " + running + ", " + bounds);
        // if already moving
        if (running) {
            // Width grows first; height starts only after the left edge is within 1 pixel, so in
            // the example above width takes 25 frames and height another 25.
            if (bounds.left > 1) {
                bounds.set(
                        bounds.left - stepWidth, bounds.top,
                        bounds.right + stepWidth, bounds.bottom
                );
                invalidate();
                if (debug) log("expanding width...");
            } else if (bounds.top > 1) {
                bounds.set(
                        bounds.left, bounds.top - stepHeight,
                        bounds.right, bounds.bottom + stepHeight
                );
                invalidate();
                if (debug) log("expanding height...");
            } else {
                // Reached once both left and top are at most 1; the callback is then replaced so
                // this view cannot run it again.
                running = false;
                finished = true;
                finishCallback.invoke();
                finishCallback = NoOpCallback.STEP_8;
                if (debug) log("finished");
            }
        }
    }

    @Override
    public final void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        if (!laidOut) {
            laidOut = true;
            ((Function0) startCallback).invoke();
            return;
        }

        // Once finished, a relayout resizes bounds to the whole view, so the drawn outline follows
        // the new size.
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
