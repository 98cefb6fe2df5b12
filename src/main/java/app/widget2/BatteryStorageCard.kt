/*
 * Builds a status card from one layout, tints its icons, texts and progress views with a single
 * color at reduced alpha, and shows battery level, a storage percent and a typing code animation.
 * inflateView must run before anything else, because it fills the lateinit fields that every other
 * method reads. runAction sets the code text, starts typing and fills the storage readout once.
 * Battery values arrive later through onBatteryLevel. Pausing stops the animation and resuming
 * starts typing again.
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
import aris.hacker.launcher.view.CodingView
import aris.hacker.launcher.view.progress.LineProgressView
import aris.hacker.launcher.view.progress.RingProgressView

import androidx.core.graphics.ColorUtils
import app.text.TextFormatter

class BatteryStorageCard(context: Context) : BaseStatusCard(context) {

    /**
     * This fixed text is passed to codingView in every runAction, so the animation restarts from
     * this same text each time the card starts.
     */
    val logText =
        "wsp_stp_auth_build.bui\nAccount:******\nPassword:***************\nAccess granted\nLoading configurations...\nLoading variables...\nLoading system config...\nInitializing Protocol Aris...\nInitialization completed.\nAris Console version 2.33\nwsp_stp_auth_build.bui\n....__IDESERVICE={}\n....__UPVARIANT={}\n....__CDVARIANT={}\n....__LDVARIANT={}\n....__TCPPROTOCAL={}\n....__IDECONNECTIONS={}\n....__IDETERMINAL={}\n....__IDECONSOLE={}\n....__IDEPROFILES={}\n"
    lateinit var batteryText: TextView
    lateinit var batteryProgress: RingProgressView
    lateinit var storageText: TextView
    lateinit var storageProgress: LineProgressView
    lateinit var codingView: CodingView

    /**
     * The view is not attached to parent here, because attachToRoot is false, so the caller must
     * add it. Reading any lateinit field before this runs throws
     * UninitializedPropertyAccessException.
     */
    override fun inflateView(parent: ViewGroup): View {
        val layout = LayoutInflater.from(viewContext).inflate(
            R.layout.child_widget_battery_status, parent, false
        )
        codingView = layout.findViewById<CodingView>(R.id.codingView)
        batteryProgress = layout.findViewById<RingProgressView>(R.id.batteryProgress)
        batteryText = layout.findViewById<TextView>(R.id.batteryTv)
        storageText = layout.findViewById<TextView>(R.id.storageTv)
        storageProgress = layout.findViewById<LineProgressView>(R.id.storageProgress)
        return layout
    }

    override fun onApplyColor(color: Int) {
        // An alpha of 204 out of 255 gives about 80% opacity. For example, 0xFF00FF00 becomes
        // 0xCC00FF00, and every view below gets that same tinted color.
        val alpha = ColorUtils.setAlphaComponent(color, 204)
        batteryProgress.setThemeColor(alpha)
        batteryText.setTextColor(alpha)
        storageText.setTextColor(alpha)
        storageProgress.setColor(alpha)
        // These views are looked up on view at each call instead of being cached. MULTIPLY scales
        // each icon pixel by the color, so white areas take the full tint and dark areas stay
        // dark.
        view.findViewById<ImageView>(R.id.battery_icon).setColorFilter(
            alpha, PorterDuff.Mode.MULTIPLY
        )
        view.findViewById<ImageView>(R.id.memory_icon).setColorFilter(
            alpha, PorterDuff.Mode.MULTIPLY
        )
        view.findViewById<ImageView>(R.id.network_icon).setColorFilter(
            alpha, PorterDuff.Mode.MULTIPLY
        )
        view.findViewById<ImageView>(R.id.ring_bg).setColorFilter(
            alpha, PorterDuff.Mode.MULTIPLY
        )
        view.findViewById<TextView>(R.id.clock).setTextColor(alpha)
        view.findViewById<TextView>(R.id.status).setTextColor(alpha)
        val container = view.findViewById<ViewGroup>(R.id.progress_layout)
        // Every child of progress_layout is cast to RingProgressView. A child of any other type
        // throws ClassCastException here.
        for (i in 0 until container.childCount) {
            (container.getChildAt(i) as RingProgressView).setThemeColor(
                alpha
            )
        }
    }

    override fun onBatteryLevel(percent: Int) {
        // The battery readout shows the level with a suffix, for example 75 becomes "75%". The
        // ring is set to the same value as a float.
        TextFormatter.setTextWithSuffix(percent, "%", batteryText)
        batteryProgress.setPercent(percent.toFloat())
    }

    /**
     * The code animation stops while paused and types again on resume.
     */
    override fun onPause() {
        super.onPause()
        // The running flag is cleared after the parent pauses. onResume starts typing again.
        codingView.running = false
    }

    override fun onResume() {
        super.onResume()
        codingView.startTyping()
    }

    override fun runAction(then: () -> Unit) {
        super.runAction(then)
        // configure has to come before startTyping so that typing begins on the new text.
        codingView.configure(4, logText)
        codingView.startTyping()
        // The storage percent is read only here, once per runAction, so it does not refresh while
        // the card keeps running.
        val percent = getStoragePercent()
        TextFormatter.setTextWithSuffix(percent, "%", storageText)
        LineProgressView.animateTo(storageProgress, percent)
    }
}
