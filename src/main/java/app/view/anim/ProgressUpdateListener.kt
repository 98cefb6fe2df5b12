package app.view.anim

import android.animation.ValueAnimator
import android.view.View
import android.widget.TextView
import aris.hacker.launcher.view.progress.BarProgressView
import aris.hacker.launcher.view.progress.HorizontalBarProgressView

/**
 * type decides how progressView and label are cast: 1 drives a BarProgressView, and any other value drives
 * a HorizontalBarProgressView. A type that does not
 * match the objects throws ClassCastException.
 */
class ProgressUpdateListener(private val progressView: Any, private val label: View, private val type: Int) : ValueAnimator.AnimatorUpdateListener {

    override fun onAnimationUpdate(animation: ValueAnimator) {
        when(type){
            1 -> {
                progressView as BarProgressView
                label as TextView
                // The animator must produce Int values, which are shown as both the progress and
                // the label text.
                val value = animation.animatedValue as Int
                progressView.setProgress(value)
                label.text = "$value"
            }
            else -> {
                progressView as HorizontalBarProgressView
                label as TextView
                val value = animation.animatedValue as Int
                progressView.setProgress(value)
                label.text = "$value"
            }
        }
    }

}
