package common

import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.viewbinding.ViewBinding

/** View binding of R.layout.console_view, the frame around a home widget slot. */
class ConsoleViewBinding(
    private val rootView: LinearLayout,
    @JvmField val content: FrameLayout,
    @JvmField val imageSettingsConsole: ImageView,
    @JvmField val textLabel: TextView,
    @JvmField val line: View
) : ViewBinding {
    override fun getRoot(): LinearLayout = rootView
}
