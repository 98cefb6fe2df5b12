/*
 * Yields the given view, then, if it is a ViewGroup, every view that ViewTreeIterator produces
 * from its children, starting at index 0.
 */
package app.view.anim

import android.view.View
import android.view.ViewGroup
import app.util.sequence.ViewIterator

class ViewSequenceBuilder(private val view: View) {

    suspend fun ViewIterator.collectViews() {
        yield(view)
        if (view is ViewGroup) {
            yieldAll(ViewTreeIterator(ChildViewIterator(0, view)))
        }
    }
}
