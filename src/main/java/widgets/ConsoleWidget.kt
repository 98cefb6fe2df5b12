package widgets

import android.content.Context
import android.view.View
import android.widget.FrameLayout
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import app.App
import app.factory.WidgetFactory
import app.model.WidgetConfig
import app.prefs.Prefs
import app.widget.WidgetBase
import app.widget.group.GroupCallback
import event.WidgetChangedEvent
import org.greenrobot.eventbus.EventBus
import org.json.JSONObject
import slot.WidgetItem
import widget.Widget

/**
 * Home slot host of one meta widget (slot type 13): the widget is made by WidgetFactory from the
 * slot's config, sized by its width/height (-1 match parent, -2 wrap content, else dp), and an
 * edited or newly picked config (the slot's picker, HomeActivity.bindWidgetSlot) is saved back to the slot.
 */
class ConsoleWidget(val slot: Int, val item: WidgetItem) : Widget, GroupCallback {
    private lateinit var context: Context
    private var widget: WidgetBase? = null
    private var owner: LifecycleOwner? = null

    private val observer = object : DefaultLifecycleObserver {
        override fun onResume(owner: LifecycleOwner) {
            widget?.resume()
        }

        override fun onPause(owner: LifecycleOwner) {
            widget?.pause()
        }
    }

    override fun attach(context: Context) {
        this.context = context
    }

    override fun createView(parent: FrameLayout): View {
        // A slot with no json gets an empty config, so its size falls back to match parent.
        val config = WidgetConfig(item.json ?: JSONObject())
        // When the factory makes nothing, an empty view holds the slot and widget stays null, so
        // the later calls do nothing.
        val created = WidgetFactory.create(context, config) ?: return View(context)
        widget = created
        created.groupHost = this
        val view = created.createView(parent)
        view.layoutParams = FrameLayout.LayoutParams(size(config.json, "width"), size(config.json, "height"))
        return view
    }

    private fun size(json: JSONObject?, key: String): Int {
        // A missing key or missing JSON gives -1, match parent.
        val value = json?.optInt(key, -1) ?: -1
        // Negative values pass through as layout constants; zero and up are dp.
        return if (value < 0) value else App.dpToPx(context, value)
    }

    override fun setHost(owner: LifecycleOwner?) {
        val current = widget
        // Detach from the old host first, so a replaced owner no longer resumes or pauses the
        // widget.
        this.owner?.lifecycle?.removeObserver(observer)
        this.owner = owner
        // A null owner ends the widget: it is paused, then destroyed, and not bound again.
        if (owner == null) {
            current?.pause()
            current?.onDestroy()
            return
        }
        current?.bindLifecycle(owner)
    }

    override fun setTextColor(color: Int) {
        widget?.applyColor(color)
    }

    /** Starts the widget, then lets the host's lifecycle resume and pause it. */
    override fun start() {
        widget?.runAction {}
        // Added after the start. A lifecycle already resumed delivers onResume at once.
        owner?.lifecycle?.addObserver(observer)
    }

    override fun onConfirm(title: String?, data: WidgetConfig) {
        // Saved as slot type 13 so the slot stays a meta widget. The event is posted only after
        // the slot is written.
        val changed = WidgetItem(13, data.toJson())
        Prefs.putWidgetItem(slot, changed)
        EventBus.getDefault().post(WidgetChangedEvent(slot, changed))
    }
}
