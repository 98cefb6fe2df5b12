package app.widget

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/** Splits the widget's text into lines, then continues on the main thread. */
class SplitLinesJob(val widget: RecyclerWidget) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        // Splitting on "\n" alone leaves a trailing "\r" on lines with Windows line endings; an
        // empty text gives one empty line.
        widget.items = widget.code.split("\n")
        // ReloadContinuation runs on the main thread after the split, so view updates happen there.
        @Suppress("UNCHECKED_CAST")
        withContext(Dispatchers.Main, ReloadContinuation(widget, null) as suspend CoroutineScope.() -> Unit)
    }
}
