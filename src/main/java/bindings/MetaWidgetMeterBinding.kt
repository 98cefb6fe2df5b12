package bindings

import android.widget.LinearLayout
import androidx.appcompat.widget.AppCompatTextView

/** Views of the eDEX text meta widget layout: seven label/value pairs. */
class MetaWidgetMeterBinding(
    val root: LinearLayout,
    val kernelVersionLabel: AppCompatTextView,
    val kernelVersionValue: AppCompatTextView,
    val locationLabel: AppCompatTextView,
    val locationValue: AppCompatTextView,
    val regionLabel: AppCompatTextView,
    val storageLabel: AppCompatTextView,
    val storageValue: AppCompatTextView,
    val swapLabel: AppCompatTextView,
    val swapValue: AppCompatTextView,
    val updatedDateLabel: AppCompatTextView,
    val updatedDateValue: AppCompatTextView,
    val versionLabel: AppCompatTextView,
    val versionValue: AppCompatTextView,
    val yearValue: AppCompatTextView
)
