/*
 * A plain holder for a zoom animation's running flag, timing, decelerating interpolator and start
 * and end zoom.
 */
package app.gesture;

import android.view.animation.DecelerateInterpolator;

public final class ZoomAnimation {
  public boolean running;
  public long duration;
  public DecelerateInterpolator interpolator;

  public float startZoom;
  public float endZoom;
  public long startTime;

}
