package widget

import android.content.Context
import android.view.View
import android.widget.FrameLayout
import androidx.lifecycle.LifecycleOwner

/**
 * What a home-screen widget slot hosts: HomeActivity.bindWidgetSlot attaches it, frames its view,
 * hands it the activity as lifecycle host (null on rebind tears it down), colours and starts it.
 */
interface Widget {
    fun attach(context: Context)

    fun createView(parent: FrameLayout): View

    fun setHost(owner: LifecycleOwner?)

    fun setTextColor(color: Int)

    fun start()
}
