/*
 * Wraps one Play Billing client in a singleton that connects on demand, looks up product details,
 * starts purchase flows and turns purchases into a stored VIP record. New purchases from the
 * client listener and answers to purchase queries both pass through purchaseListener. It stores a
 * VIP record for qualifying items, starts acknowledgement for unacknowledged ones, then recomputes
 * isVip from the stored record. launchBillingFlow only acts on IDs that queryProduct has already
 * put into productDetailsMap, so a product query must come first. The initialized flag is shared
 * by connect and the connection listener, and a disconnect clears it so the next connect starts
 * over.
 */
package app.ads

import android.app.Activity
import android.util.Log
import app.App
import app.theme.init.BillingEntity
import com.android.billingclient.api.AcknowledgePurchaseParams
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingClientStateListener
import com.android.billingclient.api.BillingFlowParams
import com.android.billingclient.api.BillingFlowParams.ProductDetailsParams
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.PendingPurchasesParams
import com.android.billingclient.api.ProductDetails
import com.android.billingclient.api.ProductDetailsResult
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.PurchasesResponseListener
import com.android.billingclient.api.QueryProductDetailsParams
import com.android.billingclient.api.queryProductDetails
import app.debug.DebugFlags
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.withContext
import kotlin.coroutines.resume
import billing.product.BillingProduct
import record.PurchaseRecord
import record.PurchaseRecordPref

object BillingUtil {

    /**
     * Passed as the type to toPurchaseRecord for every purchase handled by purchaseListener.
     */
    const val SUBS = BillingClient.ProductType.SUBS

    /** Logs the billing flow even in release builds when set (ads and billing testing). */
    @JvmField
    var AD_TEST = false

    /** The products whose purchase sets the VIP record. */
    val unlockVipProductIds = setOf("premium")

    /** The VIP purchase record, kept in the preferences. */
    val purchaseRecord = PurchaseRecordPref("vip_purchase_record")

    /** True while a VIP record that has not expired is stored. */
    var isVip = false
        private set

    /**
     * Keyed by product ID and filled only by queryProduct; launchBillingFlow reads it.
     */
    val productDetailsMap: HashMap<String, BillingProduct> = hashMapOf()
    val cache = hashMapOf<String, BillingEntity>()

    /**
     * Set by connect and cleared when the service disconnects, so the next connect call opens a
     * new connection.
     */
    private var initialized = false
    private val purchaseListener: (List<Purchase>) -> Unit = {
        // this log for debug only
        it.forEach { item: Purchase ->
            "purchaseListener $item".println(DebugFlags.debug || AD_TEST)
            // Built for every purchase, but stored only when the check below passes.
            val record = toPurchaseRecord(SUBS, item)
            // For example, a PURCHASED item whose first product is "premium" and whose record is
            // not one-time is stored, while a pending purchase of the same product is not.
            if (item.purchaseState == Purchase.PurchaseState.PURCHASED &&
                item.products.firstOrNull() in unlockVipProductIds && !record.isOneTime()) {
                // Only logged; the record is stored either way, and refreshData then decides isVip
                // from its expiry.
                val isExpired = record.isExpired()
                "purchaseListener isExpired $isExpired".println(DebugFlags.debug || AD_TEST)
                purchaseRecord.set(App.instance, record)
            }
            // Independent of the VIP check: each purchased but unacknowledged item gets its own IO
            // coroutine.
            if (item.purchaseState == Purchase.PurchaseState.PURCHASED && !item.isAcknowledged) {
                GlobalScope.launch(Dispatchers.IO, block = PurchaseAcknowledgeAction(
                    AcknowledgePurchaseParams.newBuilder().setPurchaseToken(item.purchaseToken), item, null)
                    as suspend CoroutineScope.() -> Unit)
            }
        }
        refreshData()
    }
    /**
     * The store's answer to queryPurchasesAsync goes to the same handling as a new purchase; the
     * bought items it lists are what the user owns, and replace the stored purchase records.
     */
    val purchasesListener = PurchasesResponseListener { result, purchases ->
        purchaseListener(purchases)
        // Purchase handling above runs before this check, so it runs even when the response is not
        // OK; the stored records are replaced only on OK.
        if (result.responseCode != BillingClient.BillingResponseCode.OK) return@PurchasesResponseListener
        // Pending purchases are left out, and only the first product ID of each purchase is kept.
        val records = purchases.filter { it.purchaseState == Purchase.PurchaseState.PURCHASED }
            .mapTo(ArrayList()) { BillingEntity(it.purchaseTime, it.products[0], it.purchaseToken, it.orderId) }
        GlobalScope.launch(Dispatchers.IO) { replacePurchaseRecords(records) }
    }

