package app.ads

import com.android.billingclient.api.QueryPurchasesParams

/**
 * Queries the "premium" product, then asks the billing client for the in-app purchases.
 */
suspend fun checkPremiumPurchases() {
    // Product query runs before purchases are requested; both results go to callbacks, not this
    // function.
    BillingUtil.queryProduct(listOf("premium"), ProductCallbacks.PREMIUM)
    val billingClient = BillingUtil.billingClient
    billingClient.queryPurchasesAsync(
        QueryPurchasesParams.newBuilder().setProductType("inapp").build(),
        BillingUtil.purchasesListener
    )
}
