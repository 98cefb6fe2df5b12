package app.view.anim

import android.animation.ValueAnimator
import android.view.View
import android.widget.TextView
import app.cards.AnimInfoCard
import app.views.CardHolder
import aris.hacker.launcher.view.progress.BarProgressView
import aris.hacker.launcher.view.progress.HorizontalBarProgressView

/**
 * type decides how view and prog are cast. 0 redraws the card's parent, 1 drives a
 * BarProgressView, and any other value drives a HorizontalBarProgressView. A type that does not
 * match the objects throws ClassCastException.
 */
class ProgressUpdateListener(private val view: Any, private val prog: View, private val type: Int) : ValueAnimator.AnimatorUpdateListener {

    override fun onAnimationUpdate(animation: ValueAnimator) {
        when(type){
            0 -> {
                // prog is not read here. The card's parent is invalidated on every frame so it
                // redraws.
                val card = (view as AnimInfoCard).holder as CardHolder
                val parent = card.view.parent as View
                parent.invalidate()
            }
            1 -> {
                view as BarProgressView
                prog as TextView
                // The animator must produce Int values, which are shown as both the progress and
                // the label text.
                val value = animation.animatedValue as Int
                view.setProgress(value)
                prog.text = "$value"
            }
            else -> {
                view as HorizontalBarProgressView
                prog as TextView
                val value = animation.animatedValue as Int
                view.setProgress(value)
                prog.text = "$value"
            }
        }
    }

}
