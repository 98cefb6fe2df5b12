/*
 * Keeps a rolling window of memory-usage percentages and redraws a line chart from it. resume runs
 * MemoryUsageTask on a Timer every 1000 ms. Samples arrive through the main-looper handler, so the
 * list is only touched on the main thread. start fixes the chart first; destroy also drops pending
 * messages and the listener.
 */
package app.memory

import android.content.Context
import android.graphics.Color
import android.os.Handler
import android.os.Looper
import android.os.Message
import android.util.Log
import lecho.lib.hellocharts.model.Line
import lecho.lib.hellocharts.model.LineChartData
import lecho.lib.hellocharts.model.PointValue
import lecho.lib.hellocharts.model.Viewport
import lecho.lib.hellocharts.view.LineChartView
import java.util.Timer

/**
 * Samples memory usage once a second (MemoryUsageTask) and draws the last samples as a filled
 * line on the chart, 0 to 100 %.
 */
class ChartPresenter(@JvmField val context: Context, private val chart: LineChartView) {
    /** Receives each sample: total and available bytes, used share in percent. */
    fun interface UsageListener {
        fun onUsage(total: Long, available: Long, usage: Float)
    }

    /** Line colour; the next sample draws with it. */
    @JvmField
    var themeColor = Color.WHITE

    @JvmField
    var offset = 0f

    @JvmField
    var listener: UsageListener? = null

    private val values = ArrayList<Float>()
    private var timer: Timer? = null

    @JvmField
    val handler = object : Handler(Looper.getMainLooper()) {
        override fun handleMessage(msg: Message) {
            when (msg.what) {
                // Each sample arrives as a Float. Past POINTS entries the oldest is dropped, so
                // the 31st sample removes the first and 30 remain.
                101 -> {
                    values.add(msg.obj as Float)
                    if (values.size > POINTS) values.removeAt(0)
                    draw()
                }
                3 -> Log.w("ChartPresenter", msg.obj.toString())
            }
        }
    }

    fun start() {
        chart.isInteractive = false
        chart.isViewportCalculationEnabled = false
        draw()
        resume()
    }

    fun resume() {
        // A second resume keeps the running timer. After pause a new Timer is needed, since a
        // cancelled java.util.Timer cannot be scheduled again.
        if (timer == null) {
            timer = Timer().also { it.schedule(MemoryUsageTask(this), 0L, 1000L) }
        }
    }

    fun pause() {
        timer?.cancel()
        timer = null
    }

    fun destroy() {
        pause()
        handler.removeCallbacksAndMessages(null)
        listener = null
    }

    private fun draw() {
        val points = values.mapIndexed { i, v -> PointValue(i.toFloat(), v) }
        val line = Line(points).setColor(themeColor).setCubic(true).setFilled(true)
            .setHasPoints(false).setStrokeWidth(1)
        chart.lineChartData = LineChartData(listOf(line))
        // The viewport is left 0, top 100, right 29, bottom 0, so x spans the sample indices and y
        // the percentage. With viewport calculation off, this range stays fixed however few
        // samples exist.
        val viewport = Viewport(0f, 100f, (POINTS - 1).toFloat(), 0f)
        chart.maximumViewport = viewport
        chart.currentViewport = viewport
    }

    companion object {
        const val POINTS = 30
    }
}
