/*
 * Shows a system info card with time, battery, memory and storage levels plus a line chart driven
 * by a ChartPresenter. inflateView binds the views and creates the presenter, so it must run
 * before the other overrides. runAction animates the memory and storage lines and the tool_list
 * rings, then starts the chart. onResume, onPause and onDetach pass the card's lifecycle on to the
 * presenter, ending with destroy. onApplyColor tints the bound views, the chart and the fixed
 * decorations.
 */
package app.widget2

import android.content.Context
import android.graphics.PorterDuff
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import aris.hacker.launcher.R
import app.memory.ChartPresenter
import aris.hacker.launcher.view.progress.LineProgressView
import aris.hacker.launcher.view.progress.RingProgressView
import lecho.lib.hellocharts.view.LineChartView
import app.text.TextFormatter

class SystemInfoCard2(context: Context) : BaseStatusCard(context) {
    /**
     * Created in inflateView; its start, resume, pause and destroy follow the card's runAction and
     * lifecycle overrides.
     */
    lateinit var presenter: ChartPresenter
    lateinit var timeTv: TextView
    lateinit var batteryProgressView: RingProgressView
    lateinit var batteryTv: TextView
    lateinit var memoryProgressView: LineProgressView
    lateinit var storageProgressView: LineProgressView
    lateinit var storageTv: TextView
    override fun inflateView(parent: ViewGroup): View {
        val view = LayoutInflater.from(viewContext).inflate(R.layout.card_system_info2, parent, false)
        timeTv = view.findViewById(R.id.time_tv)
        batteryProgressView = view.findViewById(R.id.batteryProgressView)
        batteryTv = view.findViewById(R.id.batteryTv)
        storageTv = view.findViewById(R.id.storageTv)
        storageProgressView = view.findViewById(R.id.storageProgressView)
        memoryProgressView = view.findViewById(R.id.memoryProgressView)

        // The presenter owns the chart_view LineChartView and later receives the theme color
        // through onApplyColor.
        presenter = ChartPresenter(viewContext, view.findViewById<LineChartView>(R.id.chart_view))
        return view
    }

    override fun onBatteryLevel(percent: Int) {
        TextFormatter.setTextWithSuffix(percent, "%", batteryTv)
        batteryProgressView.setPercent(percent.toFloat())
    }

    override fun onTimeChanged(time: String) {
        timeTv.text = time
    }

    override fun runAction(then: () -> Unit) {
        super.runAction(then)
        // Memory has no text view on this card, so its percentage only drives the line.
        val memPercent = getMemoryPercent()
        LineProgressView.animateTo(memoryProgressView, memPercent)
        val storagePercent = getStoragePercent()
        TextFormatter.setTextWithSuffix(storagePercent, "%", storageTv)
        LineProgressView.animateTo(storageProgressView, storagePercent)
        val list = view.findViewById<ViewGroup>(R.id.tool_list)
        // tool_list children must be RingProgressViews; they start 150 ms apart, so the fourth
        // begins 450 ms after the first.
        for (cnt in 0 until list.childCount) {
            val child = list.getChildAt(cnt)
            (child as RingProgressView).animateRing(cnt * 150, true)
        }
        // The chart starts only after super.runAction and the progress animations have been set
        // up.
        presenter.start()
    }

    override fun onResume() {
        super.onResume()
        presenter.resume()
    }

    override fun onPause() {
        super.onPause()
        presenter.pause()
    }

    override fun onDetach() {
        super.onDetach()
        presenter.destroy()
    }

    override fun onApplyColor(color: Int) {
        timeTv.setTextColor(color)
        batteryProgressView.setThemeColor(color)
        batteryTv.setTextColor(color)
        storageTv.setTextColor(color)
        storageProgressView.setColor(color)
        memoryProgressView.setColor(color)
        // Passes the color to the chart through the presenter's themeColor property.
        presenter.themeColor = color
        view.findViewById<View>(R.id.divider).setBackgroundColor(color)

        // MULTIPLY tinting turns white areas of each decoration image into the color and leaves
        // dark areas dark.
        view.findViewById<ImageView>(R.id.painting_battery_left).setColorFilter(color, PorterDuff.Mode.MULTIPLY)
        view.findViewById<ImageView>(R.id.painting_battery_right).setColorFilter(color, PorterDuff.Mode.MULTIPLY)
        view.findViewById<ImageView>(R.id.painting_battery_bottom).setColorFilter(color, PorterDuff.Mode.MULTIPLY)
        view.findViewById<TextView>(R.id.batteryTitle).setTextColor(color)
        view.findViewById<TextView>(R.id.storageTitle).setTextColor(color)
        view.findViewById<TextView>(R.id.memoryTitle).setTextColor(color)

        val list = view.findViewById<ViewGroup>(R.id.tool_list)
        for (cnt in 0 until list.childCount) {
            val child = list.getChildAt(cnt)
            (child as RingProgressView).setThemeColor(color)
        }
    }
}
