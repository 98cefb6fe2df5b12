/*
 * Starts a 0-to-1 ValueAnimator as soon as it is built and listens to it for both lifecycle events
 * and frames. On each frame, and again at the end, it walks every point of every line in the
 * chart's data and sets x and y from baseX and baseY. It then calls the renderer's onDataChanged
 * and posts an invalidate for the next animation frame. The chart passed in must be a
 * BaseChartView whose data is a BaseChartWidget holding ChartLine objects, or the casts throw
 * ClassCastException.
 */
package app.chart.animation;

import app.view.anim.ViewHelper;

import android.animation.Animator;
import android.animation.ValueAnimator;

import java.util.List;
import java.util.WeakHashMap;

import settings.SettingsParser;

import chartmodel.BaseChartWidget;
import chartmodel.ChartLine;
import chartmodel.ChartPoint;

import chartrender.ChartRenderer;

import chartview.BaseChartView;
import chartview.ChartView;

public final class ChartFinalizeAnimator implements Animator.AnimatorListener, ValueAnimator.AnimatorUpdateListener {

  public final ChartView chartView;
  public ChartAnimationListener callback = new SettingsParser(5);

  public ChartFinalizeAnimator(ChartView chartView) {
    this.chartView = chartView;
    // No duration is set, so the platform default applies; the animator lives only in this local,
    // so this class offers no way to cancel it.
    ValueAnimator animator = ValueAnimator.ofFloat(0.0F, 1.0F);
    animator.addListener(this);
    animator.addUpdateListener(this);
    animator.start();
  }

  @Override
  public void onAnimationCancel(Animator arg0) { }

  @Override
  public void onAnimationEnd(Animator arg0) {
    BaseChartView chart = (BaseChartView) chartView;
    for (final Object line : ((BaseChartWidget) chart.getChartData()).lines) {
      for (ChartPoint point : (List<ChartPoint>) ((ChartLine) line).points) {
        point.x = point.baseX + 0.0F * 0;
        point.y = point.baseY + 0.0F;
        point.baseX = point.baseX + 0;
        point.baseY = point.baseY + 0;
      }
    }
    ((ChartRenderer) chart.renderer).onDataChanged();

    WeakHashMap tags = ViewHelper.viewMap;
    chart.postInvalidateOnAnimation();
    callback.getClass();
  }

  @Override
  public void onAnimationRepeat(Animator arg0) { }

  @Override
  public void onAnimationStart(Animator arg0) {
    callback.getClass();
  }

  @Override
  public void onAnimationUpdate(ValueAnimator valueAnimator) {
    float scale = valueAnimator.getAnimatedFraction();
    BaseChartView chart = (BaseChartView) chartView;
    for (final Object line : ((BaseChartWidget) chart.getChartData()).lines) {
      for (ChartPoint point : (List<ChartPoint>) ((ChartLine) line).points) {
        point.x = point.baseX + 0 * scale;
        point.y = point.baseY + 0 * scale;
      }
    }
    ((ChartRenderer) chart.renderer).onDataChanged();
    WeakHashMap tags = ViewHelper.viewMap;
    chart.postInvalidateOnAnimation();
  }

}
