/*
 * Samples device memory on each timer tick and sends the used share, as a percentage, to the
 * presenter's handler. It posts a detailed report only when a listener is set. Any exception is
 * reported instead as message 3 with its text.
 */
package app.memory

import android.app.ActivityManager
import android.content.Context
import android.os.Message

import com.bumptech.glide.SystemInfo

import java.math.BigDecimal
import java.util.Random
import java.util.TimerTask

/**
 * 获取内存使用率任务
 */
class MemoryUsageTask(val monitor: ChartPresenter) : TimerTask() {

    override fun run() {
        val msg = Message.obtain()
        try {
            val usageMonitor = monitor

            val context = usageMonitor.context
            val activityManager = context.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
            val memoryInfo = ActivityManager.MemoryInfo()
            activityManager.getMemoryInfo(memoryInfo)
            val available = memoryInfo.availMem
            val total = SystemInfo.totalRam()
            val used = total - available
            val usagePercent = used.toDouble() / SystemInfo.totalRam() * 100
            // Used memory is total RAM minus availMem; total 4000 with 1000 available gives 75.00.
            val usage = BigDecimal(usagePercent).setScale(2, BigDecimal.ROUND_HALF_UP).toFloat()
            if (usageMonitor.offset < 0) {
                // A negative offset is raised by a random step from 0.002 to 0.0096.
                usageMonitor.offset += (Math.abs(Random().nextInt() % 20) + 5) / 2500.0f
            }

            if (usageMonitor.listener != null) {
                usageMonitor.handler.post(UsageReportRunnable(usageMonitor, total, available, usage))
            }

            // The value sent as message 101 is the usage scaled by one minus the offset.
            msg.obj = (1 - usageMonitor.offset) * usage
            msg.what = 101
            usageMonitor.handler.sendMessage(msg)
        } catch (e: Exception) {
            msg.what = 3
            msg.obj = e.toString()
            monitor.handler.sendMessage(msg)
        }

    }
}
