/*
 * Builds one of two status cards and keeps it updated from the BatteryStatusMonitor callbacks it
 * overrides. The variant chosen at construction decides which layout inflateView loads, and every
 * override branches on it. The shared view fields hold different view types per variant, so the
 * casts in the overrides hold only when inflateView ran first with the same variant. In the ring
 * variant, runAction scales the memory bars in, and animateBar, together with listeners that
 * receive this holder, moves each bar to a random level. The extra map skips a bar whose id is
 * already marked. Variant 0 instead starts a terminal refresh and spins the date arc between
 * onResume and onPause.
 */
package app.widget2

import android.animation.ValueAnimator
import android.content.Context
import android.graphics.PorterDuff
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.Animation
import android.view.animation.DecelerateInterpolator
import android.view.animation.LinearInterpolator
import android.view.animation.RotateAnimation
import android.widget.ImageView
import android.widget.TextView
import app.actions.RefreshAction
import app.anim.BarAnimatorListener
import app.text.TextFormatter
import app.widget.ProgressAnimatorListener
import app.widget.NextBarAnimationListener
import aris.hacker.launcher.R
import aris.hacker.launcher.view.BatteryView
import aris.hacker.launcher.view.TerminalWindowView
import aris.hacker.launcher.view.progress.BarProgressView
import aris.hacker.launcher.view.progress.RingProgressView
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale
import java.util.Random

// Variant 0 shows battery, date and a terminal; any other variant shows ring clocks and memory bars.
class StatusWidgetHolder(context: Context, val variant: Int) : BatteryStatusMonitor(context) {

    /**
     * Holds a BatteryView in variant 0 and the hour ring otherwise. Like every lateinit field
     * here, reading it before inflateView throws UninitializedPropertyAccessException.
     */
    lateinit var primaryView: View

    /**
     * Holds the month TextView in variant 0 and the minute ring otherwise.
     */
    lateinit var secondaryView: View

    /**
     * Holds the day-number TextView in variant 0 and the second ring otherwise.
     */
    lateinit var tertiaryView: View

    /**
     * Holds the weekday TextView in variant 0 and the day-of-year ring otherwise.
     */
    lateinit var weekdayView: View

    /**
     * Holds the battery percent in variant 0 and the day number otherwise.
     */
    lateinit var primaryText: TextView

    /**
     * Holds the charge status text in variant 0 and the month abbreviation otherwise.
     */
    lateinit var secondaryText: TextView

    /**
     * Holds the clock text in variant 0 and the memory percent otherwise.
     */
    lateinit var tertiaryText: TextView

    /**
     * Holds the date arc image that spins in variant 0, or the bar group otherwise.
     */
    lateinit var animatedGroup: View

    /**
     * The format is pinned to English, so month names stay the same whatever the device locale is.
     */
    val monthFormat: SimpleDateFormat

    // Variant 1 keeps a map of bar ids to their animating mark, the others a weekday format.
    val extra: Any

    init {
        // Only variant 1 gets the map. Variant 0, and every variant above 1, gets the weekday
        // format.
        when (variant) {
            1 -> {
                monthFormat = SimpleDateFormat("MMM", Locale.ENGLISH)

                // Keys are bar ids, which animateBars sets to each bar's child index.
                val animatedBars = LinkedHashMap<Int, Boolean>()

                extra = animatedBars
            }
            else -> {
                monthFormat = SimpleDateFormat("MMM", Locale.ENGLISH)
                val weekday = SimpleDateFormat("EEE", Locale.ENGLISH)
                extra = weekday
            }
        }
    }

    override fun onApplyColor(color: Int) {
        when (variant) {
            0 -> {
                this.view.findViewById<TerminalWindowView>(R.id.terminalWidget).setColor(color)
                // MULTIPLY multiplies each colour channel, so white parts of the background take
                // the new colour and dark parts stay dark.
                this.view.findViewById<View>(R.id.batteryGraphWidget).background.setColorFilter(
                        color, PorterDuff.Mode.MULTIPLY)
                this.view.findViewById<View>(R.id.divider4).background.setColorFilter(
                        color, PorterDuff.Mode.MULTIPLY)
                this.view.findViewById<ImageView>(R.id.date_arc).setColorFilter(color)
                this.view.findViewById<TextView>(R.id.textView4).setTextColor(color)
                (this.primaryView as BatteryView).setColor(color)
                this.primaryText.setTextColor(color)
                this.secondaryText.setTextColor(color)
                this.tertiaryText.setTextColor(color)
                (this.secondaryView as TextView).setTextColor(color)
                (this.tertiaryView as TextView).setTextColor(color)
                (this.weekdayView as TextView).setTextColor(color)
            }
            else -> {
                this.primaryText.setTextColor(color)
                this.secondaryText.setTextColor(color)
                (this.weekdayView as RingProgressView).setThemeColor(color)
                this.tertiaryText.setTextColor(color)
                (this.primaryView as RingProgressView).setThemeColor(color)
                (this.secondaryView as RingProgressView).setThemeColor(color)
                (this.tertiaryView as RingProgressView).setThemeColor(color)
                // These labels are not kept in fields, so each colour change looks them up again
                // by id.
                this.view.findViewById<TextView>(R.id.textView).setTextColor(color)
                this.view.findViewById<TextView>(R.id.textView2).setTextColor(color)
                this.view.findViewById<TextView>(R.id.textView3).setTextColor(color)
                for (i in 0 until (this.animatedGroup as ViewGroup).childCount) {
                    val barView = (this.animatedGroup as ViewGroup).getChildAt(i) as BarProgressView
                    barView.setBarColor(color)
                }
            }
        }
    }

