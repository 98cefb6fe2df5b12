package app.search.sync

import android.content.Context
import app.ads.BillingUtil
import aris.hacker.launcher.ui.base.BaseDialog
import billing.product.PurchaseState
import com.android.billingclient.api.ProductDetails

/**
 * After the product query: a product of [list] already recorded as bought closes [dialog] and
 * reports its state; otherwise the purchase dialog for the one-time product [name] opens.
 */
class PremiumCheckCallback(
    private val dialog: BaseDialog,
    private val callback: (PurchaseState) -> Unit,
    private val list: List<String>,
    private val context: Context,
    private val name: String,
) : (List<ProductDetails>) -> Unit {
    override fun invoke(details: List<ProductDetails>) {
        // details is not read; ownership comes from BillingUtil.cache, and the first owned product
        // in list order decides.
        val owned = list.firstOrNull { it in BillingUtil.cache }
        if (owned != null) {
            dialog.dismiss()
            // Any owned product other than "premium" reports PURCHASED_SINGLE.
            callback(if (owned == "premium") PurchaseState.PURCHASED_PREMIUM else PurchaseState.PURCHASED_SINGLE)
        } else {
            // dialog is not dismissed on this path; the purchase dialog opens over it.
            PremiumPurchaseDialog(context, name).also { it.callback = callback }.show()
        }
    }
}
