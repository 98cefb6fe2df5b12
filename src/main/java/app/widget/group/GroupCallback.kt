package app.widget.group

import app.model.WidgetConfig

/** The slot host of a meta widget: takes the widget's edited config back into its slot. */
interface GroupCallback {
    /**
     * title may be null. data carries the config to store in the slot.
     */
    fun onConfirm(title: String?, data: WidgetConfig)
}
