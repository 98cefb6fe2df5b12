/*
 * Drives a zoomable viewport from touch gestures in mode 1, the mode the ZoomGestureState
 * constructor selects; the HomeActivity constructor selects mode 0 and keeps the activity and
 * binding. In mode 1 every handler works on the shared ZoomGestureState. onDown stops a running
 * fling and snapshots the current viewport, onScroll shifts the viewport by the drag converted to
 * viewport units, onFling starts an OverScroller fling in surface pixels, and onDoubleTap arms the
 * zoomer around the tapped point. onScroll, onDown and onDoubleTap pass any other mode to the
 * superclass, while onFling runs its branch whatever the mode.
 */
package app.home

// Mode 1 of SwipeGestureListener: hellocharts' chart pan, fling and zoom handling (library internals that no job
// reaches); off the build (exclusion list). SwipeGestureListener keeps mode 0, the home screen's swipes.

import android.content.Context
import android.graphics.Point
import android.graphics.PointF
import android.os.SystemClock
import android.util.Log
import android.view.GestureDetector
import android.view.MotionEvent
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import android.widget.OverScroller
import app.common.ScrollState
import app.geometry.ViewportBounds
import app.gesture.ZoomGestureState
import app.gesture.Zoomer
import app.keyboard.SoftKeyboard
import app.log.Logger
import app.prefs.Prefs
import app.scroll.ScrollerHolder
import aris.hacker.launcher.ui.HomeActivity
import com.bumptech.glide.ActiveKeyboard
import com.google.android.gms.internal.ads.FragmentHomeBinding
import kotlin.math.abs

