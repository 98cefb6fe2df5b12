package app.anim

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.view.View
import android.view.ViewGroup
import app.widget2.BaseCard
import app.widget2.ConsoleScreen
import app.widget2.LoadingCard
import app.widget2.StatusWidgetHolder
import aris.hacker.launcher.view.progress.BarProgressView

/**
 * End of a card's bar animation, by kind: 2 and 3 free the bar of a console screen or status
 * holder and, while the card runs, give it its next random value; 4 starts a loading row's bar
 * once the row has scaled in.
 */
class BarAnimatorListener(private val owner: BaseCard, private val view: View, private val kind: Int) :
    AnimatorListenerAdapter() {
    override fun onAnimationEnd(animation: Animator) {
        when (kind) {
            2 -> {
                val card = owner as ConsoleScreen
                (card.animatedBars as MutableMap<*, *>).remove(view.id)
                // Once the card has stopped, the bar keeps its last value.
                if (card.running) card.animateBarProgress(view as BarProgressView)
            }
            3 -> {
                val card = owner as StatusWidgetHolder
                (card.extra as MutableMap<*, *>).remove(view.id)
                if (card.running) card.animateBar(view as BarProgressView)
            }
            else -> (owner as LoadingCard).setupProgressBar(view as ViewGroup)
        }
    }
}
