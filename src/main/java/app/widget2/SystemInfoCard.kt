/*
 * Builds one of three cards chosen by type: a code editor that types out a fixed text, a system
 * status panel of processes, memory and storage, or a header with a pulsing ripple, a blinking
 * underline and a loaded background. The constructor fills data, plus content for the status
 * panel; inflateView fills content for the other two. As a result, the editor and header branches
 * of onApplyColor, onPause, onResume and runAction throw UninitializedPropertyAccessException if
 * they run before inflateView. onResume and onPause start and stop the editor's typing or the
 * header's pulse, blink and posted task, the header guarded by the overlay's running flag. For the
 * status panel, runAction registers a broadcast receiver, rebuilds the process table and writes
 * bar graphs made by the companion helpers, and onDetach unregisters the receiver.
 */
package app.widget2

import android.app.ActivityManager
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.graphics.Color
import android.net.ConnectivityManager
import android.net.wifi.WifiManager
import android.os.Environment
import android.os.Handler
import android.os.StatFs
import android.text.Spannable
import android.text.SpannableString
import android.text.TextUtils
import android.text.style.ForegroundColorSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.graphics.ColorUtils
import app.effects.BlinkOverlay
import app.effects.SystemStatsView
import app.image.ImageLoader
import app.listener.SectionChangeCallback
import app.receivers.MultiplexBroadcastReceiver
import app.text.TextFormatter
import aris.hacker.launcher.R
import aris.hacker.launcher.view.CodingView
import aris.hacker.launcher.view.InterceptRelativeLayout
import aris.hacker.launcher.view.RipplePulseRelativeLayout
import com.bumptech.glide.SystemInfo
import com.jaredrummler.android.processes.models.AndroidAppProcess
import com.jaredrummler.android.processes.models.AndroidProcess
import org.json.JSONObject
import java.io.File
import java.io.IOException
import java.util.Locale

/**
 * One card class whose behaviour is chosen by type; content holds a different object per type
 * (CodingView, the battery and wifi receiver, or BlinkOverlay), so each branch casts it.
 */
class SystemInfoCard : BaseCard {

    /**
     * Set once per instance; the JSONObject constructor always sets it to 2, which is TYPE_HEADER.
     */
    val type: Int
    /**
     * Holds a SystemStatsView for TYPE_SYSTEM_STATUS, the editor text for other int types, and a
     * nullable JSONObject when built from JSON.
     */
    val data: Any?
    var content: Any? = null

    constructor(context: Context, type: Int) : super(context) {
        this.type = type
        // Only TYPE_SYSTEM_STATUS builds its view and receiver here. The receiver is given this
        // card, and content keeps it until onDetach unregisters it.
        when (type) {
            TYPE_SYSTEM_STATUS -> {
                data = SystemStatsView(context)
                content = MultiplexBroadcastReceiver(10, this)
            }
            else -> data = "structgroup_infoinit_groups = {.usage = ATOMIC_INIT(2)\n};\nstructgroup_info * groups_alloc(intgidsetsize) {\n  structgroup_info * group_info;\n  intnblocks;\n  inti;\n  nblocks = (gidsetsize + NGROUPS_PER_BLOCK - 1) / NGROUPS_PER_BLOCK;\n  /*Makesurewealwaysallocateatleastoneindirectblockpointer*/\n  nblocks = nblocks ? : 1;\n  group_info = kmalloc(sizeof( * group_info) + nblocks * sizeof(gid_t * ), GFP_USER);\n  if (!group_info)\n    return NULL;  group_info - > ngroups = gidsetsize;\n  group_info - > nblocks = nblocks;\n  atomic_set( & group_info - > usage, 1);\n  if (gidsetsize <= NGROUPS_SMALL)\n    group_info - > blocks[0] = group_info - > small_block;\n  else {\n    for (i = 0; i < nblocks; i++) {\n      gid_t * b;\n      b = (void * ) __get_free_page(GFP_USER);\n      if (!b)\n        gotoout_undo_partial_alloc;\n      group_info - > blocks[i] = b;\n    }\n  }\n  returngroup_info;\n  out_undo_partial_alloc:\n    while (--i >= 0) {\n      free_page((unsignedlong) group_info - > blocks[i]);\n    }\n  kfree(group_info);\n  returnNULL;\n}\n"
        }
    }

