/*
 * Draws a battery icon in one colour, scaled to the view's size: a small cap bar at the top, a
 * stroked body below it and a filled level inside. setColor and setPercent store a value and call
 * invalidate, so onDraw repaints from the stored fields.
 */
package aris.hacker.launcher.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

/** A battery gauge: an outlined cell with a terminal cap, filled from the bottom to the percent. */
public final class BatteryView extends View {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private int percent;
    private int color = Color.WHITE;

    public BatteryView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setColor(int color) {
        this.color = color;
        invalidate();
    }

    public void setPercent(int percent) {
        // Clamps to 0..100, so 150 becomes 100 and -5 becomes 0, which keeps the fill inside the
        // body.
        this.percent = Math.max(0, Math.min(100, percent));
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float w = getWidth(), h = getHeight(), cap = h * 0.08f, stroke = Math.max(1f, w * 0.06f);
        paint.setColor(color);
        paint.setStyle(Paint.Style.FILL);
        canvas.drawRect(w * 0.3f, 0, w * 0.7f, cap, paint);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(stroke);
        canvas.drawRect(stroke / 2, cap + stroke / 2, w - stroke / 2, h - stroke / 2, paint);
        paint.setStyle(Paint.Style.FILL);
        float inner = h - cap - 2 * stroke;
        // The fill rises from the bottom inner edge. For example, with w=50 and h=100: cap=8,
        // stroke=3, inner=86, and at 50% the fill spans from y=52.5 to y=95.5.
        canvas.drawRect(stroke * 1.5f, h - stroke * 1.5f - inner * percent / 100f, w - stroke * 1.5f, h - stroke * 1.5f, paint);
    }
}
