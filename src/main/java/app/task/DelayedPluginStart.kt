package app.task

import app.plugin.Plugin
import app.widget.group.WidgetGroup

/** Starts one plugin of a group; once it reports started, the group starts the next slot. */
class DelayedPluginStart(
    private val plugin: Plugin,
    private val group: WidgetGroup,
    private val slot: Int
) : Runnable {
    override fun run() {
        // The next slot starts only when this plugin calls back, so plugins start one after
        // another; a plugin that never calls back stops the chain.
        plugin.runAction { group.startPlugin(slot + 1) }
    }
}
