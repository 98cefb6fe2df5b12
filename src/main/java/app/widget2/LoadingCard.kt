/*
 * Shows one of three placeholder cards chosen by type: an empty layout, a loader whose two images
 * pulse and spin without end, or a device list whose rows grow in one after another and then fill
 * random progress bars. inflateView picks the layout, and runAction starts the type's animation
 * after the given action. For the device list, onResume and onApplyColor act themselves; other
 * types fall through to BaseCard. Device-list code assumes each child of the root is a ViewGroup
 * holding a TextView, a LineProgressView and a TextView in that order, and any other child throws
 * ClassCastException.
 */
package app.widget2

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.AlphaAnimation
import android.view.animation.Animation
import android.view.animation.DecelerateInterpolator
import android.view.animation.LinearInterpolator
import android.view.animation.RotateAnimation
import android.widget.ImageView
import android.widget.TextView
import app.anim.BarAnimatorListener
import app.progress.TextUpdater
import app.task.GroupTask
import aris.hacker.launcher.R
import aris.hacker.launcher.view.progress.LineProgressView
import java.util.Random

/**
 * type is fixed at construction. Values other than the three constants take the BaseCard branches,
 * except in inflateView, where they get the progress layout like TYPE_DEVICE_LIST.
 */
class LoadingCard(context: Context?, val type: Int) : BaseCard(context) {

    override fun onResume() {
        when (type) {
            TYPE_DEVICE_LIST -> {
                // The device list sets running itself and never calls super.onResume, so
                // BaseCard's resume work does not run for this type.
                running = true
                // Runs the pause animation once per resume; paused is cleared so a second pause
                // does nothing.
                if (paused) {
                    paused = false
                    // With reverse false, the rows get no scale animation: each is made opaque and
                    // its progress bar is started directly.
                    animateItems(false)
                }
            }
            else -> {
                super.onResume()
            }
        }
    }

    override fun runAction(action: () -> Unit) {
        when (type) {
            TYPE_LOADER_1 -> {
                action()
                val alphaAnimation = AlphaAnimation(0.0f, 1.0f)
                alphaAnimation.setDuration(1000)
                // INFINITE repeats forever; REVERSE makes the image fade in and out every second.
                alphaAnimation.setRepeatCount(Animation.INFINITE)
                alphaAnimation.setRepeatMode(Animation.REVERSE)
                alphaAnimation.setInterpolator(LinearInterpolator())
                getView().findViewById<ImageView>(R.id.view_loading_progress_holo).startAnimation(alphaAnimation)
                
                // The image turns from 0 to -360 degrees about its own centre (0.5, 0.5 relative
                // to itself). That is one anticlockwise turn every 6 seconds, restarting at 0 so
                // the spin looks continuous.
                val rotateAnimation = RotateAnimation(0.0f, -360.0f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f)
                rotateAnimation.setDuration(6000)
                rotateAnimation.setInterpolator(LinearInterpolator())
                rotateAnimation.setRepeatCount(Animation.INFINITE)
                rotateAnimation.setRepeatMode(Animation.RESTART)
                getView().findViewById<ImageView>(R.id.view_loading_progress_holo_center).startAnimation(rotateAnimation)
            }
            TYPE_DEVICE_LIST -> {
                action()
                animateItems(true)
            }
            else -> {
                super.runAction(action)
            }
        }
    }

    override fun onApplyColor(color: Int) {
        when (type) {
            TYPE_DEVICE_LIST -> {
                // Each row's two TextViews and its bar take the color, read by the same child
                // order that setupProgressBar uses.
                val view = getView() as ViewGroup
                val childCount = view.childCount
                for (i in 0 until childCount) {
                    val child = view.getChildAt(i) as ViewGroup
                    (child.getChildAt(0) as TextView).setTextColor(color)
                    (child.getChildAt(1) as LineProgressView).setColor(color)
                    (child.getChildAt(2) as TextView).setTextColor(color)
                }
            }
            else -> {
                super.onApplyColor(color)
            }
        }
    }

    override fun inflateView(parent: ViewGroup): View? {
        return if (type == TYPE_EMPTY) {
            // The empty and loader layouts inflate with baseContext, the progress layout with
            // viewContext.
            LayoutInflater.from(baseContext).inflate(R.layout.layout_plugin_empty, parent, false)
        } else if (type == TYPE_LOADER_1) {
            LayoutInflater.from(baseContext).inflate(R.layout.layout_plugin_40, parent, false)
        } else {
            LayoutInflater.from(viewContext).inflate(R.layout.layout_plugin_progress, parent, false)
        }
    }

    /**
     * Gives one row's bar a random target from 0 to 99. It sets a TextUpdater on the row's last
     * TextView as progress listener and a GroupTask for this card and row as done callback, then
     * invalidates the bar so it redraws.
     */
    fun setupProgressBar(view: ViewGroup) {
        val progressBar = view.getChildAt(1) as LineProgressView
        val textView = view.getChildAt(2) as TextView
        val amount = Math.abs(Random().nextInt(100))

        val updater = TextUpdater(7, textView)
        val task = GroupTask(this, 5, view)

        progressBar.targetProgress = amount
        progressBar.progressListener = updater
        progressBar.doneCallback = task
        progressBar.invalidate()
    }

    fun animateItems(reverse: Boolean) {
        val view = getView() as ViewGroup
        val childCount = view.childCount
        for (i in 0 until childCount) {
            val child = view.getChildAt(i) as ViewGroup
            // Each row's id is overwritten with its index, so ids run from 0 to childCount - 1.
            child.setId(i)
            if (reverse) {
                child.setScaleX(0.0f)
                child.setScaleY(0.0f)
                child.setAlpha(1.0f)
                child.animate()
                    .scaleX(1.0f)
                    .scaleY(1.0f)
                    .setDuration(400)
                    .setStartDelay((i * 200).toLong())
                    .setInterpolator(DecelerateInterpolator())
                    .setListener(BarAnimatorListener(this, child, 4))
                    .start()
            } else {
                child.setAlpha(1.0f)
                setupProgressBar(child)
            }
        }
    }

    companion object {
        private const val TYPE_EMPTY = 0
        private const val TYPE_LOADER_1 = 1
        private const val TYPE_DEVICE_LIST = 2
    }
}
