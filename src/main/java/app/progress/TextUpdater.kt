package app.progress

import android.widget.TextView

/** A progress listener that writes each value into a text view (kind 7: the bare number). */
class TextUpdater(private val kind: Int, private val view: TextView) : (Int) -> Unit {
    override fun invoke(value: Int) {
        // Each value replaces the previous text, so 42 shows as "42".
        view.text = value.toString()
    }
}
