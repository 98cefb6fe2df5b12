package app.widget.host

import android.content.Context
import android.view.View
import android.widget.FrameLayout
import androidx.lifecycle.LifecycleOwner

/** What the home screen calls on the object that fills one widget slot. */
interface WidgetGroupHost {
    fun attachContext(context: Context)

    fun createView(parent: FrameLayout): View

    /** A null owner tears the slot down (pause and destroy every plugin). */
    fun bindLifecycle(owner: LifecycleOwner?)

    fun start()

    fun onPageSelected(page: Int)

    /** The theme text colour, passed on to every plugin. */
    fun setTextColor(color: Int)
}
