/*
 * Base plugin for cards. createView asks the subclass for its view through inflateView and
 * attaches a long-press listener that is given this widget. getSettingsItems turns the width and
 * height indices in data.json into two input settings bound to SizeValueSetter. pause and resume
 * toggle running, and two helpers report memory and disk use as percentages.
 */
package app.widget

import android.app.ActivityManager
import android.content.Context
import android.os.Environment
import android.os.StatFs
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.LifecycleOwner
import app.model.SettingsItem
import app.model.SettingsItemType
import app.model.WidgetConfig
import app.widget.group.GroupCallback
import app.plugin.Plugin
import aris.hacker.launcher.R
import aris.hacker.launcher.ui.dialog.SetWidthDialog

/**
 * Base for cards that keep their size settings in data JSON and open a menu on long press.
 */
abstract class WidgetBase(
    @JvmField val context: Context,
    @JvmField val data: WidgetConfig
) :
    Plugin {
    @JvmField
    var groupHost: GroupCallback? = null
    /**
     * Set by createView; reading it before then throws UninitializedPropertyAccessException.
     */
    lateinit var view: View
    /** True from resume() until pause(). */
    @JvmField
    var running = false

    @JvmField
    var title: String? = ""

    abstract fun inflateView(viewGroup: ViewGroup): View

    override fun createView(viewGroup: ViewGroup): View {
        // The subclass's view must exist before the listener can be attached, so inflation comes
        // first.
        view = inflateView(viewGroup)
        view.setOnLongClickListener(MenuLongClickListener(this))
        return view;
    }

    override fun onDestroy() {}

    override fun bindLifecycle(owner: LifecycleOwner) {}

    open fun getSettingsItems(): List<SettingsItem> {
        val items = ArrayList<SettingsItem>()
        // Without JSON no settings are offered; getInt throws JSONException if width or height is
        // missing or not convertible to an int.
        val dataJson = data.json ?: return emptyList()
        val widthIndex = dataJson.getInt("width")
        val heightIndex = dataJson.getInt("height")
        val widthMap = SetWidthDialog.widthLabels
        // An index with an entry in SetWidthDialog.widthLabels shows that label; otherwise it
        // shows the raw number, so 7 with no entry shows "7".
        val widthLabel = widthMap[widthIndex] ?: widthIndex.toString()
        val widthItem = SettingsItem(R.string.settings_width, widthLabel)
        widthItem.inputType = 3
        widthItem.tipsHint = R.string.settings_width_hint
        // The setter is bound to this same JSON object with selector 0 for width; the height item
        // uses 1.
        widthItem.bindValue = SizeValueSetter(dataJson, 0)
        widthItem.type = SettingsItemType.INPUT
        val heightLabel = widthMap[heightIndex] ?: heightIndex.toString()
        val heightItem = SettingsItem(R.string.settings_height, heightLabel)
        heightItem.inputType = 3
        heightItem.tipsHint = R.string.settings_height_hint
        heightItem.bindValue = SizeValueSetter(dataJson, 1)
        heightItem.type = widthItem.type
        items.add(widthItem)
        items.add(heightItem)
        return items
    }

    override fun onPageSelected(page: Int) {}

    /**
     * Runs the action at once on the caller's thread, without any deferral.
     */
    override fun runAction(then: () -> Unit) {
        then()
    }

    override fun pause() {
        running = false
    }

    override fun resume() {
        running = true
    }

    fun getMemoryUsagePercent(): Int {
        val activityManager =
            context.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
        val memoryInfo = ActivityManager.MemoryInfo()
        activityManager.getMemoryInfo(memoryInfo)
        // Share of memory in use as a whole percent; for example 1.5 GB available of 6 GB gives
        // 0.25 available, so 75.
        val availRatio = memoryInfo.availMem.toFloat() / memoryInfo.totalMem.toFloat()
        // If totalMem is 0 the ratio is NaN, and toInt turns NaN into 0.
        return ((1 - availRatio) * 100).toInt()
    }

    /**
     * Returns -1 when external storage is not mounted. Otherwise it returns used blocks over total
     * blocks as a percent; for example 250 of 1000 blocks available gives 75.
     */
    fun getDiskUsagePercent(): Int {
        val state = Environment.getExternalStorageState()
        if (Environment.MEDIA_MOUNTED == state) {
            val path = Environment.getExternalStorageDirectory()
            val stat = StatFs(path.path)
            val total = stat.blockCountLong
            val available = stat.availableBlocksLong
            // If total is 0 the division gives NaN, which toInt turns into 0.
            return (((total - available).toFloat() / total.toFloat()) * 100).toInt()
        }
        return -1
    }
}