    /**
     * Purchase updates reach purchaseListener, and a null list is ignored; pending purchases are
     * enabled for one-time products.
     */
    val billingClient: BillingClient = BillingClient.newBuilder(App.instance.applicationContext)
        .setListener { _, purchases -> purchases?.let { purchaseListener(it) } }
        .enablePendingPurchases(
            PendingPurchasesParams.newBuilder()
                .enableOneTimeProducts()
                .build()
        )
        .build()

    fun getInstance() = this

    private fun String.println(enabled: Boolean) {
        if (enabled) Log.d("BillingUtil", this)
    }

    /** Republishes the VIP state from the stored record. */
    fun refreshData() {
        // A missing record gives null, which is not false, so isVip is true only for a stored
        // record whose isExpired() returns false.
        isVip = purchaseRecord.get(App.instance)?.isExpired() == false
    }

    /**
     * Connects to the store once (the answer arrives on onBillingSetupFinished), then queries
     * [productIds] for [callback] when given. Returns whether the client is ready.
     */
    suspend fun connect(productIds: List<String>?, callback: ((List<ProductDetails>) -> Unit)?): Boolean {
        // A failed setup leaves the flag false, so a later call tries again.
        if (!initialized) {
            // The isActive checks keep the continuation from resuming twice when a disconnect
            // follows setup.
            initialized = suspendCancellableCoroutine { cont ->
                billingClient.startConnection(object : BillingClientStateListener {
                    override fun onBillingSetupFinished(result: BillingResult) {
                        log("connect $result")
                        if (cont.isActive) cont.resume(result.responseCode == BillingClient.BillingResponseCode.OK)
                    }

                    override fun onBillingServiceDisconnected() {
                        initialized = false
                        if (cont.isActive) cont.resume(false)
                    }
                })
            }
        }
        // The query runs whatever the connection result, and only when both arguments are
        // non-null.
        if (productIds != null && callback != null) queryProduct(productIds, callback)
        // Returns the current flag, which a disconnect may already have cleared.
        return initialized
    }

    /** App start: reads the stored purchases, connects, then asks the store for premium and the purchases. */
    fun start() = GlobalScope.launch(Dispatchers.IO) {
        // Stored state is read first, so isVip reflects the saved record before the store answers.
        loadPurchaseHistory()
        refreshData()
        // Premium purchases are checked only when the connection succeeded.
        if (connect(null, null)) checkPremiumPurchases()
    }

    private fun log(message: String) {
        if (DebugFlags.debug) Log.d("BillingUtil", message)
    }

    fun toPurchaseRecord(type: String, purchase: Purchase) = PurchaseRecord(
        purchase.purchaseTime,
        type,
        purchase.purchaseToken,
        purchase.orderId)


    fun launchBillingFlow(productId: String, activity: Activity) {
        // An ID that has not been queried yet does nothing, with no flow and no error.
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
            // The purchase outcome arrives later through the client listener; this result is only
            // logged.
            val result: BillingResult = billingClient.launchBillingFlow(activity, billingFlowParams)
            log("purchase $result")
        }
    }


    suspend fun queryProduct(pids: List<String>, callback: (List<ProductDetails>) -> Unit) =
        log("queryProduct $pids")
            .let {
                // Every ID is queried as an in-app product.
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
                // If the response is not OK, or the details list is null, the chain yields null
                // and the fallback below calls the callback with an empty list.
                productDetailsResult.billingResult.responseCode.takeIf { it == BillingClient.BillingResponseCode.OK }?.let {
                    productDetailsResult.productDetailsList?.let {
                        it.forEach { productDetails: ProductDetails ->
                            log("productDetails $productDetails")
                            // A later query for the same ID overwrites the earlier entry.
                            productDetailsMap[productDetails.productId] = BillingProduct(productDetails)
                        }
                        // The callback receives the list exactly as returned, and every entry in
                        // it is now in productDetailsMap.
                        callback(it)
                    }
                } ?: run {
                    callback(emptyList())
                }
            }
}
