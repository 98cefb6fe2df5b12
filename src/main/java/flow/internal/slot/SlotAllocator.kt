package flow.internal.slot

import flow.terminal.DefaultWidget

/**
 * Base of a shared flow that keeps the slots of its collectors.
 */
abstract class SlotAllocator {

    /**
     * Slots held for the collectors
     */
    var slots: Array<SlotBase?>? = null

    /**
     * Number of collectors holding a slot
     */
    var referenceCount = 0

    /**
     * Slot index, reset to zero once the last slot is released
     */
    var slotIndex = 0

    /**
     * Releases a slot and clears its state.
     */
    fun releaseSlot(slot: DefaultWidget): Unit = synchronized(this) {
        // Decrement and reset happen under the same lock so slotIndex returns to zero only when no
        // collector holds a slot.
        if (--referenceCount == 0) {
            slotIndex = 0
        }
        // Clearing the state lets the slot be handed to a later collector.
        DefaultWidget.stateUpdater.set(slot, null)
    }
}
