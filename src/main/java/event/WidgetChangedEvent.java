package event;

import slot.WidgetItem;

/** The widget of a home slot was changed. */
public final class WidgetChangedEvent {
    public final int slot;
    public final WidgetItem item;

    /**
     * These fields are final, but the item's own type and json stay mutable.
     */
    public WidgetChangedEvent(int slot, WidgetItem item) {
        this.slot = slot;
        this.item = item;
    }
}