    /**
     * data may be null; inflateView then falls back to a fixed name and a drawable background.
     */
    constructor(context: Context, data: JSONObject?) : super(context) {
        this.type = 2
        this.data = data
    }

    override fun onApplyColor(color: Int) {
        when (type) {
            TYPE_HEADER -> {
                // The overlay takes the applied color, while the header text stays white with the
                // default typeface whatever color is given.
                val view = getLocationView().view
                view.findViewById<View>(R.id.overlay).setBackgroundColor(color)
                getLocationView().view.findViewById<TextView>(R.id.text).also { text ->
                    text.setTextColor(Color.WHITE)
                    text.setTypeface(null)
                }
            }
            TYPE_CODE_EDITOR -> {
                val codingView = content as CodingView? ?: throw UninitializedPropertyAccessException("lateinit property codingView has not been initialized")
                // Alpha 136 of 255 (0x88) keeps the hue but leaves the text a little over half
                // opaque: 0xFF00FF00 becomes 0x8800FF00.
                codingView.setTextColor(ColorUtils.setAlphaComponent(color, 136))
            }
            else -> {
                super.onApplyColor(color)
            }
        }
    }

    override fun onPause() {
        when (type) {
            TYPE_HEADER -> {
                // Pause stops the pulse, blink underline and posted task that onResume started;
                // the handler is cleared so a later resume posts on a fresh one.
                super.onPause()
                getLocationView().also { view ->
                    if (view.running) {
                        view.running = false
                        view.view.findViewById<RipplePulseRelativeLayout>(R.id.ripple).stopPulse()
                        view.view.findViewById<View>(R.id.underline).also { v -> 
                            v.clearAnimation()
                            v.visibility = View.INVISIBLE
                        }
                        view.handler?.removeCallbacks(view.task)
                        view.handler = null
                    }
                }
            }
            TYPE_CODE_EDITOR -> {
                super.onPause()
                val codingView = content as CodingView? ?: throw UninitializedPropertyAccessException("lateinit property codingView has not been initialized")
                // onResume sets the editor going again with startTyping after this flag is
                // cleared.
                codingView.running = false
            }
            else -> {
                super.onPause()
            }
        }
    }

    override fun onResume() {
        when (type) {
            TYPE_HEADER -> {
                // TYPE_HEADER and TYPE_CODE_EDITOR set running themselves instead of calling
                // super.onResume.
                running = true
                getLocationView().also { view ->
                    if (!view.running) {
                        view.running = true
                        view.view.findViewById<RipplePulseRelativeLayout>(R.id.ripple).startPulse()
                        view.startBlink()
                        view.handler = Handler().also { h ->
                            h.post(view.task)
                        }
                    }
                }
            }
            TYPE_CODE_EDITOR -> {
                running = true
                val codingView = content as CodingView? ?: throw UninitializedPropertyAccessException("lateinit property codingView has not been initialized")
                // Resume only calls startTyping; configure with the text happens in runAction.
                codingView.startTyping()
            }
            else -> {
                super.onResume()
            }
        }
    }

