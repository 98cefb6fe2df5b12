/*
 * Hosts two plugin cards in one inflated layout. createView reads the slot0 and slot1 type codes,
 * plus the optional slotNconfig objects, from the group JSON, and createPlugin builds each card
 * into the matching child view. Cards live in a map keyed by slot, and host lifecycle events, text
 * color and page changes fan out to every entry. start begins at slot 0, and startPlugin posts a
 * DelayedPluginStart for that slot after a delay that grows with the slot. attach must run before
 * createView, and createView before createPlugin, because both read lateinit fields.
 */
package app.widget.group

import android.content.Context
import android.os.Handler
import android.os.Looper
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import app.debug.DebugFlags
import app.task.DelayedPluginStart
import app.theme.ui.WidgetType
import app.plugin.Plugin
import app.widget2.BaseCard
import app.widget2.BatteryCard
import app.widget2.BatteryDateCard
import app.widget2.BatteryStorageCard
import app.widget2.BootAnimationCard
import app.widget2.ChartClockCard
import app.widget2.ClockPage
import app.widget2.ConfigurableWidgetCard
import app.widget2.ConsoleScreen
import app.widget2.DateTimeInfoCard
import app.widget2.EncryptPage
import app.widget2.LoadingCard
import app.widget2.MemoryChartCard
import app.widget2.MultiTypeCard
import app.widget2.ProgressPage
import app.widget2.SliderWidget
import app.widget2.StatusCard
import app.widget2.StatusCard2
import app.widget2.StatusWidgetHolder
import app.widget2.SystemInfoCard
import app.widget2.SystemInfoCard2
import app.widget2.SystemStatusCard
import app.widget2.TimeBatteryCard
import aris.hacker.launcher.R
import org.json.JSONObject
import slot.WidgetItem
import widget.Widget

/**
 * 小部件分组（2 个槽位）
 *
 * 管理 slot0/slot1 两个小组件的生命周期与配置。
 *
 * @property context Android 上下文
 * @property view 分组视图容器
 * @property groupData 分组数据（JSON 配置）
 */
class WidgetGroup(widgetGroupData: WidgetItem) : Widget {
    /**
     * Set by attach; createView and createPlugin read it.
     */
    private lateinit var context: Context
    private lateinit var view: ViewGroup
    private val groupData: WidgetItem = widgetGroupData
    private var started = false
    private var pendingStart = false
    private var currentPage: Int? = null
    /**
     * Maps a slot index to its card; createPlugin destroys any earlier entry for the same slot
     * when it replaces it.
     */
    private val plugins = HashMap<Int, Plugin>()
    /**
     * Bound to the main looper, so delayed starts run on the UI thread.
     */
    private val handler = Handler(Looper.getMainLooper())
    private var lifecycleOwner: LifecycleOwner? = null
    /**
     * Both onCreate and onResume resume every plugin, and onPause pauses them; teardown happens in
     * setHost(null), not here.
     */
    private val lifecycleObserver = object : DefaultLifecycleObserver {
        override fun onCreate(owner: LifecycleOwner) {
            Log.d("PluginGroup", "onCreate: ");
            for (plugin in plugins.values) {
                plugin.resume()
            }
        }

        override fun onResume(owner: LifecycleOwner) {
            Log.d("PluginGroup", "onResume: ");
            for (plugin in plugins.values) {
                plugin.resume()
            }
        }

        override fun onPause(owner: LifecycleOwner) {
            Log.d("PluginGroup", "onPause: ");
            for (plugin in plugins.values) {
                plugin.pause()
            }
        }
    }

    /**
     * A non-null owner binds every plugin and registers the observer. A null owner pauses and
     * destroys every plugin and unregisters the observer from the previous owner.
     */
    override fun setHost(owner: LifecycleOwner?) {
        // The old owner is captured before it is overwritten, so it can still be unregistered when
        // owner is null.
        val previous = lifecycleOwner
        lifecycleOwner = owner
        for (plugin in plugins.values) {
            if (owner != null) {
                plugin.bindLifecycle(owner)
            } else {
                plugin.pause()
                plugin.onDestroy()
            }
        }
        if (owner != null) {
            // LifecycleRegistry replays earlier events to a new observer, so an owner that is
            // already resumed triggers onCreate and onResume, and each call resumes every plugin.
            owner.lifecycle.addObserver(lifecycleObserver)
        } else {
            previous?.lifecycle?.removeObserver(lifecycleObserver)
        }
    }

