/*
 * Draws a faint full ring, then an arc of percent × 3.6 degrees from the start angle, so 75
 * percent sweeps 270 degrees.
 */
package com.timqi.sectorprogressview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/**
 * Stand-in for timqi's SectorProgressView ColorfulRingProgressView (not served by Maven here):
 * a ring whose arc covers percent/100 of the circle from startAngle, drawn in the foreground
 * colour over a faint track. setThemeColor is the app's own tint of the ring.
 */
public class ColorfulRingProgressView extends View {
    protected float mPercent = 75f;
    private float mStartAngle = -90f;
    private int mFgColor = Color.WHITE;
    private float mStrokeWidth;
    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF mOval = new RectF();

    public ColorfulRingProgressView(Context context) {
        this(context, null);
    }

    /**
     * This stub does not read the ring's XML attributes, unlike the library view, which does.
     */
    public ColorfulRingProgressView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mStrokeWidth = 4f * context.getResources().getDisplayMetrics().density;
        mPaint.setStyle(Paint.Style.STROKE);
        mPaint.setStrokeCap(Paint.Cap.ROUND);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float half = mStrokeWidth / 2f;
        mOval.set(getPaddingLeft() + half, getPaddingTop() + half,
                getWidth() - getPaddingRight() - half, getHeight() - getPaddingBottom() - half);
        mPaint.setStrokeWidth(mStrokeWidth);
        mPaint.setColor(mFgColor);
        mPaint.setAlpha(40);
        canvas.drawArc(mOval, 0f, 360f, false, mPaint);
        mPaint.setAlpha(255);
        canvas.drawArc(mOval, mStartAngle, mPercent * 3.6f, false, mPaint);
    }

    protected void refreshTheLayout() {
        invalidate();
        requestLayout();
    }

    public float getPercent() {
        return mPercent;
    }

    public void setPercent(float percent) {
        mPercent = percent;
        refreshTheLayout();
    }

    public void setStartAngle(float startAngle) {
        mStartAngle = startAngle;
        refreshTheLayout();
    }

    public void setStrokeWidthDp(float dp) {
        mStrokeWidth = dp * getResources().getDisplayMetrics().density;
        refreshTheLayout();
    }

    public void setThemeColor(int color) {
        mFgColor = color;
        invalidate();
    }
}