    override fun runAction(action: () -> Unit) {
        when (type) {
            TYPE_CODE_EDITOR -> {
                // The action runs first, then the editor is configured with 6 and the
                // constructor's text, and typing starts.
                action()
                (content as CodingView? ?: throw UninitializedPropertyAccessException("lateinit property codingView has not been initialized")).configure(6, data as String)
                (content as CodingView? ?: throw UninitializedPropertyAccessException("lateinit property codingView has not been initialized")).startTyping()
            }
            TYPE_SYSTEM_STATUS -> {
                val view = data as SystemStatsView
                action()
                // battery and wifi changes refresh the card
                val batteryIntentFilter = IntentFilter(Intent.ACTION_BATTERY_CHANGED)
                batteryIntentFilter.addAction(WifiManager.WIFI_STATE_CHANGED_ACTION)
                
                val context = viewContext
                // The receiver is registered on viewContext each time this branch runs, and
                // onDetach unregisters it from the same context.
                context.registerReceiver(this.content as MultiplexBroadcastReceiver, batteryIntentFilter)

                // keep only the header row of the process table
                val childCount = view.processTable?.childCount ?: 0
                // Removing from the last index downward keeps the lower indices valid while views
                // go, and index 0 is never touched. An empty or missing table gives 0, and the
                // range -1 downTo 1 runs no times.
                for (index in childCount - 1 downTo 1) {
                    try {
                        view.processTable?.removeViewAt(index)
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }

                val processes = ArrayList<AndroidProcess>()
                // Only directory names that parse as integers are taken as pids; every other entry
                // is skipped by continue.
                for (entry in File("/proc").listFiles()) {
                    if (entry.isDirectory) {
                        val pid: Int = entry.name.toIntOrNull() ?: continue
                        try {
                            // Processes that are not app processes, or whose files cannot be read,
                            // are left out without logging.
                            val appProcess = AndroidAppProcess(pid)
                            processes.add(appProcess)
                        } catch (e: AndroidAppProcess.NotAndroidAppProcessException) {
                            // not an app process: skipped
                        } catch (e: IOException) {
                            // status not readable: skipped
                        }
                    }
                }

                var processIndex = 0
                processlist@ for (process in processes) {
                    try {
                        val processStatus = process.status()
                        view.addProcessRow(
                            processStatus.getValue("Pid"),
                            processStatus.getValue("Name"),
                            processStatus.getValue("State"),
                            processStatus.getValue("VmRSS")
                        )
                        // The count rises only after a row is added. A process whose status read
                        // throws IOException therefore does not use up one of the at most 5 real
                        // rows.
                        processIndex++
                        if (processIndex >= 5) {
                            break@processlist
                        }
                    } catch (e: IOException) {
                        e.printStackTrace()
                    }
                }
                
                // filler rows with random memory sizes
                view.addProcessRow("3102", "android.system", "R (running)", "${SystemInfo.randomInt(1000000, 300000)} kB")
                view.addProcessRow("2801", "android.phone", "I (idle)", "${SystemInfo.randomInt(500000, 100000)} kB")
                view.addProcessRow("3011", "system.wifi", "I (idle)", "${SystemInfo.randomInt(1000000, 50000)} kB")
                view.addProcessRow("3801", "nova.monitor", "R (running)", "${SystemInfo.randomInt(1000000, 150000)} kB")
                view.addProcessRow("1903", "system.bat", "R (running)", "${SystemInfo.randomInt(1000000, 150000)} kB")
                view.addProcessRow("2340", "user.cache", "I (idle)", "${SystemInfo.randomInt(1000000, 150000)} kB")
                view.addProcessRow("1034", "android.int", "R (running)", "${SystemInfo.randomInt(1000000, 150000)} kB")
                view.addProcessRow("2089", "sys.data", "R (running)", "${SystemInfo.randomInt(1000000, 150000)} kB")
                view.addProcessRow("2301", "sys.usr", "I (dile)", "${SystemInfo.randomInt(1000000, 150000)} kB")

                val activityManager = context.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
                val memoryInfo = ActivityManager.MemoryInfo()
                activityManager.getMemoryInfo(memoryInfo)
                
                // 0x100000 is 1,048,576 bytes, so both values are whole MiB, truncated.
                val availableMB = (memoryInfo.availMem / 0x100000L).toInt()
                val totalMB = (memoryInfo.totalMem / 0x100000).toInt()
                // This is the share of available memory, not used memory. For example, 1536 MB
                // free of 4096 gives 1536 / 4096 * 100 = 37.5, truncated to 37, which getBar turns
                // into 7 bars.
                val memoryPercentage = (availableMB.toFloat() / totalMB * 100).toInt()

                val memBar = getBar(memoryPercentage.toLong())
                // Locale.ENGLISH keeps the digits independent of the device locale.
                val memoryValue = String.format(Locale.ENGLISH, "%d MB", memoryInfo.availMem / 0x100000L)
                
                // TextUtils.concat keeps the bar's color spans because one piece is Spanned.
                // highlightTitle copies them into its SpannableString, so the title has a cyan
                // "MEM\t" followed by colored bars.
                val joinedMem = TextUtils.concat("MEM\t[", memBar)
                val memArray = arrayOf(joinedMem, memoryValue)
                
                view.memoryTitle.setText(highlightTitle(memArray[0]))
                // The closing bracket is added after dimValue, so it carries no gray span.
                view.memoryValue.setText(TextUtils.concat(dimValue(memArray[1]), "]"))

                var storagePercentage = 0
                // The percentage stays 0 when external storage is not mounted, and getBar(0) shows
                // "NA".
                if (Environment.getExternalStorageState() == Environment.MEDIA_MOUNTED) {
                    val path = Environment.getExternalStorageDirectory()
                    val statFs = StatFs(path.path)
                    val blockCount = statFs.blockCountLong
                    val availableBlocks = statFs.availableBlocksLong
                    // Free blocks as a share of all blocks, truncated to a whole percent.
                    storagePercentage = ((availableBlocks.toFloat() / blockCount) * 100).toInt()
                }
                
                val joinedStorage = TextUtils.concat("ROM\t[", getBar(storagePercentage.toLong()))
                view.storageTitle.setText(highlightTitle(joinedStorage))

                val storageValueString = if (Environment.getExternalStorageState() == Environment.MEDIA_MOUNTED) {
                    val path = Environment.getExternalStorageDirectory()
                    val statFs = StatFs(path.path)
                    val blockSize = statFs.blockSizeLong
                    val availableBlocks = statFs.availableBlocksLong
                    var availableBytes = availableBlocks * blockSize
                    var unit: String? = null
                    
                    // Each step divides by 1024 with integer truncation and stops at GB. For
                    // example, 5,368,709,120 bytes becomes 5,242,880 KB, then 5120 MB, then 5 GB,
                    // giving "5GB". Under 1024 bytes no unit is added.
                    if (availableBytes >= 1024) {
                        availableBytes /= 1024
                        unit = "KB"
                        if (availableBytes >= 1024) {
                            availableBytes /= 1024
                            unit = "MB"
                            if (availableBytes >= 1024) {
                                availableBytes /= 1024
                                unit = "GB"
                            }
                        }
                    }
                    
                    // thousands separators
                    val resultBuffer = StringBuilder(availableBytes.toString())
                    // Commas go in every three digits from the right. Working right to left keeps
                    // the earlier positions valid, and position >= 1 keeps a comma off the front.
                    // For example, "2048" gets one at index 1 and becomes "2,048".
                    var position = resultBuffer.length - 3
                    while (position >= 1) {
                        resultBuffer.insert(position, ',')
                        position -= 3
                    }
                    if (unit != null) {
                        resultBuffer.append(unit)
                    }
                    resultBuffer.toString()
                } else {
                    "NA"
                }
                
                view.storageValue.setText(TextUtils.concat(dimValue(storageValueString), "]"))
                
                // Indices 1 to 5 get random kB text from the same ranges as the first five filler
                // rows above.
                view.setVmRss(1, "${SystemInfo.randomInt(1000000, 300000)} kB")
                view.setVmRss(2, "${SystemInfo.randomInt(500000, 100000)} kB")
                view.setVmRss(3, "${SystemInfo.randomInt(1000000, 50000)} kB")
                view.setVmRss(4, "${SystemInfo.randomInt(1000000, 150000)} kB")
                view.setVmRss(5, "${SystemInfo.randomInt(1000000, 150000)} kB")
            }
            else -> super.runAction(action)
        }
    }

    override fun onDetach() {
        when (type) {
            TYPE_CODE_EDITOR -> {
                // The editor type clears paused and does not call super.onDetach.
                paused = false
                if ((content as CodingView?) == null) {
                    throw UninitializedPropertyAccessException("lateinit property codingView has not been initialized")
                }
            }
            TYPE_SYSTEM_STATUS -> {
                paused = false
                try {
                    // unregisterReceiver throws IllegalArgumentException for a receiver that is
                    // not registered, as happens when runAction never ran, so the failure is
                    // caught and logged.
                    viewContext.unregisterReceiver(content as MultiplexBroadcastReceiver)
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
            else -> super.onDetach()
        }
    }

    final override fun inflateView(parent: ViewGroup): View? {
        when (type) {
            TYPE_CODE_EDITOR -> {
                // The editor layout inflates with baseContext. A missing code_editor view fails at
                // once, naming its resource, and the root has to be an InterceptRelativeLayout or
                // the cast below throws.
                val inflate = LayoutInflater.from(baseContext).inflate(R.layout.tcard_code_editor, parent, false)
                val codingView = inflate.findViewById<CodingView?>(R.id.code_editor)
                if (codingView == null) {
                    throw NullPointerException("Missing required view with ID: ${inflate.resources.getResourceName(R.id.code_editor)}")
                }
                // From here on, content is the CodingView that the editor branches cast to.
                content = codingView
                return inflate as InterceptRelativeLayout
            }
            TYPE_SYSTEM_STATUS -> {
                val inflate = LayoutInflater.from(viewContext).inflate(R.layout.status_card, parent, false) as ViewGroup
                // The stats view built in the constructor moves here from an earlier inflation.
                ((this.data as SystemStatsView).parent as ViewGroup?)?.removeView(this.data as SystemStatsView)
                // addView throws IllegalStateException for a child that still has a parent. The
                // removal above is what lets the one SystemStatsView survive repeated inflation.
                inflate.addView(this.data as SystemStatsView)
                return inflate
            }
            else -> {
                val data = data as JSONObject?
                val name = if (data != null && data.has("name")) data.getString("name") else "WAKANDA"
                val backgroundUrl = if (data != null && data.has("background")) data.getString("background") else "drawable://${R.drawable.base_rounded_indoor_light}"

                // A new BlinkOverlay replaces content on every inflation, so onPause, onResume and
                // onApplyColor act on the latest overlay.
                content = BlinkOverlay(viewContext, parent)
                getLocationView().text = name
                
                getLocationView().view.also {
                    // The header hides the overlay's news, date and location icon views.
                    it.findViewById<View>(R.id.news).visibility = View.GONE
                    it.findViewById<View>(R.id.date).visibility = View.GONE
                    it.findViewById<View>(R.id.location_icon).visibility = View.GONE
                    ImageLoader.load(backgroundUrl, SectionChangeCallback(getLocationView()))
                }
                return getLocationView().view
            }
        }
    }

    fun getLocationView(): BlinkOverlay {
        // Every header branch goes through here, and the throw reports a call made before
        // inflateView has set the overlay.
        return content as BlinkOverlay? ?: throw UninitializedPropertyAccessException("lateinit property locationView has not been initialized")
    }

    companion object {
        private const val TYPE_CODE_EDITOR = 0
        private const val TYPE_SYSTEM_STATUS = 1
        private const val TYPE_HEADER = 2

        fun wifiSignalLevel(card: SystemInfoCard): Int {
            val viewContext = card.viewContext
            val connectivityManager = viewContext.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
            val wifiManager = viewContext.applicationContext.getSystemService(Context.WIFI_SERVICE) as WifiManager
            val activeNetworkInfo = connectivityManager.activeNetworkInfo
            // Returns a level from 0 to 99 from the current RSSI when the active network is wifi.
            // With no active network, or any other network type, it returns 0.
            return if (activeNetworkInfo != null && activeNetworkInfo.type == ConnectivityManager.TYPE_WIFI) {
                WifiManager.calculateSignalLevel(wifiManager.connectionInfo.rssi, 100)
            } else {
                0
            }
        }

        fun getBar(amount: Long): CharSequence {
            // A zero amount shows "NA" instead of bars.
            if (amount == 0L) {
                return "NA"
            }
            
            // one bar per 5 percent, at least one
            var bars = (amount / 5.0f).toInt()
            if (bars == 0) bars = 1 
            
            var text = ""
            for (i in 0 until bars) {
                text = TextFormatter.concat(text, "|")
            }
            
            // The span ranges reach up to bars, so the text built above must be at least bars
            // characters long.
            val spannable = SpannableString(text)
            
            // Color logic
            if (bars < 5) { // 1-4
                // The first 5 bars are red, bars 6 to 10 yellow, and the rest green. With 14 bars:
                // red 0 to 5, yellow 5 to 10, green 10 to 14.
                spannable.setSpan(ForegroundColorSpan(Color.RED), 0, bars, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
            } else {
                spannable.setSpan(ForegroundColorSpan(Color.RED), 0, 5, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                if (bars < 10) { // 5-9
                    spannable.setSpan(ForegroundColorSpan(Color.YELLOW), 5, bars, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                } else { // 10 or more
                    spannable.setSpan(ForegroundColorSpan(Color.YELLOW), 5, 10, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                    spannable.setSpan(ForegroundColorSpan(Color.GREEN), 10, bars, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                }
            }
            return spannable
        }

        fun highlightTitle(text: CharSequence?): SpannableString {
            // SpannableString copies any spans already on text, such as the bar colors, before the
            // cyan prefix is added.
            val spannable = SpannableString(text)
            // First 4 chars Cyan
            spannable.setSpan(ForegroundColorSpan(Color.parseColor("#7BFBFD")), 0, 4, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
            return spannable
        }

        fun dimValue(text: CharSequence?): SpannableString {
            val spannable = SpannableString(text)
            // Dim gray for numbers
            spannable.setSpan(ForegroundColorSpan(Color.parseColor("#666666")), 0, text!!.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
            return spannable
        }
    }
}
