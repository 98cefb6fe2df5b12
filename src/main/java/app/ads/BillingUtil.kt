package app.ads

import android.app.Activity
import android.util.Log
import app.App
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingFlowParams
import com.android.billingclient.api.BillingFlowParams.ProductDetailsParams
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.PendingPurchasesParams
import com.android.billingclient.api.ProductDetails
import com.android.billingclient.api.ProductDetailsResult
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.QueryProductDetailsParams
import com.android.billingclient.api.queryProductDetails
import app.debug.DebugFlags
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import billing.product.BillingProduct
import record.PurchaseRecord

object BillingUtil {

    private val productDetailsMap: HashMap<String, BillingProduct> = hashMapOf()
    private val cache = hashMapOf<String, Any>()

    private var initialized = false
    private val purchaseListener: (List<Purchase>) -> Unit = {
        // this log for debug only
        it.forEach { item: Purchase ->
            "purchaseListener $item".println(DebugFlags.debug || AD_TEST)
            val record = toPurchaseRecord(SUBS, item)
            if (item.purchaseState == Purchase.PurchaseState.PURCHASED &&
                item.products.firstOrNull() in unlockVipProductIds && !record.isOneTime()) {
                val isExpired = record.isExpired()
                "purchaseListener isExpired $isExpired".println(DebugFlags.debug || AD_TEST)
                purchaseRecord.set(App.instance, record)
            }
        }
        refreshData()
    }
    private val billingClient: BillingClient = BillingClient.newBuilder(App.instance.applicationContext)
        .setListener { _, purchases -> purchases?.let { purchaseListener(it) } }
        .enablePendingPurchases(
            PendingPurchasesParams.newBuilder()
                .enableOneTimeProducts()
                .build()
        )
        .build()

    private fun log(message: String) {
        if (DebugFlags.debug) Log.d("BillingUtil", message)
    }

    fun toPurchaseRecord(type: String, purchase: Purchase) = PurchaseRecord(
        purchase.purchaseTime,
        type,
        purchase.purchaseToken,
        purchase.orderId)


    fun launchBillingFlow(productId: String, activity: Activity) {
        productDetailsMap[productId]?.let { billingProduct: BillingProduct ->
            val billingFlowParams = BillingFlowParams.newBuilder()
                .setProductDetailsParamsList(
                    listOf(
                        ProductDetailsParams.newBuilder()
                            .setProductDetails(billingProduct.productDetails)
                            .build()
                    )
                )
                .build()
            val result: BillingResult = billingClient.launchBillingFlow(activity, billingFlowParams)
            log("purchase $result")
        }
    }


    suspend fun queryProduct(pids: List<String>, callback: (List<ProductDetails>) -> Unit) =
        log("queryProduct $pids")
            .let {
                QueryProductDetailsParams.newBuilder()
                    .setProductList(pids.map { QueryProductDetailsParams.Product.newBuilder().setProductId(it)
                            .setProductType(BillingClient.ProductType.INAPP).build() }
                    ).build()
            }.let { params ->
                withContext(Dispatchers.IO) {
                    billingClient.queryProductDetails(params)
                }
            }.let {
                productDetailsResult: ProductDetailsResult ->
                log("queryProduct $productDetailsResult")
                productDetailsResult.billingResult.responseCode.takeIf { it == BillingClient.BillingResponseCode.OK }?.let {
                    productDetailsResult.productDetailsList?.let {
                        it.forEach { productDetails: ProductDetails ->
                            log("productDetails $productDetails")
                            productDetailsMap[productDetails.productId] = BillingProduct(productDetails)
                        }
                        callback(it)
                    }
                } ?: run {
                    callback(emptyList())
                }
            }
}
