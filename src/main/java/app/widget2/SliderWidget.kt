/*
 * Drives a two-mode launcher panel chosen by variant: mode 0 shows battery level, tints status
 * icons and spins two radio images, and every other mode runs staggered bar animations. The host
 * calls inflateView to pick the layout, then runAction, onResume, onApplyColor and onBatteryLevel.
 * These all read views from rootView by id, so they rely on the inflated layout containing those
 * ids. In bar mode, animateChildren starts each row, and PanelEndListener receives this widget
 * back along with a phase flag.
 */
package app.widget2

import android.animation.ValueAnimator
import android.content.Context
import android.graphics.PorterDuff.Mode
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.Animation
import android.view.animation.DecelerateInterpolator
import android.view.animation.LinearInterpolator
import android.view.animation.RotateAnimation
import android.widget.ImageView
import android.widget.TextView

import app.view.anim.ProgressUpdateListener
import aris.hacker.launcher.R
import aris.hacker.launcher.view.progress.HorizontalBarProgressView
import aris.hacker.launcher.view.progress.LineProgressView

import java.util.Random
import kotlin.math.absoluteValue

/**
 * Variant 0 shows the battery and radio panel; any other variant shows the animated progress bars.
 */
class SliderWidget(
    context: Context,
    val variant: Int,
) : BatteryStatusMonitor(context) {

    /**
     * Only variant 0 reacts to battery updates; other variants ignore the level. A level of 42
     * animates the line bar to 42 and sets the label to "BATTERY 42%".
     */
    override fun onBatteryLevel(level: Int) {
        when (variant) {
            0 -> {
                LineProgressView.animateTo(rootView.findViewById<LineProgressView>(R.id.batteryProgressView), level)
                rootView.findViewById<TextView>(R.id.batteryStatus).text = "BATTERY $level%"
            }
        }
    }

    /**
     * Both branches call super.runAction(then) before starting their own animations. Variant 0
     * then sets off endless rotations, and the other variants expand the progress rows.
     */
    override fun runAction(then: () -> Unit) {
        when (variant) {
            0 -> {
                super.runAction(then)
                rootView.findViewById<ImageView>(R.id.img_widget_radio_wave).apply {
                    RotateAnimation(
                        0F,
                        360F,
                        Animation.RELATIVE_TO_SELF,
                        .5f,
                        Animation.RELATIVE_TO_SELF,
                        .5f,
                    ).apply {
                        // One clockwise turn takes 8 s around the image's centre, because both
                        // pivots are 0.5 relative to self. RESTART with INFINITE repeats it with
                        // no end.
                        duration = 8000L
                        interpolator = LinearInterpolator()
                        repeatCount = Animation.INFINITE
                        repeatMode = Animation.RESTART
                        startAnimation(this)
                    }
                }
                rootView.findViewById<ImageView>(R.id.img_widget_network).apply {
                    RotateAnimation(
                        0F,
                        -360F,
                        Animation.RELATIVE_TO_SELF,
                        .5f,
                        Animation.RELATIVE_TO_SELF,
                        .5f,
                    ).apply {
                        // The network image turns the other way, since it goes to -360, and
                        // faster, with one turn every 6.5 s. The two images therefore drift out of
                        // step.
                        duration = 6500L
                        interpolator = LinearInterpolator()
                        repeatCount = Animation.INFINITE
                        repeatMode = Animation.RESTART
                        startAnimation(this)
                    }
                }
            }
            else -> {
                super.runAction(then)
                // true takes the pop-in path, so every row scales up from zero before its bar
                // moves.
                animateChildren(true)
            }
        }
    }

    override fun onResume() {
        super.onResume()
        when (variant) {
            // Only variant 1 has a start step. The flag is cleared before animating, so one pending
            // request gives at most one run.
            1 -> if (paused) {
                paused = false
                animateChildren(false)
            }
        }
    }

    /**
     * MULTIPLY tints the icons while keeping their shading. Variant 0 tints the battery and radio
     * views, and every other variant tints each bar row plus the GPS and v2/v3 views.
     */
    override fun onApplyColor(color: Int) {
        when (variant) {
            0 -> {
                rootView.findViewById<LineProgressView>(R.id.batteryProgressView).setColor(color)
                rootView.findViewById<TextView>(R.id.batteryStatus).setTextColor(color)
                rootView.findViewById<ImageView>(R.id.wifi_status_image).setColorFilter(
                    color,
                    Mode.MULTIPLY
                )
                rootView.findViewById<ImageView>(R.id.img_widget_radio_state).setColorFilter(
                    color,
                    Mode.MULTIPLY,
                )
                rootView.findViewById<ImageView>(R.id.img_widget_radio_wave).setColorFilter(
                    color,
                    Mode.MULTIPLY,
                )
                rootView.findViewById<ImageView>(R.id.img_widget_network).setColorFilter(
                    color,
                    Mode.MULTIPLY,
                )
                rootView.findViewById<ImageView>(R.id.img_Volume).setColorFilter(
                    color,
                    Mode.MULTIPLY,
                )
            }
            else -> {
                rootView.findViewById<ImageView>(R.id.fc_widget_state_image).setColorFilter(
                    color,
                    Mode.MULTIPLY,
                )
                rootView.findViewById<TextView>(R.id.textview_v3).setTextColor(color)

                // Each child of progress_group_view must contain an atv_progress_view and an
                // atv_val. Otherwise findViewById returns null and the call fails.
                rootView.findViewById<ViewGroup>(R.id.progress_group_view).apply {
                    for (i in 0 until childCount) {
                        this.getChildAt(i).apply {
                            findViewById<HorizontalBarProgressView>(R.id.atv_progress_view).setBarColor(
                                color,
                            )
                            findViewById<TextView>(R.id.atv_val).setTextColor(color)
                        }
                    }
                }
                rootView.findViewById<TextView>(R.id.textview_v2).setTextColor(color)
                rootView.findViewById<HorizontalBarProgressView>(R.id.progress_view_v2).setBarColor(
                    color,
                )
                rootView.findViewById<TextView>(R.id.tv_gps).setTextColor(color)
                rootView.findViewById<ImageView>(R.id.iv_gps_state).setColorFilter(
                    color,
                    Mode.MULTIPLY,
                )
            }
        }
    }

    /**
     * attachToRoot is false, so the caller adds the returned view to parent itself.
     */
    override fun inflateView(parent: ViewGroup): View {
        return when (variant) {
            0 -> LayoutInflater.from(viewContext).inflate(R.layout.widget_2_progress, parent, false)
            else -> LayoutInflater.from(viewContext)
                .inflate(R.layout.widget_2_progress_2, parent, false)
        }
    }

    /**
     * When expand is true, each row scales from 0 to 1, and PanelEndListener takes over once that
     * animation ends. When it is false, the scaling is skipped and the rows go straight to
     * animateBar.
     */
    fun animateChildren(expand: Boolean) {
        val parent = rootView.findViewById<ViewGroup>(R.id.progress_group_view)
        val count = parent.childCount
        for (i in 0..<count) {
            (parent.getChildAt(i) as ViewGroup).apply {
                // Each row's id is replaced by its index, so the rows end up with ids 0 to
                // count-1.
                id = i
                if (expand) {
                    scaleX = 0F
                    scaleY = 0F
                    alpha = 1F
                    animate().run {
                        scaleX(1F)
                        scaleY(1F)
                        duration = 800L
                        // The rows start in sequence, one after another. For example, row 2 waits
                        // 400 ms and then grows for 800 ms, finishing at 1200 ms.
                        startDelay = 200L * i
                        interpolator = DecelerateInterpolator()
                        // The listener gets this item and the panel, with 0 marking the expand
                        // phase. animateBar passes 1 for the progress phase.
                        setListener(PanelEndListener(this@SliderWidget, this@apply, 0))
                    }.run {
                        start()
                    }
                } else {
                    alpha = 1F
                    animateBar(this)
                }
            }
        }
    }

    fun animateBar(group: ViewGroup) {
        // Casts assume that each row's first child is the bar and its second child is the label.
        // Any other order throws ClassCastException.
        val progressView = group.getChildAt(0) as HorizontalBarProgressView
        val textView = group.getChildAt(1) as TextView
        // nextInt(100) yields a target from 0 to 99, so the bar never reaches 100.
        val newProgress: Int = Random().nextInt(100).absoluteValue
        // Moves from the bar's current progress to the new target in 200 ms.
        // ProgressUpdateListener pushes each frame's value to the bar and label, and
        // PanelEndListener receives the row with phase 1 when the animation ends.
        ValueAnimator.ofInt(progressView.progress, newProgress).run {
            duration = 200L
            addUpdateListener(ProgressUpdateListener(progressView, textView, 2))
            addListener(PanelEndListener(this@SliderWidget, group, 1))
            start()
        }
    }
}
