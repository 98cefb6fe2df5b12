package app.widget2

import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Environment
import android.os.Handler
import android.os.Looper
import android.os.StatFs

import android.app.ActivityManager
import app.receivers.MultiplexBroadcastReceiver
import app.task.dispatch.TaggedRunnable
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

abstract class BatteryStatusMonitor(
    context: Context
) : BaseCard(context) {

    val timeFormat = SimpleDateFormat("HH:mm:ss", Locale.ENGLISH)
    val dateFormat = SimpleDateFormat("dd/MM/yyyy", Locale.ENGLISH)
    val handler = Handler(Looper.getMainLooper())

    val connectedState = "CONNECTED"
    val idleState = "IDLE"
    val chargingState = "CHARGING"
    var lastDate = ""

    /**
     * Listens for battery changes; it is registered in runAction and unregistered in onDetach.
     */
    val receiver = MultiplexBroadcastReceiver(9, this)

    /** The one 1-second clock tick; it runs while the card is started. */
    private val tick = TaggedRunnable(23, this)

    /**
     * Refreshes time and date, then reports memory usage through onMemoryPercent.
     */
    override fun onResume() {
        running = true
        updateTime()
        onMemoryPercent(getMemoryPercent())
    }

    override fun onPause() {
        super.onPause()
        handler.removeCallbacks(tick)
    }

    override fun runAction(then: () -> Unit) {
        then.invoke()
        baseContext.registerReceiver(
            receiver,
            IntentFilter(Intent.ACTION_BATTERY_CHANGED)
        )
        updateTime()
    }

    /**
     * Unregistering throws if the receiver was never registered, such as when runAction did not
     * run, so that error is swallowed.
     */
    override fun onDetach() {
        paused = false
        running = false
        handler.removeCallbacks(tick)
        try {
            baseContext.unregisterReceiver(receiver)
        } catch (e: Exception) {
        }
    }

    open fun onStatus(status: String) {
    }

    open fun onMemoryPercent(percent: Int) {
    }

    open fun onBatteryLevel(level: Int) {
    }

    open fun onTimeChanged(time: String) {
    }

    open fun onDateChanged(date: String) {
    }

    /**
     * The date callback fires only when the day text changes, the time callback every run. Each
     * run replaces the pending tick with one a second later.
     */
    fun updateTime() {
        val now = Date()
        val timeString = timeFormat.format(now)
        val dateString = dateFormat.format(now)
        if (dateString != lastDate) {
            lastDate = dateString
            onDateChanged(dateString)
        }
        onTimeChanged(timeString)
        handler.removeCallbacks(tick)
        handler.postDelayed(tick, 1000L)
    }

    /**
     * Returns used memory as a share of total, from 0 to 100, rounded down. With 1.5 GB free
     * of 4 GB this gives 62.
     */
    fun getMemoryPercent(): Int {
        val memInfo = ActivityManager.MemoryInfo()
        (baseContext.getSystemService(
            Context.ACTIVITY_SERVICE
        ) as ActivityManager).getMemoryInfo(
            memInfo
        )
        return (((memInfo.totalMem - memInfo.availMem).toFloat() / memInfo.totalMem.toFloat()) * 100.0f).toInt()
    }

    fun getMemoryUsagePercent(): Int = getMemoryPercent()

    /**
     * Returns 0 when external storage is not mounted, the same value as a full disk.
     */
    fun getStoragePercent(): Int {
        if (Environment.getExternalStorageState() == Environment.MEDIA_MOUNTED) {
            val statFs = StatFs(Environment.getExternalStorageDirectory().path)
            return ((statFs.availableBlocksLong.toFloat() / statFs.blockCountLong.toFloat()) * 100.0f).toInt()
        }
        return 0
    }
}
