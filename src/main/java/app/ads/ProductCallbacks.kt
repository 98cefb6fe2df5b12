package app.ads

import com.android.billingclient.api.ProductDetails

/** Handlers for the store's product details (queryProduct fills BillingUtil.productDetailsMap first). */
object ProductCallbacks {
    /** The "premium" details: republish the purchase state that goes with them. */
    @JvmField
    val PREMIUM: (List<ProductDetails>) -> Unit = { BillingUtil.refreshData() }
}