    fun createPlugin(slot: Int, widgetType: Int, config: JSONObject?): BaseCard {
        // Slot must index a child of the group layout; getChildAt returns null for other indices,
        // and the cast then throws.
        val root = view.getChildAt(slot) as ViewGroup
        // Ids missing from WidgetType.BY_CODE fall back to UNKNOWN, which the when below maps through
        // its else branch.
        val type = WidgetType.BY_CODE[widgetType] ?: WidgetType.UNKNOWN
        val widget: BaseCard
        // Keyed by constant; each card is the one whose layout and content the type names.
        widget = when (type) {
            // Only MY_LOCATION and AGENT receive the slot's JSON config; every other type gets a
            // fixed int or no argument.
            WidgetType.MY_LOCATION -> SystemInfoCard(context, config)
            WidgetType.GLOBE -> MultiTypeCard(context, 1)
            WidgetType.MATRIX -> MultiTypeCard(context, 2)
            WidgetType.MEMORY -> MemoryChartCard(context)
            WidgetType.CODE -> SystemInfoCard(context, 0)
            WidgetType.TERMINAL -> SystemInfoCard(context, 1)
            WidgetType.HACKER -> SliderWidget(context, 0)
            WidgetType.RADAR -> ConsoleScreen(context, 1)
            WidgetType.BETH -> StatusCard(context, 0)
            WidgetType.CYBER -> ConfigurableWidgetCard(context, 1)
            WidgetType.SETH -> ClockPage(context)
            WidgetType.BLUE -> ConsoleScreen(context, 0)
            WidgetType.H2D -> ProgressPage(context)
            WidgetType.H2D0 -> TimeBatteryCard(context)
            WidgetType.H2D1 -> ConfigurableWidgetCard(context, 3)
            WidgetType.H3D -> StatusWidgetHolder(context, 1)
            WidgetType.HUD -> SliderWidget(context, 1)
            WidgetType.LINEAR0 -> ChartClockCard(context)
            WidgetType.LINEAR1 -> StatusCard(context, 1)
            WidgetType.H2CK -> SystemInfoCard2(context)
            WidgetType.TECH -> SystemStatusCard(context)
            WidgetType.IRONMAN -> BatteryDateCard(context)
            WidgetType.EMPTY -> LoadingCard(context, 0)
            WidgetType.AGENT -> MultiTypeCard(context, config)
            WidgetType.BAT_SUIT -> BatteryCard(context)
            WidgetType.BLACK_PANTHER -> ConfigurableWidgetCard(context, 0)
            WidgetType.ENCRYPT -> EncryptPage(context)
            WidgetType.EDEX -> DateTimeInfoCard(context)
            WidgetType.WORLD_MAP -> BatteryStorageCard(context)
            WidgetType.CAMO -> StatusWidgetHolder(context, 0)
            WidgetType.P38 -> StatusCard2(context, 0)
            WidgetType.P39 -> StatusCard2(context, 1)
            WidgetType.P40 -> LoadingCard(context, 1)
            WidgetType.P41 -> BootAnimationCard(context)
            WidgetType.PROGRESS -> LoadingCard(context, 2)
            WidgetType.FUTURE -> ConfigurableWidgetCard(context, 2)
            else -> MultiTypeCard(context, 0)
        }
        widget.position = slot
        widget.group = this@WidgetGroup
        // A replaced slot releases the earlier plugin before the new one takes its place.
        plugins.put(slot, widget)?.onDestroy()
        // The card builds its view with root as parent while root still holds the previous views,
        // which are cleared on the next line.
        val resolvedView = widget.createView(root)
        root.removeAllViews()
        val density = context.resources.displayMetrics.density;
        // One dp rounded to pixels; at density 2.75 this gives 2.75 + 0.5 = 3.25, so 3 px on each
        // side.
        val padding = (1f * density + 0.5f).toInt()
        val params = ViewGroup.MarginLayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.MATCH_PARENT
        )
        params.setMargins(
            padding,
            padding,
            padding,
            padding
        )
        root.addView(resolvedView, params)
        return widget
    }

    override fun attach(context: Context) {
        this.context = context
    }

    override fun createView(parent: FrameLayout): View {
        val rootView = LayoutInflater.from(context)
            .inflate(R.layout.view_plugin_group, parent, false) as ViewGroup
        view = rootView
        // Throws NullPointerException if the item has no JSON; getInt then throws JSONException if
        // slot0 or slot1 is missing.
        val config: JSONObject = groupData.json!!
        val slotTypes = intArrayOf(config.getInt("slot0"), config.getInt("slot1"))
        for (i in 0..1) {
            val widgetType = slotTypes[i]
            val msg = "initPlugins: " + widgetType + " -> " + groupData.json
            if (DebugFlags.debug) Log.d("PluginGroup", msg)
            // Builds keys such as "slot1config"; when the key is absent, the card gets a null
            // config.
            val configKey = "slot" + i + "config"
            val slotConfig = if (config.has(configKey)) config.getJSONObject(configKey) else null
            createPlugin(i, widgetType, slotConfig)
        }
        return rootView;
    }

    override fun start() {
        startPlugin(0)
    }

    /**
     * Slot 0 waits 100 ms and slot 1 waits 600 ms before its DelayedPluginStart runs.
     */
    fun startPlugin(slot: Int) {
        val plugin: Plugin? = plugins[slot]
        // A slot with no plugin, such as 2 once both slots are filled, marks the group started;
        // all plugins are resumed only if pendingStart was set.
        if (plugin == null) {
            if (DebugFlags.debug) Log.d("PluginGroup", "startPlugin")
            started = true
            if (pendingStart) {
                pendingStart = false
                val values: kotlin.collections.MutableCollection<Plugin> = plugins.values
                for (p in values) {
                    p.resume()
                }
            }
            return
        }
        // The posted task gets the plugin, this group and the slot, and runs later on the main
        // thread.
        handler.postDelayed(DelayedPluginStart(plugin, this, slot), ((slot * 500) + 100).toLong())
    }

    /**
     * Each card applies the color itself.
     */
    override fun setTextColor(color: Int) {
        for (plugin in plugins.values) {
            plugin.applyColor(color)
        }
    }

    /**
     * Stores the page and then notifies every card in slot-map order.
     */
    fun onPageSelected(page: Int) {
        currentPage = page
        for (plugin in plugins.values) {
            plugin.onPageSelected(page)
        }
    }
}