    override fun onPause() {
        when (variant) {
            0 -> {
                super.onPause()
                // This stops the spin that onResume started on the date arc.
                this.animatedGroup.clearAnimation()
            }
            else -> super.onPause()
        }
    }

    override fun onResume() {
        when (variant) {
            0 -> {
                super.onResume()
                // startAnimation replaces any animation already set on the view, so repeated
                // resumes do not stack spins.
                startSpinAnimation(
                        this.animatedGroup)
            }
            else -> {
                super.onResume()
                // The paused flag makes the bar pass run once per pause. A second onResume with
                // the flag already cleared does nothing.
                if (this.paused) {
                    this.paused = false
                    this.animateBars(false)
                }
            }
        }
    }

    override fun runAction(then: () -> Unit) {
        when (variant) {
            0 -> {
                super.runAction(then)
                // The refresh action is given this holder.
                this.view.findViewById<TerminalWindowView>(R.id.terminalWidget).start(
                        RefreshAction(9, this))
            }
            else -> {
                super.runAction(then)
                // Memory is shown as a bare number, while the battery level in variant 0 gets a
                // "%" suffix through TextFormatter.
                this.tertiaryText.text = this.getMemoryPercent().toString()
                // The bars scale in first. NextBarAnimationListener receives this holder, so it
                // can continue from there.
                this.animateBars(true)
            }
        }
    }

    override fun inflateView(parent: ViewGroup): View {
        when (variant) {
            0 -> {
                // Variant 0 inflates status_widget_1 and the other variants inflate
                // status_widget_0. Passing false leaves attaching to the caller, and the parent
                // only supplies layout parameters.
                val views = LayoutInflater.from(viewContext).inflate(
                        R.layout.status_widget_1, parent, false)
                this.primaryView = views.findViewById<BatteryView>(R.id.batteryView)
                this.primaryText = views.findViewById<TextView>(R.id.grid_percent)
                this.secondaryText = views.findViewById<TextView>(R.id.grid_status)
                this.weekdayView = views.findViewById<TextView>(R.id.date_weekday)
                this.secondaryView = views.findViewById<TextView>(R.id.date_month)
                this.tertiaryView = views.findViewById<TextView>(R.id.date_day)
                this.animatedGroup = views.findViewById<View>(R.id.date_arc)
                this.tertiaryText = views.findViewById<TextView>(R.id.timeTv)
                return views
            }
            else -> {
                val views = LayoutInflater.from(viewContext).inflate(
                        R.layout.status_widget_0, parent, false)
                this.primaryView = views.findViewById<RingProgressView>(R.id.hour)
                this.secondaryView = views.findViewById<RingProgressView>(R.id.minute)
                this.tertiaryView = views.findViewById<RingProgressView>(R.id.second)
                this.animatedGroup = views.findViewById<ViewGroup>(R.id.barGroup)
                this.weekdayView = views.findViewById<RingProgressView>(R.id.dateProgressView)
                this.primaryText = views.findViewById<TextView>(R.id.dateDayTv)
                this.secondaryText = views.findViewById<TextView>(R.id.dateMonthTv)
                this.tertiaryText = views.findViewById<TextView>(R.id.memoryTv)
                return views
            }
        }
    }

    override fun onBatteryLevel(level: Int) {
        when (variant) {
            0 -> {
                // Only variant 0 shows the battery level; the other branch ignores it.
                TextFormatter.setTextWithSuffix(level, "%", this.primaryText)
                (this.primaryView as BatteryView).setPercent(level)
            }
            else -> {
            }
        }
    }

