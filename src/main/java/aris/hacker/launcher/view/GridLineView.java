/*
 * Draws a grid of faint lines every 20 dp, with a 2-pixel outline around the view. One colour
 * drives both: setBoundaryColor sets the outline paint and a translucent copy for the lines, then
 * repaints.
 */
package aris.hacker.launcher.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import androidx.core.graphics.ColorUtils;

/** A square grid with a solid boundary, behind the radar map. */
public final class GridLineView extends View {
    private final Paint boundaryPaint = new Paint();
    private final Paint linePaint = new Paint();

    public GridLineView(Context context, AttributeSet attrs) {
        super(context, attrs);
        boundaryPaint.setStyle(Paint.Style.STROKE);
        boundaryPaint.setStrokeWidth(2f);
        setBoundaryColor(Color.GREEN);
    }

    public void setBoundaryColor(int color) {
        boundaryPaint.setColor(color);
        // Alpha 68 of 255, about 27% opacity, keeps the grid lines fainter than the boundary.
        linePaint.setColor(ColorUtils.setAlphaComponent(color, 68));
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float step = 20 * getResources().getDisplayMetrics().density;
        // Starting at step skips a line on the left edge, where the boundary is drawn. On a
        // density-2 screen, for example, lines fall every 40 px.
        for (float x = step; x < getWidth(); x += step) {
            canvas.drawLine(x, 0, x, getHeight(), linePaint);
        }
        for (float y = step; y < getHeight(); y += step) {
            canvas.drawLine(0, y, getWidth(), y, linePaint);
        }
        canvas.drawRect(1, 1, getWidth() - 1, getHeight() - 1, boundaryPaint);
    }
}
