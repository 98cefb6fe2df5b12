/*
 * Animates a chart's viewport by interpolating each edge from startViewport to targetViewport over
 * 300 ms and pushing the result to the chart on every frame. The constructor only wires the
 * listeners. Whoever starts animator must fill startViewport and targetViewport first, since
 * onAnimationUpdate reads them live.
 */
package app.chart.animation;

import android.animation.Animator;
import android.animation.ValueAnimator;

import lecho.lib.hellocharts.animation.ChartAnimationListener;
import lecho.lib.hellocharts.animation.DummyChartAnimationListener;

import lecho.lib.hellocharts.model.Viewport;

import lecho.lib.hellocharts.view.Chart;

public final class ViewportAnimator implements Animator.AnimatorListener, ValueAnimator.AnimatorUpdateListener {

  public final Chart chartView;
  public final ValueAnimator animator;
  public final Viewport startViewport = new Viewport();
  public final Viewport targetViewport = new Viewport();
  /**
   * Reused for every frame instead of allocating a new Viewport per update.
   */
  public final Viewport currentViewport = new Viewport();

  public ChartAnimationListener callback = new DummyChartAnimationListener();

  public ViewportAnimator(Chart chartView) {
    this.chartView = chartView;
    animator = ValueAnimator.ofFloat(0.0F, 1.0F);
    animator.addListener(this);
    animator.addUpdateListener(this);
    animator.setDuration(300L);
  }

  @Override
  public void onAnimationCancel(Animator animation) { }

  @Override
  public void onAnimationEnd(Animator animation) {
    // Setting targetViewport exactly makes the final edges independent of the last fraction
    // delivered; ValueAnimator.cancel also calls onAnimationEnd, so a cancelled run snaps to the
    // target too.
    chartView.setCurrentViewport(targetViewport);
    callback.getClass();
  }

  @Override
  public void onAnimationRepeat(Animator animation) { }

  @Override
  public void onAnimationStart(Animator animation) {
    callback.getClass();
  }

  @Override
  public void onAnimationUpdate(ValueAnimator animator) {
    float fraction = animator.getAnimatedFraction();
    float targetLeft = targetViewport.left;
    float startLeft = startViewport.left;
    float targetTop = targetViewport.top;
    float startTop = startViewport.top;
    float targetRight = targetViewport.right;
    float startRight = startViewport.right;
    float targetBottom = targetViewport.bottom;
    float startBottom = startViewport.bottom;

    // Linear mix: with startLeft 0, targetLeft 10 and fraction 0.25, left becomes 0 + 10 × 0.25 =
    // 2.5.
    currentViewport.left = startLeft + (targetLeft - startLeft) * fraction;
    currentViewport.top = startTop + (targetTop - startTop) * fraction;
    currentViewport.right = startRight + (targetRight - startRight) * fraction;
    currentViewport.bottom = startBottom + (targetBottom - startBottom) * fraction;
    chartView.setCurrentViewport(currentViewport);
  }

}