    override fun onStatus(status: String) {
        when (variant) {
            // Variant 0 shows the status text itself, and other variants hand it to the
            // superclass.
            0 -> this.secondaryText.text = status
            else -> super.onStatus(status)
        }
    }

    override fun onDateChanged(date: String) {
        when (variant) {
            0 -> {
                // Only the day number comes from the date string. Month and weekday are read from
                // the clock at call time, so they can differ from the string around midnight.
                val now = Date()
                (this.tertiaryView as TextView).text = date.substring(0, 2)
                (this.secondaryView as TextView).text = this.monthFormat.format(now)
                (this.weekdayView as TextView).text = (this.extra as SimpleDateFormat).format(now)
            }
            else -> {
                // A date string shorter than two characters throws StringIndexOutOfBoundsException
                // here.
                this.primaryText.text = date.subSequence(0, 2)
                this.secondaryText.text = this.monthFormat.format(Date())
                (this.weekdayView as RingProgressView).setPercent(
                        (Calendar.getInstance().get(Calendar.DAY_OF_YEAR) / 365f) * 100)
            }
        }
    }

    override fun onTimeChanged(time: String) {
        when (variant) {
            0 -> {
                this.tertiaryText.text = time
            }
            else -> {
                // The time must be "HH:mm:ss" at fixed offsets. For "18:30:45", the hour ring gets
                // 75, the minute ring 50 and the second ring 75. The hour ring tops out at 23 / 24
                // × 100 ≈ 95.8. Non-digits throw NumberFormatException.
                val hour = Integer.parseInt(time.substring(0, 2))
                val mins = Integer.parseInt(time.substring(3, 5))
                val sec = Integer.parseInt(time.substring(6, 8))
                (this.primaryView as RingProgressView).setPercent((hour / 24f) * 100)
                (this.secondaryView as RingProgressView).setPercent((mins / 60f) * 100)
                (this.tertiaryView as RingProgressView).setPercent((sec / 60f) * 100)
            }
        }
    }

    fun animateBars(withAnimation: Boolean) {
        // Every child of the group must be a BarProgressView, or the cast throws. This also
        // applies to the colouring loop in onApplyColor.
        for (i in 0 until (this.animatedGroup as ViewGroup).childCount) {
            val barView = (this.animatedGroup as ViewGroup).getChildAt(i) as BarProgressView
            // The view id is overwritten with the child index, and animateBar uses it as the map
            // key.
            barView.id = i
            if (withAnimation) {
                // Each bar starts from zero scale so it grows into place.
                barView.scaleX = 0f
                barView.scaleY = 0f
                // Staggered by 200 ms per index, bar 3 starts at 600 ms and finishes at 1400 ms.
                barView.animate().scaleX(1f).scaleY(1f).setDuration(800).setStartDelay(i * 200L).setInterpolator(
                        DecelerateInterpolator()).setListener(NextBarAnimationListener(
                                this,
                                barView,
                        2)).start()
            } else {
                // With no intro, each bar goes straight to its progress animation.
                this.animateBar(barView)
            }
        }
    }

    @Suppress("UNCHECKED_CAST")
    fun animateBar(barView: BarProgressView) {
        val animatedBars = this.extra as LinkedHashMap<Int, Boolean>
        // Bars already marked in the map are skipped
        if (animatedBars[barView.id] == true) {
            return
        }
        animatedBars[barView.id] = true

        // nextInt(100) already returns 0 to 99, so abs leaves the value unchanged. A new Random is
        // made on each call.
        val randomValue = Math.abs(Random().nextInt(100))
        // The animation runs from the bar's current progress to the new value in 200 ms. The
        // update listener carries each value to the bar, and BarAnimatorListener receives this
        // holder and the bar.
        ValueAnimator.ofInt(barView.progress, randomValue).setDuration(200).apply {
            this.addUpdateListener(ProgressAnimatorListener(
                    barView,
                    2))
            this.addListener(BarAnimatorListener(
                    this@StatusWidgetHolder,
                    barView,
                    3))
            this.start()
        }
    }

    companion object {

        @JvmStatic
        fun startSpinAnimation(view: View) {
            // The 0.5 pivots relative to the view itself put the centre of rotation at the middle
            // of the view.
            val animation = RotateAnimation(0f, 360f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f)
            // One full turn takes 8 seconds, and the linear interpolator keeps the speed constant.
            animation.setDuration(8000)
            animation.setInterpolator(LinearInterpolator())
            // The spin runs until clearAnimation is called, which onPause does for variant 0.
            animation.setRepeatCount(Animation.INFINITE)
            // RESTART jumps from 360 back to 0, which looks the same, so the spin shows no seam.
            animation.setRepeatMode(Animation.RESTART)
            view.startAnimation(animation)
        }
    }
}
