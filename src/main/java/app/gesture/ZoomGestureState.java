/*
 * Holds the shared state for chart touch handling: detectors, enable flags and three selections.
 * selectPointAt hit-tests a touch against each point of each line in the LineRenderer and stores
 * the hit in the renderer's selection. It also keeps the prior hit in currentViewport and the new
 * one in previousViewport. It returns false when the new hit is a different point from the prior
 * one, and otherwise reports whether a point was hit. chartView must be a LineRenderer, or the
 * casts throw.
 */
package app.gesture;

import android.view.GestureDetector;
import android.view.ScaleGestureDetector;

import app.theme.init.InstantSearchDao;

import chart.ZoomViewport;

import chartutil.Units;

import chartview.ChartHost;

import app.data.SlotHolder;

import java.util.List;

import model.DataPoint;
import model.Selection;
import model.Series;

import render.LineRenderer;
import render.Renderer;

public final class ZoomGestureState {

  public Renderer chartView;
  public ZoomViewport renderer;

  public boolean zoomEnabled;
  public GestureDetector gestureDetector;
  public ScaleGestureDetector scaleDetector;
  public boolean scaleEnabled;
  public boolean panning;

  public Selection startViewport;
  public Selection previousViewport;
  public Selection currentViewport;

  public ChartHost touchPoint;
  public SlotHolder viewport;
  public InstantSearchDao scroller;
  public boolean scrollEnabled;

  public final boolean selectPointAt(float x, float y) {

    // Moves the last hit into currentViewport and clears previousViewport, so after the loop they
    // hold the prior hit and the new one.
    currentViewport.first = previousViewport.first;
    currentViewport.second = previousViewport.second;
    currentViewport.kind = previousViewport.kind;
    previousViewport.clear();

    LineRenderer c = ((LineRenderer) chartView);
    Selection selection = c.selection;
    // Clearing first means a touch that misses every point leaves no selection.
    selection.clear();
    // Increments for every line, including lines skipped for having no points, so it stays the
    // line's list position.
    int dataIndex = 0;
    for (Series line : (List<Series>) c.dataProvider.getLineChartData().lines) {
      if (LineRenderer.hasPoints(line)) {
        int pointIndex = 0;
        float valueX, valueY, radius;
        double dx;

        int diameter = Units.dpToPx(line.pointRadius, c.density);
        for (DataPoint point : (List<DataPoint>) line.points) {
          valueX = c.mapper.toPixelX(point.x);
          valueY = c.mapper.toPixelY(point.y);
          // The hit radius is the touch tolerance plus the point radius converted from dp.
          radius = c.touchTolerance + diameter;

          // For example, a radius of 10 allows dx² + dy² up to 200, which is about 14.1 px from
          // the point.
          dx = Math.pow(x - valueX, 2.0);
          // The touch counts when it lies within the tolerance around the point.
          if (Math.pow(y - valueY, 2.0) + dx <= Math.pow(radius, 2.0) * 2.0) {
            // Later matches overwrite earlier ones, so among overlapping points the last in list
            // order wins.
            selection.first = dataIndex;
            selection.second = pointIndex;
            selection.kind = 2;
          }
          ++pointIndex;
        }
      }
      ++dataIndex;
    }

    if (selection.isSet()) {
      Selection selected = ((LineRenderer) chartView).selection;
      previousViewport.first = selected.first;
      previousViewport.second = selected.second;
      previousViewport.kind = selected.kind;
    }

    // Moving from one point to a different point returns false, even though a selection is now
    // set.
    if (currentViewport.isSet() && previousViewport.isSet() && !currentViewport.equals(previousViewport)) {
      return false;
    }
    return ((LineRenderer) chartView).selection.isSet();
  }
}
