/*
 * Draws a radar display centred in the view from its public flags, angle and points, which onDraw
 * reads each time. Optional rings and a cross are drawn first, then each point as a small circle,
 * then a sweep line at the current angle. While scanning is true, each frame advances the angle
 * and schedules the next frame.
 */
package aris.hacker.launcher.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PointF;
import android.util.AttributeSet;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

/**
 * A radar scope: rings and a cross on request, the found points, and a sweep line that turns while
 * scanning.
 */
public final class RadarView extends View {
    public boolean scanning;
    public boolean showCircle;
    public boolean showCross;
    /**
     * Sweep direction in degrees, measured clockwise from the right, since screen y grows
     * downwards.
     */
    public float angle;
    /** Points as fractions (-1..1) of the radius from the centre. */
    public final List<PointF> points = new ArrayList<>();
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public RadarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(2f);
        paint.setColor(Color.GREEN);
    }

    public void setColor(int color) {
        paint.setColor(color);
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float cx = getWidth() / 2f;
        float cy = getHeight() / 2f;
        // Taking the shorter half and subtracting the stroke keeps the outer ring inside the view.
        float r = Math.min(cx, cy) - paint.getStrokeWidth();
        if (showCircle) {
            canvas.drawCircle(cx, cy, r, paint);
            canvas.drawCircle(cx, cy, r / 2f, paint);
        }
        if (showCross) {
            canvas.drawLine(cx - r, cy, cx + r, cy, paint);
            canvas.drawLine(cx, cy - r, cx, cy + r, paint);
        }
        for (PointF p : points) {
            canvas.drawCircle(cx + p.x * r, cy + p.y * r, 4f, paint);
        }
        double rad = Math.toRadians(angle);
        canvas.drawLine(cx, cy, cx + (float) Math.cos(rad) * r, cy + (float) Math.sin(rad) * r, paint);
        if (scanning) {
            // At 3 degrees per frame, a full turn takes 120 frames, about 2 s at 60 fps.
            angle = (angle + 3f) % 360f;
            postInvalidateOnAnimation();
        }
    }
}
