package app.task

import android.view.ViewGroup
import app.widget2.LoadingCard

/** Done callback of a loading row's bar (kind 5): while the card runs, the row gets a new target. */
class GroupTask(private val card: LoadingCard, private val kind: Int, private val row: ViewGroup) : () -> Unit {
    override fun invoke() {
        // If the card has stopped, the row is left as it is when the bar finishes.
        if (card.running) card.setupProgressBar(row)
    }
}
