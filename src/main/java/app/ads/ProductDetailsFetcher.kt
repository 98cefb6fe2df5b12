package app.ads

import com.android.billingclient.api.ProductDetailsResult
import com.android.billingclient.api.QueryProductDetailsParams
import com.android.billingclient.api.queryProductDetails

/**
 * Builds the query from [paramsBuilder] and awaits the product details.
 */
suspend fun fetchProductDetails(paramsBuilder: QueryProductDetailsParams.Builder): ProductDetailsResult {
    // Builds the params on each call, so one builder can be reused across queries.
    val billingClient = BillingUtil.billingClient
    return billingClient.queryProductDetails(paramsBuilder.build())
}
