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
import com.bumptech.glide.e_2
import com.google.android.gms.internal.ads.vh
import kotlin.math.abs

class SwipeGestureListenerLibraryKinds private constructor(
    private val mode: Int,
    private val host: Any,
    private val state: Any
) : GestureDetector.SimpleOnGestureListener() {
    /**
     * Mode 0 handles home-screen swipes for the activity and its binding. Mode 1 handles pan,
     * fling and zoom for a zoomable viewport.
     */
    constructor(activity: HomeActivity, binding: vh) : this(0, activity, binding)
    constructor(gestureState: ZoomGestureState) : this(1, ScrollState(6), gestureState)

    override fun onFling(
        e1: MotionEvent?, e2: MotionEvent, velocityX: Float, velocityY: Float
    ) = when (mode) {
        0 -> {
            val message = "onFling: velocityX = $velocityX, velocityY = $velocityY"
            if (Logger.enabled) {
                Log.d("HomeActivity", message)
            }
            // Only mostly vertical flings act; a fling with more horizontal than vertical speed
            // falls through to the default handling.
            if (abs(velocityY) > abs(velocityX)) {
                val activity = host as HomeActivity
                val keyboardMessage = "onFling: mIsKeyboardVisible = ${activity.isKeyboardVisible}"
                if (Logger.enabled) {
                    Log.d("HomeActivity", keyboardMessage)
                }
                val binding = state as vh
                when {
                    // A downward fling needs more than 1000 px/s while an upward one needs more
                    // than 3000, so upward swipes must be deliberate. Both default to enabled when
                    // the preference is unset.
                    velocityY > 1000f -> if (activity.isKeyboardVisible) {
                        if (Prefs.preferences().getBoolean("swipe_to_toggle_keyboard", true)) {
                            val input: View = binding.b as EditText
                            val ref = e_2.e
                            if (ref != null) {
                                (ref.get() as SoftKeyboard?)?.hide()
                            } else {
                                (input.context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager)
                                    .hideSoftInputFromWindow(input.windowToken, 0)
                            }
                        }
                    } else if (Prefs.preferences().getBoolean("swipe_down_to_status_bar", true)) {
                        val context = (binding.b as EditText).context
                        if (Logger.enabled) {
                            Log.d("InputHelper", "slideDownStatusBar: ")
                        }
                        // Expanding the notification panel goes through reflection on the
                        // "statusbar" service. Any failure (missing method, access denied) is
                        // caught and printed, so the fling still completes.
                        try {
                            val statusBar = context.getSystemService("statusbar")
                            Class.forName("android.app.StatusBarManager")
                                .getMethod("expandNotificationsPanel").invoke(statusBar)
                        } catch (e: Throwable) {
                            e.printStackTrace()
                        }
                    }
                    // With the keyboard up, a strong upward fling opens the drawer. With it
                    // hidden, the same fling shows the keyboard instead.
                    velocityY < -3000f -> if (activity.isKeyboardVisible) {
                        if (Prefs.preferences().getBoolean("swipe_up_to_open_drawer", true)) {
                            activity.drawer.open()
                        }
                    } else {
                        if (Prefs.preferences().getBoolean("swipe_to_toggle_keyboard", true)) {
                            e_2.n(binding.b as EditText)
                        }
                    }
                }
            }
            // Mode 0 always returns the default result, so the host still sees the fling as
            // unhandled after acting on it.
            super.onFling(e1, e2, velocityX, velocityY)
        }
        else -> {
            val gestureState = state as ZoomGestureState
            var handled = false
            if (gestureState.scrollEnabled) {
                val fling = gestureState.fling
                // Velocities are negated because the scroller moves the content surface opposite
                // to the finger direction.
                val flingVelocityX = (-velocityX).toInt()
                val flingVelocityY = (-velocityY).toInt()
                val viewport = gestureState.viewport
                val surfaceSize = fling.surfaceSize as Point
                viewport.computeScrollSurfaceSize(surfaceSize)
                val currentViewport = viewport.currentViewport
                val startViewport = fling.viewport as ViewportBounds
                startViewport.set(currentViewport)
                val surfaceWidth = surfaceSize.x.toFloat()
                val maxViewport = viewport.maxViewport
                // The start position maps viewport offsets to surface pixels. With the max left at
                // 0, width 10, a 1000 px surface and a viewport left of 2.5, startX is 250.
                val startX = ((startViewport.left - maxViewport.left) * surfaceWidth / maxViewport.width()).toInt()
                val surfaceHeight = surfaceSize.y.toFloat()
                // Y counts down from the max bottom, so a viewport touching the max bottom starts
                // at 0.
                val startY = ((maxViewport.bottom - startViewport.bottom) * surfaceHeight / maxViewport.height()).toInt()
                val scroller = fling.scroller as ScrollerHolder
                (scroller.scroller as OverScroller).abortAnimation()
                val contentRect = viewport.contentRect
                val width = contentRect.width()
                val height = contentRect.height()
                // The scroll range is the surface size minus the visible content size, plus one. A
                // 1000 px surface with 400 px of content allows x from 0 to 601.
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
                val canScrollLeft = currentViewport.left > maxViewport.left
                val canScrollRight = currentViewport.right < maxViewport.right
                val canScrollBottom = currentViewport.bottom < maxViewport.bottom
                val canScrollTop = currentViewport.top > maxViewport.top
                // Scrolling on an axis is only tried when the viewport has room in the direction
                // of travel. A zero distance counts for either side.
                val tryScrollX = canScrollLeft && distanceX <= 0f || canScrollRight && distanceX >= 0f
                val tryScrollY = canScrollBottom && distanceY <= 0f || canScrollTop && distanceY >= 0f
                if (tryScrollX || tryScrollY) {
                    viewport.computeScrollSurfaceSize(fling.surfaceSize as Point)
                    val contentRect = viewport.contentRect
                    val offsetX = currentViewport.width() * distanceX / contentRect.width()
                    // Y is negated because screen y grows downward while the viewport bottom grows
                    // upward.
                    val offsetY = currentViewport.height() * -distanceY / contentRect.height()
                    viewport.setViewportBottomLeft(currentViewport.left + offsetX, currentViewport.bottom + offsetY)
                }
                // Returns true only when some axis could move, so parent views can take over a
                // scroll at the edge.
                handled = tryScrollX || tryScrollY
            }
            handled
        }
        else -> super.onScroll(e1, e2, distanceX, distanceY)
    }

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
                // The zoomer is marked finished before the hit test so a miss leaves no
                // half-started zoom.
                zoomer.finished = true
                (zoom.startViewport as ViewportBounds).set(viewport.currentViewport)
                if (viewport.hitTest(e.x, e.y, zoom.focalPoint as PointF)) {
                    zoomer.startTime = SystemClock.elapsedRealtime()
                    // The zoom runs from 1 to 0.25 toward the tapped focal point.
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
