/*
 * Shows one of three layouts chosen by kind and keeps the state for that kind in the untyped
 * binding field: a set of animators for kind 0, a MetaWidgetMeterBinding for kind 1, and a
 * TackingWidgetBinding for any other kind. inflateView is the only method that fills binding, so
 * it must run before applyColor, pause, resume or runAction, which all cast binding to the type
 * for their kind. Kind 0 animates progress bars with ValueAnimators that runAction collects into
 * the set and that pause and resume handle directly. Kind 1 fills its text fields once, at
 * inflation, with date, disk usage, version and build values. The remaining kinds tint images, and
 * kind 2 also starts a fade and a rotation.
 */
package app.widget

import aris.hacker.launcher.R

import android.animation.Animator
import android.animation.ValueAnimator
import android.content.Context
import android.graphics.PorterDuff
import android.os.Build
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.AlphaAnimation
import android.view.animation.Animation
import android.view.animation.LinearInterpolator
import android.view.animation.RotateAnimation
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.view.children
import androidx.lifecycle.LifecycleOwner
import app.ads.AppHelper
import aris.hacker.launcher.view.progress.BarProgressView
import bindings.MetaWidgetMeterBinding
import com.google.android.gms.internal.ads.TackingWidgetBinding
import app.model.WidgetConfig
import androidx.core.graphics.ColorUtils
import java.text.SimpleDateFormat
import java.util.Date
import java.util.LinkedHashSet
import java.util.Locale
import java.util.Random
import kotlin.math.abs
import androidx.viewbinding.ViewBindings

/**
 * Widget whose layout is picked by [kind]: bars (0), meter (1) or images (2).
 */
