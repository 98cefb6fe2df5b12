/*
 * Builds a status card that shows battery, memory and storage levels in one of two layouts, chosen
 * by variant, and drives its progress views and colors. inflateView inflates the layout and binds
 * the shared View fields. Every later method casts those fields to the concrete type that its
 * variant's layout holds, so inflateView must run first. Level callbacks and runAction write
 * percentages to text and progress views, and onApplyColor tints the views. In the bar layout,
 * animateBars and animateBar scale the bar cells in and move each bar to a random value.
 */
package app.widget2

import android.animation.ValueAnimator
import android.content.Context
import android.graphics.PorterDuff
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.DecelerateInterpolator
import android.widget.ImageView
import android.widget.TextView
import app.home.ActionClickListener
import app.view.anim.ProgressUpdateListener
import aris.hacker.launcher.R
import aris.hacker.launcher.view.progress.BarProgressView
import aris.hacker.launcher.view.progress.LineProgressView
import aris.hacker.launcher.view.progress.RingProgressView
import aris.hacker.launcher.view.progress.VerticalLineProgressView
import com.timqi.sectorprogressview.ColorfulRingProgressView
import java.util.Random
import app.text.TextFormatter

class StatusCard2(
    context: Context,
    // Selects the layout: 0 for the ring/line card, any other value for the bar card
    val variant: Int
) :
    BatteryStatusMonitor(context) {
    /**
     * Declared as View because its type depends on the variant: a RingProgressView in variant 0,
     * and the barGroup ViewGroup otherwise, whose cells animateBars iterates.
     */
    lateinit var batteryView: View
    lateinit var memoryView: View
    lateinit var storageView: View
    lateinit var batteryTv: TextView
    /**
     * In the bar layout the text fields are crossed over: storageTv holds tv_memory and memoryTv
     * holds tv_storage. So onMemoryPercent writes memory into storageTv, and runAction writes
     * storage into memoryTv.
     */
    lateinit var storageTv: TextView
    lateinit var memoryTv: TextView
    /**
     * An ImageView tinted in variant 0; in the bar layout it holds the group_memory container.
     */
    lateinit var paintBatteryBottom: View
    /**
     * An ImageView decoration in variant 0, but in the bar layout the ColorfulRingProgressView
     * that shows the memory percentage.
     */
    lateinit var memoryProgressView: View
    /**
     * An ImageView decoration in variant 0, but in the bar layout the ColorfulRingProgressView
     * that shows the storage percentage.
     */
    lateinit var storageProgressView: View
    /**
     * Holds the decorator view in the bar layout; it is tinted as an ImageView only in variant 0.
     */
    lateinit var storageLeftPaint: View
    lateinit var storageRightPaint: View

    /**
     * Inflates without attaching to group and returns the root for the caller to add. Every
     * lateinit field is assigned in both branches, so no other override may run before this one.
     */
    override fun inflateView(group: ViewGroup): View {
        when (variant) {
            0 -> {
                val layout = LayoutInflater.from(viewContext).inflate(R.layout.card_status2_2, group, false)
                paintBatteryBottom = layout.findViewById<ImageView>(R.id.painting_battery_bottom)
                memoryProgressView = layout.findViewById<ImageView>(R.id.painting_battery_left)
                storageProgressView = layout.findViewById<ImageView>(R.id.painting_battery_right)
                storageLeftPaint = layout.findViewById<ImageView>(R.id.painting_storage_left)
                storageRightPaint = layout.findViewById<ImageView>(R.id.painting_storage_right)

                batteryView = layout.findViewById<RingProgressView>(R.id.batteryProgressView)
                memoryView = layout.findViewById<RingProgressView>(R.id.memoryProgressRoundView)
                storageView = layout.findViewById<LineProgressView>(R.id.storageProgressView)
                batteryTv = layout.findViewById(R.id.batteryTv)
                storageTv = layout.findViewById(R.id.storageTv)
                memoryTv = layout.findViewById(R.id.memoryTv)

                // Tapping the memory text passes action code 5 and this card to
                // ActionClickListener.
                memoryTv.setOnClickListener(
                    ActionClickListener(
                        5,
                        this
                    )
                )
                return layout
            }
            else -> {
                val layout = LayoutInflater.from(viewContext).inflate(R.layout.card_status2_3, group, false)
                storageRightPaint = layout.findViewById(R.id.equalizer)
                storageLeftPaint = layout.findViewById(R.id.decorator)
                batteryView = layout.findViewById<ViewGroup>(R.id.barGroup)
                batteryTv = layout.findViewById(R.id.tv_battery)
                storageTv = layout.findViewById(R.id.tv_memory)
                memoryTv = layout.findViewById(R.id.tv_storage)
                memoryView = layout.findViewById(R.id.group_battery)
                storageView = layout.findViewById<ColorfulRingProgressView>(R.id.progress_battery)
                paintBatteryBottom = layout.findViewById(R.id.group_memory)
                memoryProgressView = layout.findViewById<ColorfulRingProgressView>(R.id.progress_memory)
                storageProgressView = layout.findViewById<ColorfulRingProgressView>(R.id.progress_storage)

                // In the bar layout the click target is the group_memory container, with action
                // code 6.
                layout.findViewById<View>(R.id.group_memory)
                    .setOnClickListener(ActionClickListener(6, this))
                return layout
            }
        }
    }

    /**
     * Variant 0 shows the value with a % suffix, while the bar layout shows the bare number: 42
     * becomes "42%" versus "42".
     */
    override fun onMemoryPercent(percent: Int) {
        when (variant) {
            0 -> {
                TextFormatter.setTextWithSuffix(percent, "%", memoryTv)
                (memoryView as RingProgressView).setPercent(percent.toFloat())
            }
            else -> {
                // storageTv holds tv_memory in this layout, so this sets the memory text.
                storageTv.text = percent.toString()
                (memoryProgressView as ColorfulRingProgressView).setPercent(percent.toFloat())
            }
        }
    }

    override fun onBatteryLevel(percent: Int) {
        when (variant) {
            0 -> {
                TextFormatter.setTextWithSuffix(percent, "%", batteryTv)
                (batteryView as RingProgressView).setPercent(percent.toFloat())
            }
            else -> {
                // In the bar layout the battery ring is the view stored in storageView
                // (progress_battery).
                batteryTv.text = percent.toString()
                (storageView as ColorfulRingProgressView).setPercent(percent.toFloat())
            }
        }
    }

    /**
     * Both branches call super.runAction(then) first and then refresh memory and storage from
     * getMemoryPercent and getStoragePercent; battery is left to onBatteryLevel.
     */
    override fun runAction(then: () -> Unit) {
        when (variant) {
            0 -> {
                super.runAction(then)
                val memoryPercent = getMemoryPercent()
                TextFormatter.setTextWithSuffix(memoryPercent, "%", memoryTv)
                (memoryView as RingProgressView).setPercent(memoryPercent.toFloat())
                val storagePercent = getStoragePercent()
                TextFormatter.setTextWithSuffix(storagePercent, "%", storageTv)
                // The memory ring is set directly, while the storage line is animated toward its
                // value.
                LineProgressView.animateTo(storageView as LineProgressView, storagePercent)
                val memoryList = view.findViewById<ViewGroup>(R.id.memory_list)
                // Each child of memory_list must be a VerticalLineProgressView. Starts are
                // staggered by 200 ms per index, so the third bar starts 400 ms after the first.
                for (cnt in 0 until memoryList.childCount) {
                    val child = memoryList.getChildAt(cnt)
                    (child as VerticalLineProgressView).animateBar(cnt * 200, true)
                }
                val storageList = view.findViewById<ViewGroup>(R.id.storage_list)
                // storage_list children must be RingProgressViews, staggered the same 200 ms per
                // index.
                for (cnt in 0 until storageList.childCount) {
                    val child = storageList.getChildAt(cnt)
                    (child as RingProgressView).animateRing(cnt * 200, true)
                }
            }
            else -> {
                super.runAction(then)
                // Passing true scales the bar cells in from zero size before they animate.
                animateBars(true)
                val percent = getStoragePercent()
                // memoryTv holds tv_storage in this layout, so the storage value goes to the
                // storage text and ring.
                memoryTv.text = percent.toString()
                (storageProgressView as ColorfulRingProgressView).setPercent(percent.toFloat())
            }
        }
    }

    /**
     * Only variant 1 stops the bars, and only once per resume, because paused is cleared before
     * animateBars runs; the other non-zero variants just call super.
     */
    override fun onResume() {
        when (variant) {
            1 -> {
                super.onResume()
                if (paused) {
                    paused = false
                    animateBars(false)
                }
            }
            else -> super.onResume()
        }
    }

    /**
     * Each cast relies on the views that inflateView bound for this same variant.
     */
    override fun onApplyColor(color: Int) {
        when (variant) {
            0 -> {
                val storageList = view.findViewById<ViewGroup>(R.id.storage_list)
                for (cnt in 0 until storageList.childCount) {
                    val child = storageList.getChildAt(cnt)
                    (child as RingProgressView).setThemeColor(color)
                }
                val memoryList = view.findViewById<ViewGroup>(R.id.memory_list)
                for (cnt in 0 until memoryList.childCount) {
                    val child = memoryList.getChildAt(cnt)
                    (child as VerticalLineProgressView).setColor(color)
                }
                view.findViewById<TextView>(R.id.batteryTitle).setTextColor(color)
                view.findViewById<TextView>(R.id.storageTitle).setTextColor(color)
                view.findViewById<TextView>(R.id.memoryTitle).setTextColor(color)
                storageTv.setTextColor(color)
                batteryTv.setTextColor(color)
                memoryTv.setTextColor(color)
                (batteryView as RingProgressView).setThemeColor(color)
                (memoryView as RingProgressView).setThemeColor(color)
                (storageView as LineProgressView).setColor(color)
                (paintBatteryBottom as ImageView).setColorFilter(color, PorterDuff.Mode.MULTIPLY)

                (memoryProgressView as ImageView).setColorFilter(color, PorterDuff.Mode.MULTIPLY)
                (storageProgressView as ImageView).setColorFilter(color, PorterDuff.Mode.MULTIPLY)
                (storageLeftPaint as ImageView).setColorFilter(color, PorterDuff.Mode.MULTIPLY)
                (storageRightPaint as ImageView).setColorFilter(color, PorterDuff.Mode.MULTIPLY)
            }
            else -> {
                // Re-reads barGroup from the current view before the loop below casts batteryView
                // to ViewGroup.
                batteryView = view.findViewById<ViewGroup>(R.id.barGroup)

                batteryTv.setTextColor(color)
                storageTv.setTextColor(color)
                memoryTv.setTextColor(color)
                (storageView as ColorfulRingProgressView).setThemeColor(color)
                (memoryProgressView as ColorfulRingProgressView).setThemeColor(color)
                (storageProgressView as ColorfulRingProgressView).setThemeColor(color)
                val battery = batteryView as ViewGroup
                // Each bar cell must be a ViewGroup whose first child is a BarProgressView and
                // whose second child is a TextView; animateBar relies on the same structure.
                for (cnt in 0 until battery.childCount) {
                    val cell = battery.getChildAt(cnt) as ViewGroup
                    (cell.getChildAt(0) as BarProgressView).setBarColor(color)
                    (cell.getChildAt(1) as TextView).setTextColor(color)
                }
            }
        }
    }

    /**
     * Walks every cell of batteryView as a ViewGroup, so it needs the barGroup that only the bar
     * layout binds.
     */
    fun animateBars(showAnim: Boolean) {
        val group = batteryView as ViewGroup
        for (cnt in 0 until group.childCount) {
            val child = (batteryView as ViewGroup)
                .getChildAt(cnt) as ViewGroup
            // Each cell's id is overwritten with its index, counting from 0.
            child.id = cnt
            // With animation, cells scale from 0 to full size over 800 ms, with cell n starting
            // n*200 ms late (cell 3 at 600 ms), and OverlayEndListener with argument 0 attached.
            // Without animation, each cell goes straight to animateBar.
            if (showAnim) {
                child.scaleX = 0f
                child.scaleY = 0f
                child.alpha = 1f
                val animator = child.animate().scaleX(1f).scaleY(1f)
                    .setDuration(800).setStartDelay((cnt * 200).toLong())
                    .setInterpolator(DecelerateInterpolator())
                animator.setListener(OverlayEndListener(this, child, 0))
                animator.start()
            } else {
                child.alpha = 1f
                animateBar(child)
            }
        }
    }

    /**
     * Moves one bar from its current progress to a random target over 200 ms.
     * ProgressUpdateListener updates the bar and its text on each frame, and OverlayEndListener
     * with argument 1 is attached at the end.
     */
    fun animateBar(child: ViewGroup) {
        val progressView = child.getChildAt(0) as BarProgressView
        val textView = child.getChildAt(1) as TextView
        // nextInt(100) gives a target from 0 to 99 inclusive.
        val progress = Math.abs(Random().nextInt(100))
        // Starting from the bar's current progress makes each run continue from where the last
        // ended: a bar at 30 with target 75 animates 30 to 75.
        val animator = ValueAnimator.ofInt(progressView.progress, progress)
            .setDuration(200)
        animator.addUpdateListener(
            ProgressUpdateListener(
                progressView,
                textView, 1
            )
        )
        animator.addListener(OverlayEndListener(this, child, 1))
        animator.start()
    }
}
