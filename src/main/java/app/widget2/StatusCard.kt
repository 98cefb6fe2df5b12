/*
 * Shows battery and memory status in one of two data-binding layouts chosen by mode. Mode 0 uses
 * the PluginBinding layout backed by a BatteryState, and any other value uses the linear layout
 * backed by a ThemeColorViewModel. The color, battery, memory, lifecycle and start-up methods each
 * branch on mode and cast binding to the matching type, so inflateView must set binding before any
 * of them runs. Values arrive through the BatteryStatusMonitor callbacks, and runAction chains the
 * parent's battery receiver and clock start with an entry animation. Only mode 1 shows memory.
 */
package app.widget2

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.lifecycle.LifecycleOwner

import aris.hacker.launcher.R
import aris.hacker.launcher.view.progress.LineProgressView
import aris.hacker.launcher.view.progress.VerticalLineProgressView

import binding.PluginLinearBinding
import binding.PluginBethBinding
import binding.PluginBinding
import binding.PluginLinear1Binding
import app.effects.AnimatorEndListener
import app.home.ActionClickListener

class StatusCard(
    context: Context,
    val mode: Int
) : BatteryStatusMonitor(context) {

    lateinit var binding: ViewDataBinding

    companion object {
        /**
         * Fades the view to full opacity over 230 ms and hands then to the end listener. The view
         * should start below alpha 1, or no fade is visible.
         */
        @JvmStatic
        fun animateIn(view: android.view.View, then: Function0<*>) {
            view.animate().alpha(1.0f).setDuration(230L).setListener(
                AnimatorEndListener(1, then)
            ).start()
        }
    }

    /**
     * The cast throws ClassCastException when binding holds the linear layout, so only mode-0
     * paths call this.
     */
    fun pluginBinding(): PluginBinding {
        return binding as PluginBinding
    }

    override fun inflateView(group: ViewGroup): View {
        when (mode) {
            0 -> return inflateBinding(group)
            else -> {
                binding = DataBindingUtil.inflate<PluginLinearBinding>(
                    LayoutInflater.from(baseContext),
                    R.layout.layout_plugin_linear1,
                    group, false
                ) as PluginLinearBinding
                val linearBinding = binding as PluginLinear1Binding
                // The linear layout gets a fresh color model here. onApplyColor later writes each
                // new color into its LiveData.
                linearBinding.setColorModel(ThemeColorViewModel())
                (binding as PluginLinearBinding).actionView.setOnClickListener(
                    ActionClickListener(7, this)
                )
                return (binding as PluginLinearBinding).root
            }
        }
    }

    override fun onApplyColor(color: Int) {
        when (mode) {
            0 -> {
                // The safe calls drop the color silently when state or its LiveData is null.
                pluginBinding().state?.colorLiveData?.value = color
            }
            else -> {
                val model = (binding as PluginLinearBinding).colorModel
                if (model != null) {
                    model.colorLiveData.value = color
                }
                // Each child of progress_container must be a ViewGroup holding a progress_line.
                // Each one gets the full color, with no alpha change.
                val container = view.findViewById<ViewGroup>(R.id.progress_container)
                for (i in 0 until container.childCount) {
                    val child = container.getChildAt(i)
                    (child as ViewGroup).findViewById<VerticalLineProgressView>(R.id.progress_line).setColor(
                        color
                    )
                }
            }
        }
    }

    override fun runAction(then: () -> Unit) {
        when (mode) {
            0 -> {
                // The parent first runs then, registers the battery receiver and starts the
                // one-second tick. Only after that does the battery group fade in, with
                // ProgressUpdater run when the fade ends.
                super.runAction(then)
                animateIn(
                    pluginBinding().viewGroupBattery,
                    ProgressUpdater(this, 2)
                )
            }
            else -> {
                super.runAction(then)
                val container = view.findViewById<ViewGroup>(R.id.progress_container)
                for (i in 0 until container.childCount) {
                    val child = container.getChildAt(i)
                    val line = (child as ViewGroup).findViewById<VerticalLineProgressView>(
                        R.id.progress_line
                    )
                    // The first argument grows by 200 per child, so three bars get 0, 200 and 400
                    // and animate one after another.
                    line.animateBar(i * 200, true)
                }
            }
        }
    }

    override fun onBatteryLevel(percent: Int) {
        when (mode) {
            0 -> {
                val battery = pluginBinding().batteryProgress
                // In mode 0 a level of 75 animates the line to 75 and shows the number "75" with
                // no suffix.
                LineProgressView.animateTo(battery, percent)
                pluginBinding().batteryNumber.setNumberString(percent.toString())
            }
            else -> {
                binding as PluginLinearBinding
                // The linear layout shows the suffixed text, for example 42 becomes "42%", and
                // sets the bar to 42.0.
                val text = percent.toString() + "%"
                (binding as PluginLinearBinding).batteryText.text = text
                (binding as PluginLinearBinding).batteryProgress.setPercent(percent.toFloat())
            }
        }
    }

    override fun onMemoryPercent(percent: Int) {
        when (mode) {
            // Memory is only shown in mode 1. Mode 0 and any other value ignore the percent that
            // BatteryStatusMonitor.onResume reports.
            1 -> {
                binding as PluginLinearBinding
                val text = percent.toString() + "%"
                (binding as PluginLinearBinding).memoryText.text = text
                (binding as PluginLinearBinding).memoryProgress.setPercent(percent.toFloat())
            }
            else -> {
            }
        }
    }

    override fun observeLifecycle(lifecycleOwner: LifecycleOwner) {
        when (mode) {
            // Setting a lifecycle owner lets the LiveData-bound expressions in the layout observe
            // changes. Without it, color updates would not reach the views.
            0 -> pluginBinding().lifecycleOwner = lifecycleOwner
            else -> (binding as PluginLinearBinding).lifecycleOwner = lifecycleOwner
        }
    }

    private fun inflateBinding(parent: ViewGroup): View {
        val inflated = DataBindingUtil.inflate<PluginBinding>(
            LayoutInflater.from(
                viewContext
            ),
            R.layout.layout_plugin_beth,
            parent, false
        )
        binding = inflated as PluginBinding
        val current = pluginBinding()
        // Each inflate creates a new BatteryState and gives it to the layout. onApplyColor in mode
        // 0 writes into it.
        val state = BatteryState(
        )
        val bethBinding: PluginBethBinding = current as PluginBethBinding
        bethBinding.setState(state)
        return pluginBinding().root
    }
}
