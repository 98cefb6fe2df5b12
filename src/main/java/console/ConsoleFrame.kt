package console

import android.widget.FrameLayout
import common.ConsoleViewBinding

/** The console-styled frame (label, settings icon, rule) around a home widget slot. */
class ConsoleFrame {
    lateinit var mBinding: ConsoleViewBinding
    lateinit var mContent: FrameLayout

    fun setTextColor(color: Int) {
        mBinding.textLabel.setTextColor(color)
        mBinding.imageSettingsConsole.setColorFilter(color)
        mBinding.line.setBackgroundColor(color)
    }
}
