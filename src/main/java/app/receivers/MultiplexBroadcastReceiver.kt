/*
 * Routes broadcasts to one of three display targets chosen by type, casting target to the class
 * each branch expects. Types 8 and 9 read the battery status, plug and level extras from
 * battery-change intents and push a state and a percentage. Type 10 writes battery and Wi-Fi text
 * into a SystemStatsView held in the target's data. Any other type ignores the broadcast. Each
 * branch needs a non-null intent, and type 10 also needs a non-null context for Wi-Fi changes.
 */
package app.receivers

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.net.ConnectivityManager
import android.net.wifi.WifiManager
import android.os.BatteryManager
import app.effects.SystemStatsView
import app.widget.BatteryWidget
import app.widget2.BatteryStatusMonitor
import app.widget2.SystemInfoCard

class MultiplexBroadcastReceiver(private val type: Int, private val target: Any) : BroadcastReceiver() {
    override fun onReceive(context: Context?, intent: Intent?) {
        when(type){
            8 -> {
                // A target of another class throws ClassCastException here, before the intent is
                // read.
                target as BatteryWidget
                if ("android.intent.action.BATTERY_CHANGED".equals(intent!!.action)) {
                    // A missing status or plug extra reads as -1, which matches neither the
                    // charging constants nor the USB constant. A missing status therefore gives
                    // idleState, and a missing plug while charging gives chargingState.
                    val status = intent.getIntExtra("status", -1)
                    // These are the same status and plug tests as branch 9. A USB plug selects
                    // connectedState over chargingState.
                    val isCharging = status == BatteryManager.BATTERY_STATUS_CHARGING || status == BatteryManager.BATTERY_STATUS_FULL
                    val chargePlug = intent.getIntExtra("plugged", -1)
                    val usbCharge = chargePlug == BatteryManager.BATTERY_PLUGGED_USB
                    if (isCharging) {
                        if (usbCharge) {
                            target.onMessage(target.connectedState)
                        } else {
                            target.onMessage(target.chargingState)
                        }
                    } else {
                        target.onMessage(target.idleState)
                    }
                    val level = intent.getIntExtra("level", -1)
                    val scale = intent.getIntExtra("scale", -1)
                    // The percentage is level divided by scale, times 100, truncated: level 57
                    // with scale 100 gives 57.
                    target.setLevel((level / scale.toFloat() * 100).toInt())
                }
            }
            9 -> {
                target as BatteryStatusMonitor
                if ("android.intent.action.BATTERY_CHANGED".equals(intent!!.action)) {
                    val level = intent.getIntExtra("level", -1);
                    val scale = intent.getIntExtra("scale", -1);
                    // This uses the same arithmetic as branch 8, but the level is sent before the
                    // status, which is the reverse of branch 8's order.
                    val percent = level / scale.toFloat() * 100;
                    target.onBatteryLevel(percent.toInt())
                    val status = intent.getIntExtra("status", -1);
                    val isCharging =
                        (status == BatteryManager.BATTERY_STATUS_CHARGING) || (status == BatteryManager.BATTERY_STATUS_FULL);
                    val chargePlug = intent.getIntExtra("plugged", -1);
                    val usbCharge = (chargePlug == BatteryManager.BATTERY_PLUGGED_USB);
                    if (isCharging) {
                        if (usbCharge) {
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
                // The target's data must be a SystemStatsView, because every text write below
                // casts it.
                target as SystemInfoCard

                val action = intent!!.action

                if ("android.intent.action.BATTERY_CHANGED".equals(intent.action)) {
                    val level = intent.getIntExtra("level", -1);
                    val scale = intent.getIntExtra("scale", -1);
                    val percent = level / scale.toFloat() * 100;
                    // The percentage is truncated before the bar and the label both use it: level
                    // 1 with scale 3 gives 33. The title opens a bracket that the value text
                    // closes.
                    val wholePercent = percent.toInt();
                    (target.data as SystemStatsView).batteryTitle.text =
                        SystemInfoCard.highlightTitle(android.text.TextUtils.concat("BAT\t[", SystemInfoCard.getBar(wholePercent.toLong())))
                    (target.data as SystemStatsView).batteryValue.text =
                        android.text.TextUtils.concat(SystemInfoCard.dimValue(wholePercent.toString() + "%"), "]")


                } else if (WifiManager.WIFI_STATE_CHANGED_ACTION.equals(action)) {
                    val wifiState =
                        intent.getIntExtra(WifiManager.EXTRA_WIFI_STATE, 0)

                    // Enabling shows as ON and disabling as OFF. Unknown or unexpected states show
                    // as NA. The opening [ is closed by wifiValue.
                    val wifiStateString: String = when (wifiState) {
                        WifiManager.WIFI_STATE_ENABLED -> "WIFI[ON"
                        WifiManager.WIFI_STATE_DISABLED -> "WIFI[OFF"
                        WifiManager.WIFI_STATE_UNKNOWN -> "WIFI[NA"
                        WifiManager.WIFI_STATE_ENABLING -> "WIFI[ON"
                        WifiManager.WIFI_STATE_DISABLING -> "WIFI[OFF"
                        else -> "WIFI[NA"
                    }


                    // The state string is shown only when the Wi-Fi network is not connected;
                    // otherwise the title shows a signal bar.
                    val connectivityManager =
                        context!!.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
                    val wifiInfo = connectivityManager.getNetworkInfo(ConnectivityManager.TYPE_WIFI)
                    // Null network info fails the == true test and falls through to the
                    // state-string branch.
                    if (wifiInfo?.isConnected == true) {
                        // The signal level is read once for the value text and read again for the
                        // bar; both reads call wifiSignalLevel on the same target.
                        val wifiLevelValue = SystemInfoCard.wifiSignalLevel(target)
                        (target.data as SystemStatsView).wifiTitle.text =
                            SystemInfoCard.highlightTitle(android.text.TextUtils.concat("WIFI\t[", SystemInfoCard.getBar(SystemInfoCard.wifiSignalLevel(target).toLong())))
                        (target.data as SystemStatsView).wifiValue.text =
                            android.text.TextUtils.concat(SystemInfoCard.dimValue("SIG $wifiLevelValue"), "]")

                    } else {
                        (target.data as SystemStatsView).wifiTitle.text = SystemInfoCard.highlightTitle(wifiStateString)
                        (target.data as SystemStatsView).wifiValue.text = "]"
                    }
                }

            }
        }
    }
}