class MixedWidget(
    context: Context,
    widgetData: WidgetConfig,
    val kind: Int
) : WidgetBase(context, widgetData) {

    /** The running animators for kind 0, the view binding otherwise. */
    var binding: Any? = null

    /**
     * Every child of the kind 0 root must be a BarProgressView, or the cast throws. For kind 1 the
     * labels get the full color and the values a dimmed copy. For other kinds only the first two
     * images are tinted; the third is left as it is.
     */
    override fun applyColor(color: Int) {
        when (kind) {
            0 -> (view as ViewGroup).let {
                for (i in 0 until it.childCount) {
                    val view = it.getChildAt(i) as BarProgressView
                    view.setBarColor(color)
                }
            }
            1 -> (binding as MetaWidgetMeterBinding).let {
                // Only the alpha byte is replaced, so 0xFF00FF00 becomes 0x9900FF00 and the values
                // show at 153 of 255 opacity while the labels stay opaque.
                val backgroundColor = ColorUtils.setAlphaComponent(color, 153)
                it.yearValue.setTextColor(backgroundColor)
                it.regionLabel.setTextColor(color)
                it.storageValue.setTextColor(backgroundColor)
                it.storageLabel.setTextColor(color)
                it.swapValue.setTextColor(backgroundColor)
                it.swapLabel.setTextColor(color)
                it.versionValue.setTextColor(backgroundColor)
                it.versionLabel.setTextColor(color)
                it.updatedDateValue.setTextColor(backgroundColor)
                it.updatedDateLabel.setTextColor(color)
                it.locationValue.setTextColor(backgroundColor)
                it.locationLabel.setTextColor(color)
                it.kernelVersionValue.setTextColor(backgroundColor)
                it.kernelVersionLabel.setTextColor(color)
            }
            else -> (binding as TackingWidgetBinding).let {
                (it.tackingImage1 as ImageView).setColorFilter(color, PorterDuff.Mode.MULTIPLY)
                (it.tackingImage2 as ImageView).setColorFilter(color, PorterDuff.Mode.MULTIPLY)
            }
        }
    }

    override fun pause() {
        when (kind) {
            0 -> {
                // For kind 0 the flag is set to false on pause and to true on resume, as in the
                // base class.
                running = false
                Log.d("xxanimator", "pause: ")
                // The set holds every animator that runAction started since the last inflation, so
                // all bars stop together.
                for (animator in binding as LinkedHashSet<Animator>) {
                    // Animators that are not running are skipped and keep whatever state they
                    // already have.
                    if (animator.isRunning) {
                        animator.pause()
                    }
                }
            }
            else -> super.pause()
        }
    }

    /**
     * Kind 0 does nothing with the lifecycle owner, so its animators react only to explicit pause
     * and resume calls.
     */
    override fun bindLifecycle(lifecycleOwner: LifecycleOwner) {
        when (kind) {
            0 -> Unit
            else -> super.bindLifecycle(lifecycleOwner)
        }
    }

    override fun resume() {
        when (kind) {
            0 -> {
                running = true
                Log.d("xxanimator", "resume: ")
                for (animator in binding as LinkedHashSet<Animator>) {
                    Log.d("xxanimator", "resume: " + animator.isRunning + " " + animator.isPaused)
                    // Only animators that are paused are resumed, so one that has not been started
                    // is left alone.
                    if (animator.isPaused) {
                        animator.resume()
                    }
                }
            }
            else -> super.resume()
        }
    }

    override fun runAction(callback: () -> Unit) {
        when (kind) {
            // Each child of the bar layout gets its own animator, and every one of them is
            // recorded in the set that pause and resume walk.
            0 -> (view as ViewGroup).let {
                for (child in it.children) {
                    val view = child as BarProgressView
                    // The animator runs from the bar's current progress to a random target in
                    // 0..99 over 200 ms, so a bar at 40 might move to 73.
                    ValueAnimator.ofInt(view.getProgress(), abs(Random().nextInt(100))).setDuration(200).apply {
                        // The animator repeats forever and is only paused, never removed from the
                        // set.
                        repeatCount = ValueAnimator.INFINITE
                        addUpdateListener(ProgressAnimatorListener(view, 0))
                        addListener(NextBarAnimationListener(this, view, 0))
                        (binding as LinkedHashSet<Animator>).add(this)
                        // The animator goes into the set before start, so a pause that comes right
                        // afterwards still reaches it.
                        start()
                    }
                }
                // The callback runs as soon as the animators have started, not when they finish.
                callback()
            }
            2 -> {
                AlphaAnimation(0f, 1f).let {
                    it.duration = 1000
                    // An INFINITE repeat count repeats forever; REVERSE fades the image in and out
                    // every second.
                    it.repeatCount = Animation.INFINITE
                    it.repeatMode = Animation.REVERSE
                    it.interpolator = LinearInterpolator()
                    ((binding as TackingWidgetBinding).tackingImage3 as ImageView).startAnimation(it)
                }
                // The second image turns from 0 to -360 degrees about its own centre, which is one
                // full counterclockwise turn every 6000 ms, restarting from 0 each time.
                RotateAnimation(0f, -360f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f).let {
                    it.duration = 6000
                    it.interpolator = LinearInterpolator()
                    it.repeatCount = Animation.INFINITE
                    it.repeatMode = Animation.RESTART
                    ((binding as TackingWidgetBinding).tackingImage2 as ImageView).startAnimation(it)
                }
                // As with kind 0, the callback does not wait for the animations, which repeat
                // forever.
                callback()
            }
            else -> super.runAction(callback)
        }
    }

    override fun inflateView(viewGroup: ViewGroup): View {
        when (kind) {
            0 -> {
                // A new, empty set is made on each inflation, so animators from an earlier
                // inflation are no longer reached by pause or resume.
                binding = LinkedHashSet<Animator>()
                // The view is not attached to viewGroup here; the caller gets it back to attach.
                return LayoutInflater.from(context).inflate(R.layout.layout_widget_bars, viewGroup, false) as View
            }
            1 -> {
                val root = LayoutInflater.from(context).inflate(R.layout.layout_widget_e_dex_text, viewGroup, false)
                // id of the child looked up last, named in the error when it is missing
                var missingId = R.id.androidLbTv
                // Each lookup leaves the run block on null, so control falls through to the throw
                // with missingId still naming the view that was not found; on success the return
                // in the block exits inflateView directly.
                run {
                    val kernelVersionLabel = ViewBindings.findChildViewById(root, R.id.androidLbTv) as AppCompatTextView? ?: return@run
                    missingId = R.id.androidValTv
                    val kernelVersionValue = ViewBindings.findChildViewById(root, R.id.androidValTv) as AppCompatTextView? ?: return@run
                    missingId = R.id.codeLbTv
                    val locationLabel = ViewBindings.findChildViewById(root, R.id.codeLbTv) as AppCompatTextView? ?: return@run
                    missingId = R.id.codeValTv
                    val locationValue = ViewBindings.findChildViewById(root, R.id.codeValTv) as AppCompatTextView? ?: return@run
                    missingId = R.id.dateTv
                    val regionLabel = ViewBindings.findChildViewById(root, R.id.dateTv) as AppCompatTextView? ?: return@run
                    missingId = R.id.powerLbTv
                    val storageLabel = ViewBindings.findChildViewById(root, R.id.powerLbTv) as AppCompatTextView? ?: return@run
                    missingId = R.id.powerValTv
                    val storageValue = ViewBindings.findChildViewById(root, R.id.powerValTv) as AppCompatTextView? ?: return@run
                    missingId = R.id.storageLbTv
                    val swapLabel = ViewBindings.findChildViewById(root, R.id.storageLbTv) as AppCompatTextView? ?: return@run
                    missingId = R.id.storageValTv
                    val swapValue = ViewBindings.findChildViewById(root, R.id.storageValTv) as AppCompatTextView? ?: return@run
                    missingId = R.id.sysLbTv
                    val updatedDateLabel = ViewBindings.findChildViewById(root, R.id.sysLbTv) as AppCompatTextView? ?: return@run
                    missingId = R.id.sysValTv
                    val updatedDateValue = ViewBindings.findChildViewById(root, R.id.sysValTv) as AppCompatTextView? ?: return@run
                    missingId = R.id.verLbTv
                    val versionLabel = ViewBindings.findChildViewById(root, R.id.verLbTv) as AppCompatTextView? ?: return@run
                    missingId = R.id.verValTv
                    val versionValue = ViewBindings.findChildViewById(root, R.id.verValTv) as AppCompatTextView? ?: return@run
                    missingId = R.id.yearTv
                    val yearValue = ViewBindings.findChildViewById(root, R.id.yearTv) as AppCompatTextView? ?: return@run
                    // The root of this layout must be a LinearLayout, or the cast throws.
                    val layout = root as LinearLayout
                    binding = MetaWidgetMeterBinding(
                        layout,
                        kernelVersionLabel,
                        kernelVersionValue,
                        locationLabel,
                        locationValue,
                        regionLabel,
                        storageLabel,
                        storageValue,
                        swapLabel,
                        swapValue,
                        updatedDateLabel,
                        updatedDateValue,
                        versionLabel,
                        versionValue,
                        yearValue
                    )
                    // A single Date is used for both formats, so the year and the month-day are
                    // taken from the same instant, with month names always in English.
                    val date = Date()
                    val year = SimpleDateFormat("yyyy", Locale.ENGLISH).format(date)
                    yearValue.setText(year)
                    val monthDay = SimpleDateFormat("MMM dd", Locale.ENGLISH).format(date)
                    regionLabel.setText(monthDay)
                    // A negative disk usage is shown as "NA"; otherwise, for example, 42 is shown
                    // as "42%".
                    val diskUsagePercent = getDiskUsagePercent()
                    swapValue.setText(if (diskUsagePercent < 0) "NA" else "$diskUsagePercent%")
                    val versionName = AppHelper.versionNameLazy.value as String?
                    versionValue.setText(versionName)
                    // Build values are written into updatedDateValue and locationValue as the
                    // field names stand, not into fields named for the build.
                    updatedDateValue.setText(Build.ID)
                    val osVersion = AppHelper.osVersionLazy.value as String?
                    kernelVersionValue.setText(osVersion)
                    locationValue.setText(Build.DISPLAY)
                    return layout
                }
                // The resource name of the view that was not found goes into the exception
                // message.
                val resourceName = root.resources.getResourceName(missingId)
                throw NullPointerException("Missing required view with ID: " + resourceName)
            }
            else -> {
                val root = LayoutInflater.from(context).inflate(R.layout.layout_widget_tacking, viewGroup, false)
                // id of the child looked up last, named in the error when it is missing
                var missingId = R.id.tacking_image1
                run {
                    val firstImage = ViewBindings.findChildViewById(root, R.id.tacking_image1) as ImageView? ?: return@run
                    missingId = R.id.tacking_image2
                    val secondImage = ViewBindings.findChildViewById(root, R.id.tacking_image2) as ImageView? ?: return@run
                    missingId = R.id.tacking_image3
                    val thirdImage = ViewBindings.findChildViewById(root, R.id.tacking_image3) as ImageView? ?: return@run
                    // This layout's root must be a FrameLayout, or the cast throws.
                    val layout = root as FrameLayout
                    binding = TackingWidgetBinding(layout, firstImage, secondImage, thirdImage, 6)
                    return layout
                }
                val resourceName = root.resources.getResourceName(missingId)
                throw NullPointerException("Missing required view with ID: " + resourceName)
            }
        }
    }
}
