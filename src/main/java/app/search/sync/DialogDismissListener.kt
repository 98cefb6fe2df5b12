package app.search.sync

import android.content.DialogInterface
import org.greenrobot.eventbus.EventBus

/**
 * On dismiss, kind 0: the premium dialog stops taking purchase events and reports its state; kind 2:
 * the widget picker's jobs end.
 */
class DialogDismissListener(private val kind: Int, private val owner: Any) : DialogInterface.OnDismissListener {
    override fun onDismiss(dialogInterface: DialogInterface) {
        when (kind) {
            0 -> (owner as PremiumPurchaseDialog).run {
                // Unregistered before the callback runs, so no purchase event reaches the dialog
                // after it has reported its state.
                EventBus.getDefault().unregister(this)
                callback(purchaseState)
            }
            // Any other kind does nothing. A kind paired with an owner of another type fails with
            // ClassCastException.
            2 -> (owner as WidgetPicker).job.cancel(null)
        }
    }
}