class SwipeGestureListenerLibraryKinds private constructor(
    private val mode: Int,
    private val host: Any,
    private val state: Any
) : GestureDetector.SimpleOnGestureListener() {
    constructor(activity: HomeActivity, binding: FragmentHomeBinding) : this(0, activity, binding)
    constructor(gestureState: ZoomGestureState) : this(1, ScrollState(6), gestureState)

    override fun onFling(
        e1: MotionEvent?, e2: MotionEvent, velocityX: Float, velocityY: Float
    ) = when (mode) {
        // mode 0, the home screen's swipes, compiles in SwipeGestureListener.kt
        else -> {
            // Returns true whenever scrolling is enabled, even for a slow fling; otherwise it
            // returns false without touching the scroller.
            val gestureState = state as ZoomGestureState
            var handled = false
            if (gestureState.scrollEnabled) {
                val fling = gestureState.fling
                // Velocities are negated because the viewport moves opposite to the finger: a
                // fling to the right (positive velocityX) sends the surface position towards
                // smaller x.
                val flingVelocityX = (-velocityX).toInt()
                val flingVelocityY = (-velocityY).toInt()
                val viewport = gestureState.viewport
                val surfaceSize = fling.surfaceSize as Point
                // Fills fling.surfaceSize, which the start position and fling bounds below read.
                viewport.computeScrollSurfaceSize(surfaceSize)
                val currentViewport = viewport.currentViewport
                val startViewport = fling.viewport as ViewportBounds
                startViewport.set(currentViewport)
                val surfaceWidth = surfaceSize.x.toFloat()
                val maxViewport = viewport.maxViewport
                // Maps the viewport's left edge into surface pixels. With maxViewport left 0 and
                // width 100, a current left of 25 and a 400 px surface, startX is 25 * 400 / 100 =
                // 100.
                val startX = ((startViewport.left - maxViewport.left) * surfaceWidth / maxViewport.width()).toInt()
                val surfaceHeight = surfaceSize.y.toFloat()
                // Y is measured down from maxViewport.bottom, so a viewport at the maximum bottom
                // starts at 0. A max bottom of 100, a start bottom of 80, a height of 100 and a
                // 300 px surface give startY 20 * 300 / 100 = 60.
                val startY = ((maxViewport.bottom - startViewport.bottom) * surfaceHeight / maxViewport.height()).toInt()
                // Any fling still running is cut off, so the new one starts from the snapshot
                // rather than from a half-finished animation.
                val scroller = fling.scroller as ScrollerHolder
                (scroller.scroller as OverScroller).abortAnimation()
                val contentRect = viewport.contentRect
                val width = contentRect.width()
                val height = contentRect.height()
                // The range is the surface size minus the content size plus 1: a 400 px surface
                // over 200 px of content lets x run from 0 to 201.
                val maxX = surfaceSize.x - width + 1
                val maxY = surfaceSize.y - height + 1
                (scroller.scroller as OverScroller)
                    .fling(startX, startY, flingVelocityX, flingVelocityY,
                        0, maxX,
                        0, maxY)
                handled = true
            }
            handled
        }
    }

    override fun onScroll(
        e1: MotionEvent?, e2: MotionEvent, distanceX: Float, distanceY: Float
    ) = when (mode) {
        1 -> {
            var handled = false
            val gestureState = state as ZoomGestureState
            if (gestureState.scrollEnabled) {
                val fling = gestureState.fling
                val viewport = gestureState.viewport
                val maxViewport = viewport.maxViewport
                val currentViewport = viewport.currentViewport
                // Each flag says whether the current viewport stops short of the maximum viewport
                // on that side, compared in viewport units.
                val canScrollLeft = currentViewport.left > maxViewport.left
                val canScrollRight = currentViewport.right < maxViewport.right
                val canScrollBottom = currentViewport.bottom < maxViewport.bottom
                val canScrollTop = currentViewport.top > maxViewport.top
                // A drag counts on an axis only if there is room in its direction: a distanceX of
                // 0 or less needs room on the left, and 0 or more needs room on the right. Here &&
                // binds before ||, so a zero distance passes if either side has room.
                val tryScrollX = canScrollLeft && distanceX <= 0f || canScrollRight && distanceX >= 0f
                val tryScrollY = canScrollBottom && distanceY <= 0f || canScrollTop && distanceY >= 0f
                if (tryScrollX || tryScrollY) {
                    viewport.computeScrollSurfaceSize(fling.surfaceSize as Point)
                    val contentRect = viewport.contentRect
                    // The pixel distance is scaled by viewport size over content size: a viewport
                    // 50 units wide drawn over 500 px moves 2 units for a 20 px drag. The Y offset
                    // is sign-flipped before it is added to bottom.
                    val offsetX = currentViewport.width() * distanceX / contentRect.width()
                    val offsetY = currentViewport.height() * -distanceY / contentRect.height()
                    viewport.setViewportBottomLeft(currentViewport.left + offsetX, currentViewport.bottom + offsetY)
                }
                // True only when at least one axis could scroll; both offsets are applied together
                // even if only one axis passed its check.
                handled = tryScrollX || tryScrollY
            }
            handled
        }
        else -> super.onScroll(e1, e2, distanceX, distanceY)
    }

    /**
     * In mode 1 a touch-down stops any running fling and copies the current viewport into
     * fling.viewport, returning true only when scrolling is enabled.
     */
    override fun onDown(e: MotionEvent) = when (mode) {
        1 -> {
            val gestureState = state as ZoomGestureState
            var handled = false
            if (gestureState.scrollEnabled) {
                val fling = gestureState.fling
                val viewport = gestureState.viewport
                ((fling.scroller as ScrollerHolder).scroller as OverScroller).abortAnimation()
                (fling.viewport as ViewportBounds).set(viewport.currentViewport)
                handled = true
            }
            handled
        }
        else -> super.onDown(e)
    }

    override fun onDoubleTap(e: MotionEvent) = when (mode) {
        1 -> {
            val gestureState = state as ZoomGestureState
            var handled = false
            // When double tapping just zoom in a fixed amount.
            if (gestureState.zoomEnabled) {
                val zoom = gestureState.zoom
                val viewport = gestureState.viewport
                val zoomer = zoom.zoomer as Zoomer
                // The old zoom is marked finished and the start viewport snapshotted before the
                // hit test, so a tap outside the content still stops it but returns false.
                zoomer.finished = true
                (zoom.startViewport as ViewportBounds).set(viewport.currentViewport)
                // hitTest fills focalPoint from the tap. Only a hit restarts the zoomer, with a
                // new start time, currentZoom 1 and endZoom 0.25.
                if (viewport.hitTest(e.x, e.y, zoom.focalPoint as PointF)) {
                    zoomer.startTime = SystemClock.elapsedRealtime()
                    zoomer.endZoom = 0.25f
                    zoomer.finished = false
                    zoomer.currentZoom = 1f
                    handled = true
                }
            }
            handled
        }
        else -> super.onDoubleTap(e)
    }
}
