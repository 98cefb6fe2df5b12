package event

import slot.WidgetItem

/** Posted when a home widget slot gets a new widget or an edited config. */
class WidgetChangedEvent(@JvmField val slot: Int, @JvmField val item: WidgetItem)
