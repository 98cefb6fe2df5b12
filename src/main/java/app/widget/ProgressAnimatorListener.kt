/*
 * Forwards each animation frame's value to the BarProgressView as its progress. Every type value
 * takes the same path, so the animator must produce Int values or the cast throws.
 */
package app.widget

import android.animation.ValueAnimator
import aris.hacker.launcher.view.progress.BarProgressView

class ProgressAnimatorListener(
    val view: BarProgressView,
    val type: Int
) :
    ValueAnimator.AnimatorUpdateListener {
    override fun onAnimationUpdate(animation: ValueAnimator) {
        when (type) {
            0 -> {
                view.setProgress(animation.animatedValue as Int)
            }

            1 -> {
                view.setProgress(animation.animatedValue as Int)
            }

            else -> {
                view.setProgress(animation.animatedValue as Int)
            }
        }
    }
}
