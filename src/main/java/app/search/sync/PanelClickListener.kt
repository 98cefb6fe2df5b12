package app.search.sync

import android.app.Activity
import android.view.View
import app.ads.BillingUtil

/** The premium dialog's clicks: 0 and 1 select the one-time or the premium card, 2 buys it, 3 closes. */
class PanelClickListener(private val dialog: PremiumPurchaseDialog, private val code: Int) : View.OnClickListener {
    override fun onClick(view: View) {
        when (code) {
            0, 1 -> dialog.updateState(code)
            // Billing needs an Activity; if the dialog's context is not one, the buy click does
            // nothing.
            2 -> (dialog.context as? Activity)?.let {
                // State 0 buys productId; any other state buys "premium".
                BillingUtil.launchBillingFlow(if (dialog.state == 0) dialog.productId else "premium", it)
            }
            else -> dialog.dialog.dismiss()
        }
    }
}
