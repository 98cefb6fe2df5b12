package app.receivers

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.net.ConnectivityManager
import android.net.wifi.WifiManager
import android.os.BatteryManager
import android.telephony.TelephonyManager
import app.effects.SystemStatsView
import app.events.EventHandler
import app.logging.AppLogger
import app.measurement.MeasurementFlags
import app.measurement.MeasurementService
import app.tasks.DispatchTask
import app.weather.WeatherWidget
import app.widget.BatteryWidget
import app.widget2.BatteryStatusMonitor
import app.widget2.SystemInfoCard
import com.bumptech.glide.manager.r_2
import com.bumptech.glide.manager.s_2
import com.google.android.gms.internal.ads.E3_2
import com.google.android.gms.internal.ads.Fr
import com.google.android.gms.internal.ads.Hp
import com.google.android.gms.internal.ads.f4_2
import com.google.android.gms.internal.ads.ms
import com.google.android.gms.internal.ads.sp
import com.google.android.gms.internal.measurement.S3_2
import java.util.WeakHashMap

/**
 * One receiver class serves many registrations. type selects the branch and the cast of target, so
 * each type must be paired with its matching target class.
 */
class MultiplexBroadcastReceiver(private val type: Int, private val target: Any) : BroadcastReceiver() {
    override fun onReceive(context: Context?, intent: Intent?) {
        when(type){
            0 -> {
                if (intent != null) {
                    (target as IntentTracker).handleIntent(intent)
                }
            }
            1 -> {
                // Other actions are ignored. Tracker state is read again from the system on each
                // connectivity broadcast.
                if (intent != null && intent.action != null
                    && intent.action.equals("android.net.conn.CONNECTIVITY_CHANGE")) {
                    AppLogger.get().debug(NetworkTracker.TAG, "Network broadcast received")
                    val tracker = target as NetworkTracker
                    tracker.setState(tracker.readState())
                }
            }
            2 -> {
                s_2.h.execute(r_2(target as s_2, 2))
            }
            3 -> {
                target as E3_2
                target.c()
            }
            4 -> {
                target as f4_2
                target.c(3)
            }
            5 -> {
                // context must be non-null here, or the !! throws.
                val connectivityManager = context!!.getSystemService("connectivity") as ConnectivityManager?
                // maps the active network to the type code reported to Hp
                val networkType: Int = run {
                    // A missing ConnectivityManager reports 0. A SecurityException from reading
                    // the active network, such as one caused by a missing permission, also reports
                    // 0.
                    if (connectivityManager == null) return@run 0
                    val activeNetworkInfo = try {
                        connectivityManager.activeNetworkInfo
                    } catch (e: SecurityException) {
                        return@run 0
                    }
                    // No active network, or one that is not connected, reports 1.
                    if (activeNetworkInfo == null || !activeNetworkInfo.isConnected) return@run 1
                    when (activeNetworkInfo.type) {
                        // These types fall through to the subtype mapping below. Every other type
                        // maps directly.
                        0, 4, 5 -> {}
                        1 -> return@run 2
                        6 -> return@run 5
                        9 -> return@run 7
                        else -> return@run 8
                    }
                    when (activeNetworkInfo.subtype) {
                        1, 2 -> 3
                        3, 4, 5, 6, 7, 8, 9, 10, 11, 12, 14, 15, 17 -> 4
                        13 -> 5
                        18 -> 2
                        // Subtype 20 maps to 9 only from API 29 on, and to 0 below that.
                        20 -> if (Fr.a >= 29) 9 else 0
                        else -> 6
                    }
                }
                val sdkInt = Fr.a
                target as Hp
                // From API 31 on, a code of 5 is not reported directly. Instead a telephony
                // callback is registered and at once unregistered. If that throws, including the
                // NullPointerException from a missing TelephonyManager, 5 is reported.
                if (sdkInt >= 31 && networkType == 5) {
                    try {
                        val telephonyManager = context.getSystemService("phone") as TelephonyManager?
                        val callback = sp(target)
                        telephonyManager!!.registerTelephonyCallback(context.mainExecutor, callback)
                        telephonyManager.unregisterTelephonyCallback(callback)
                    } catch (e: RuntimeException) {
                        Hp.e(target, 5)
                    }
                } else {
                    Hp.e(target, networkType)
                }
            }
            6 -> {
                target as MeasurementService
                // A null intent, a null action and an unknown action are each logged as a warning
                // and otherwise ignored.
                if (intent == null) {
                    val log = target.log
                    MeasurementService.checkInitialized(log)
                    log.warning.write("App receiver called with null intent")
                } else {
                    val action = intent.action
                    if (action == null) {
                        val log = target.log
                        MeasurementService.checkInitialized(log)
                        log.warning.write("App receiver called with null action")
                    } else if (action != "com.google.android.gms.measurement.TRIGGERS_AVAILABLE") {
                        val log = target.log
                        MeasurementService.checkInitialized(log)
                        log.warning.write("App receiver called with unknown action")
                    } else {
                        S3_2.a()
                        // A DispatchTask owned by target is posted only while the
                        // trigger-notification flag is enabled.
                        if (target.config.isEnabled(null, MeasurementFlags.TRIGGER_NOTIFICATIONS)) {
                            val log = target.log
                            MeasurementService.checkInitialized(log)
                            log.verbose.write("App receiver notified triggers are available")
                            val scheduler = target.scheduler
                            MeasurementService.checkInitialized(scheduler)
                            val task = DispatchTask(25)
                            task.owner = target
                            scheduler.post(task)
                        }
                    }
                }
            }
            7 -> {
                target as EventHandler
                target.handle()
            }
            8 -> {
                target as BatteryWidget
                // intent must be non-null here, or the !! throws.
                if ("android.intent.action.BATTERY_CHANGED".equals(intent!!.action)) {
                    val status = intent.getIntExtra("status", -1)
                    // These are the same status and plug tests as branch 9, written with raw
                    // values. A USB plug selects connectedState over chargingState.
                    val isCharging = status == 2 || status == 5
                    val chargePlug = intent.getIntExtra("plugged", -1)
                    val USBCharge = chargePlug == 2
                    if (isCharging) {
                        if (USBCharge) {
                            target.onMessage(target.connectedState)
                        } else {
                            target.onMessage(target.chargingState)
                        }
                    } else {
                        target.onMessage(target.idleState)
                    }
                    val level = intent.getIntExtra("level", -1)
                    val scale = intent.getIntExtra("scale", -1)
                    // The percentage comes from level/scale. For example, level 50 and scale 100
                    // give 0.5 * 100 = 50. toInt truncates, so 99.9 becomes 99.
                    target.setLevel((level / scale.toFloat() * 100).toInt())
                }
            }
            9 -> {
                target as BatteryStatusMonitor
                if ("android.intent.action.BATTERY_CHANGED".equals(intent!!.action)) {
                    val levels = intent.getIntExtra("level", -1);
                    val scales = intent.getIntExtra("scale", -1);
                    // Same percentage as branch 8. Here it is reported before the charging status.
                    val percent = levels / scales.toFloat() * 100;
                    target.onBatteryLevel(percent.toInt())
                    val status = intent.getIntExtra("status", -1);
                    val isCharging =
                        (status == BatteryManager.BATTERY_STATUS_CHARGING) || (status == BatteryManager.BATTERY_STATUS_FULL);
                    val chargePlug = intent.getIntExtra("plugged", -1);
                    val USBCharge = (chargePlug == BatteryManager.BATTERY_PLUGGED_USB);
                    if (isCharging) {
                        if (USBCharge) {
                            target.onStatus(target.connectedState)
                        } else {
                            target.onStatus(target.chargingState)
                        }
                    } else {
                        target.onStatus(target.idleState)
                    }
                }
            }
            10 -> {
                target as SystemInfoCard

                val action = intent!!.action

                // Only BATTERY_CHANGED and WIFI_STATE_CHANGED update the card. Other actions
                // change nothing.
                if ("android.intent.action.BATTERY_CHANGED".equals(intent.action)) {
                    val levels = intent.getIntExtra("level", -1);
                    val scales = intent.getIntExtra("scale", -1);
                    val percent = levels / scales.toFloat() * 100;
                    val percents = percent.toInt();
                    (target.systemstats as SystemStatsView).batterytitle.text =
                        target.highlightTitle(android.text.TextUtils.concat("BAT\t[", target.getBar(percents.toLong())))
                    (target.systemstats as SystemStatsView).batteryvalue.text =
                        android.text.TextUtils.concat(target.dimValue(percents.toString() + "%"), "]")


                } else if (WifiManager.WIFI_STATE_CHANGED_ACTION.equals(action)) {
                    val wifiStateExtra =
                        intent.getIntExtra(WifiManager.EXTRA_WIFI_STATE, 0)

                    // Enabling shows as ON and disabling as OFF. Unknown or unexpected states show
                    // as NA. The opening [ is closed by wifivalue.
                    val wifiStateString: String = when (wifiStateExtra) {
                        WifiManager.WIFI_STATE_ENABLED -> "WIFI[ON"
                        WifiManager.WIFI_STATE_DISABLED -> "WIFI[OFF"
                        WifiManager.WIFI_STATE_UNKNOWN -> "WIFI[NA"
                        WifiManager.WIFI_STATE_ENABLING -> "WIFI[ON"
                        WifiManager.WIFI_STATE_DISABLING -> "WIFI[OFF"
                        else -> "WIFI[NA"
                    }


                    val connectManager =
                        context!!.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
                    val mWifi = connectManager.getNetworkInfo(ConnectivityManager.TYPE_WIFI)
                    // While Wi-Fi is connected, the signal bar replaces the state text. Otherwise
                    // the state string is shown and the value only closes the bracket.
                    if (mWifi?.isConnected == true) {
                        val wifistat = context.applicationContext
                            .getSystemService(Context.WIFI_SERVICE) as WifiManager
                        val wifiLevelValue = target.wiFiSignal
                        (target.systemstats as SystemStatsView).wifititle.text =
                            target.highlightTitle(android.text.TextUtils.concat("WIFI\t[", target.getBar(target.wiFiSignal.toLong())))
                        (target.systemstats as SystemStatsView).wifivalue.text =
                            android.text.TextUtils.concat(target.dimValue("SIG $wifiLevelValue"), "]")

                    } else {
                        (target.systemstats as SystemStatsView).wifititle.text = target.highlightTitle(wifiStateString)
                        (target.systemstats as SystemStatsView).wifivalue.text = "]"
                    }
                }

            }
            11 -> {
                // Matching receivers are copied out before any is called. A receiver that changes
                // target.e from inside onReceive therefore does not disturb the map iteration.
                // Both loops run under the lock on target.
                synchronized(target as ms) {
                    val filters = ArrayList<BroadcastReceiver>()
                    for ((key, value) in (target.e as WeakHashMap<BroadcastReceiver, IntentFilter>).entries) {
                        // intent must be non-null here, or the !! throws.
                        if (value.hasAction(intent!!.action)) {
                            filters.add(key)
                        }
                    }
                    for (j in 0 until filters.size) {
                        filters[j].onReceive(context, intent)
                    }
                }
            }
            else -> {
                target as WeatherWidget
                // USER_PRESENT sets userPresent and SCREEN_OFF clears it. Other actions leave it
                // unchanged.
                if ("android.intent.action.USER_PRESENT".equals(intent!!.action)) {
                    target.userPresent = true
                } else if ("android.intent.action.SCREEN_OFF".equals(intent.action)) {
                    target.userPresent = false;
                }
            }
        }
    }

    /**
     * Pairs a MeasurementService with branch 6, so the type cannot be mismatched.
     */
    constructor(target: MeasurementService) : this(6, target)
}
