package app.widget2

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.databinding.c_2
import androidx.databinding.g_2
import androidx.lifecycle.s_2

import aris.hacker.launcher.R
import aris.hacker.launcher.view.progress.LineProgressView
import aris.hacker.launcher.view.progress.VerticalLineProgressView

import app.callback.BindContext
import app.databinding.ChartWidget
import app.databinding.PluginBethBinding
import app.databinding.PluginBinding
import app.databinding.PluginLinear1Binding
import app.effects.AnimatorEndListener
import app.home.ActionClickListener

/**
 * Mode 0 uses the battery plugin layout. Any other mode uses the linear layout, but memory updates
 * are shown only for mode 1.
 */
class StatusCard(
    context: Context,
    val mode: Int
) : BatteryStatusMonitor(context) {

    lateinit var binding: g_2

    companion object {
        @JvmStatic
        fun animateIn(view: android.view.View, then: BindContext) {
            // Fades the view to full opacity over 230 ms and runs then once the animation ends.
            view.animate().alpha(1.0f).setDuration(230L).setListener(
                AnimatorEndListener(1, then)
            ).start()
        }
    }

    fun pluginBinding(): PluginBinding {
        return binding as PluginBinding
    }

    override fun inflateView(group: ViewGroup): View {
        when (mode) {
            0 -> return inflateBinding(group)
            else -> {
                binding = c_2.a(
                    LayoutInflater.from(baseContext),
                    R.layout.plugin_linear,
                    group
                ) as ChartWidget
                val ring = binding as PluginLinear1Binding
                ring.colorModel = ThemeColorViewModel(
                )
                // Sets the dirty bit for the color model under the binding lock, so that the next
                // bindings pass picks it up.
                synchronized(ring) {
                    ring.dirtyFlags = ring.dirtyFlags or 2L
                }
                ring.m()
                ring.v()
                (binding as ChartWidget).actionView.setOnClickListener(
                    ActionClickListener(7, this)
                )
                return (binding as ChartWidget).d
            }
        }
    }

    override fun setColor2(color: Int) {
        when (mode) {
            0 -> {
                pluginBinding().state?.colorLiveData?.k(color)
            }
            else -> {
                val model = (binding as ChartWidget).colorModel
                if (model != null) {
                    model.colorLiveData?.k(color)
                }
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

    override fun runAction(extraLaunch: BindContext) {
        when (mode) {
            0 -> {
                super.runAction(extraLaunch)
                animateIn(
                    pluginBinding().viewGroupBattery,
                    ProgressUpdater(this, 2)
                )
            }
            else -> {
                super.runAction(extraLaunch)
                val container = view.findViewById<ViewGroup>(R.id.progress_container)
                for (i in 0 until container.childCount) {
                    val child = container.getChildAt(i)
                    val line = (child as ViewGroup).findViewById<VerticalLineProgressView>(
                        R.id.progress_line
                    )
                    // Each bar starts 200 ms after the one before it, so they fill one after
                    // another.
                    line.animateProgress(i * 200, true)
                }
            }
        }
    }

    override fun onBatteryLevel(percent: Int) {
        when (mode) {
            0 -> {
                val battery = pluginBinding().batteryProgress
                LineProgressView.configure(battery, percent.toFloat())
                pluginBinding().batteryNumber.setNumberString(percent.toString())
            }
            else -> {
                // The cast checks the binding type early; the result is not used.
                binding as ChartWidget
                val text = percent.toString() + "%"
                (binding as ChartWidget).batteryText.text = text
                (binding as ChartWidget).batteryProgress.setPercent(percent)
            }
        }
    }

    override fun onBatteryPercent(percent: Int) {
        when (mode) {
            1 -> {
                binding as ChartWidget
                val text = percent.toString() + "%"
                (binding as ChartWidget).memoryText.text = text
                (binding as ChartWidget).memoryProgress.setPercent(percent)
            }
            else -> {
            }
        }
    }

    override fun observeLifecycle(lifecycleOwner: s_2) {
        when (mode) {
            0 -> pluginBinding().x(lifecycleOwner)
            else -> (binding as ChartWidget).x(lifecycleOwner)
        }
    }

    private fun inflateBinding(parent: ViewGroup): View {
        val inflated = c_2.a(
            LayoutInflater.from(
                viewContext
            ),
            R.layout.plugin_beth,
            parent
        )
        binding = inflated as PluginBinding
        val current = pluginBinding()
        val state = BatteryState(
        )
        val plugin: PluginBethBinding = current as PluginBethBinding
        plugin.state = state
        // Same dirty-bit update as in the linear layout, here for the battery state.
        synchronized(plugin) {
            plugin.dirtyFlags = plugin.dirtyFlags or 2L
        }
        plugin.m()

        plugin.v()
        return pluginBinding().d
    }
}
