/*
 * Shows a ring layout for the battery widget through data binding. inflateView must run first: it
 * sets the lateinit binding and gives it a ColorViewModel. applyColor passes colors through that
 * view model, and bindLifecycle gives the binding its lifecycle owner. setLevel and onMessage
 * write directly into the bound views.
 */
package app.widget

import aris.hacker.launcher.R

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.LifecycleOwner
import aris.hacker.launcher.view.progress.RingProgressView
import binding.MetaWidgetBatteryBinding
import app.model.WidgetConfig
import java.util.Random
import kotlin.math.abs

class RingWidget(
    context: Context,
    widgetData: WidgetConfig
) : BatteryWidget(context, widgetData) {

    lateinit var binding: MetaWidgetBatteryBinding

    override fun applyColor(color: Int) {
        binding.viewModel?.let {
            // The tint is applied only when the view model is present.
            it.colorData.setValue(color)
        }
    }

    override fun bindLifecycle(lifecycleOwner: LifecycleOwner) {
        binding.lifecycleOwner = lifecycleOwner
    }

    override fun runAction(callback: () -> Unit) {
        binding.ringGroup.let {
            val childCount = it.childCount
            for (i in 0 until childCount) {
                val view = it.getChildAt(i) as RingProgressView
                // nextInt() % 60 lies in -59..59, abs makes that 0..59, and adding 20 gives
                // 20..79; for example -37 becomes 57.
                view.setPercent((abs(Random().nextInt() % 60) + 20).toFloat())
                // The first argument grows by 200 for each ring: 0, 200, 400 and so on.
                view.animateRing(i * 200, true)
            }
            callback()
        }
    }

    override fun inflateView(viewGroup: ViewGroup): View {
        DataBindingUtil.inflate<MetaWidgetBatteryBinding>(LayoutInflater.from(context), R.layout.layout_meta_widget_battery, viewGroup, false).let {
            binding = it
            it.viewModel = ColorViewModel()
            return binding.root
        }
    }

    override fun setLevel(percent: Int) {
        // The text and the ring show the same value, so 85 appears as "85%" with the ring at 85.
        binding.percentText.setText("$percent%")
        binding.percentRing.setPercent(percent.toFloat())
    }

    override fun onMessage(label: String) {
        binding.labelText.setText(label)
    }
}
