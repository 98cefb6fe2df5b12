/*
 * Draws a horizontal progress bar: a thin rounded outline over the whole view and a filled rounded
 * rectangle inside it whose right edge moves with progress. The setters store the value or colour
 * and invalidate. onDraw recomputes every rectangle from the current size, so a resize needs no
 * extra handling.
 */
package aris.hacker.launcher.view.progress;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import android.util.TypedValue;

/**
 * Horizontal bar progress view with a rounded border and a filled bar.
 */
public final class HorizontalBarProgressView extends View {

    public final Paint borderPaint = new Paint();
    public final Paint fillPaint = new Paint();
    public final RectF borderRect = new RectF();
    public final RectF fillRect = new RectF();
    /**
     * strokeWidth and inset are both 0.5 dp and cornerRadius is 3 dp, each converted once to
     * pixels with the display density.
     */
    public final float strokeWidth;
    public final float inset;
    public final float cornerRadius;
    public int progress = 40;

    public HorizontalBarProgressView(Context context, AttributeSet attrs) {
        super(context, attrs);
        int fillColor = Color.parseColor("#09A3C3");
        int borderColor = Color.parseColor("#495d67");

        strokeWidth = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 0.5f, context.getResources().getDisplayMetrics());
        inset = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 0.5f, context.getResources().getDisplayMetrics());
        cornerRadius = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 3f, context.getResources().getDisplayMetrics());

        borderPaint.setStyle(Paint.Style.STROKE);
        borderPaint.setStrokeWidth(strokeWidth);
        borderPaint.setAntiAlias(true);
        borderPaint.setColor(borderColor);

        fillPaint.setStyle(Paint.Style.FILL);
        fillPaint.setColor(fillColor);
    }

    public final int getProgress() {
        return progress;
    }

    /**
     * Sets the fill color of the progress bar.
     *
     * @param color fill color
     */
    public final void setBarColor(int color) {
        fillPaint.setColor(color);
        invalidate();
    }

    /**
     * Sets the progress (0–100).
     *
     * @param progress new progress value
     */
    public final void setProgress(int progress) {
        // Stored without clamping; values over 100 push the fill's right edge past the view's
        // width.
        this.progress = progress;
        invalidate();
    }

    @Override
    public final void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        float progressRatio = progress / 100.0f;
        // With hpad 0, vpad is also 0 and the outline spans 0,0 to width,height.
        float hpad = 0;
        float vpad = 2 * hpad;
        float left = hpad;
        float top = hpad;
        float right = hpad + getWidth() - vpad;
        float bottom = hpad + getHeight() - vpad;
        borderRect.set(left, top, right, bottom);
        canvas.drawRoundRect(borderRect, cornerRadius, cornerRadius, borderPaint);
        // Left, top and bottom are inset by inset plus strokeWidth so the fill sits inside the
        // outline's stroke.
        left = hpad + inset + strokeWidth;
        top = hpad + inset + strokeWidth;
        // The right edge grows with progress. Example: width 200, progress 40, inset and stroke 1
        // each gives right = 0.4 * 200 - 2 = 78.
        right = progressRatio * (hpad + getWidth()) - inset - strokeWidth;
        bottom = hpad + getHeight() - inset - strokeWidth;
        // For small progress the right edge lands left of the left edge; with width 200 and inset
        // and stroke 1 each, progress 1 gives right 0 against left 2, and only progress 2 brings
        // them level.
        fillRect.set(left, top, right, bottom);
        canvas.drawRoundRect(fillRect, cornerRadius, cornerRadius, fillPaint);
    }

}
