/*
 * Turns pinch gestures into a new visible data window for the chart held by a ZoomGestureState.
 * Each scale event resizes the renderer's visible area and hands the viewport the new bounds,
 * anchored at the gesture focus. It returns true only when scaling is enabled and the focus maps
 * to a data point.
 */
package app.gesture;

import android.graphics.PointF;
import android.view.ScaleGestureDetector;

public final class ScaleListener extends ScaleGestureDetector.SimpleOnScaleGestureListener {
  public final ZoomGestureState owner;

  public ScaleListener(ZoomGestureState owner) { this.owner = owner; }

  @Override
  public final boolean onScale(ScaleGestureDetector detector) {
    if (owner.scaleEnabled) {
      float scaleFocusX;
      float scaleFocusY;

      // Inverts the factor around 1: a spread of 1.25 gives 0.75, which shrinks the visible range,
      // so the chart zooms in.
      float scale = 2f - detector.getScaleFactor();
      // An infinite factor leaves the size unchanged.
      if (Float.isInfinite(scale)) {
        scale = 1.0f;
      }

      scaleFocusX = detector.getFocusX();
      scaleFocusY = detector.getFocusY();

      final float newWidth = owner.renderer.visibleArea.width() * scale;
      final float newHeight = owner.renderer.visibleArea.height() * scale;

      final PointF point = (PointF) owner.viewport.fourth;
      if (owner.renderer.toDataPoint(scaleFocusX, scaleFocusY, point)) {

        // Keep the data point under the focus at the same screen position.
        float left = point.x
            - newWidth / owner.renderer.contentRect.width() * (scaleFocusX - owner.renderer.contentRect.left);
        // Adds because data y grows upward while screen y grows downward, which is also why the
        // bottom is top minus newHeight.
        float top = newHeight / owner.renderer.contentRect.height()
            * (scaleFocusY - owner.renderer.contentRect.top) + point.y;

        owner.viewport.drawBorder(owner.renderer, left, top, left + newWidth, top - newHeight);
        return true;
      }

    }
    return false;
  }
}
