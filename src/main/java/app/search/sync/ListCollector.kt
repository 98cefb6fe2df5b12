/*
 * Asks BillingUtil for the product details of the given ids and hands the result to a
 * PremiumCheckCallback built from the dialog, purchase callback, id list, context and name.
 */
package app.search.sync

import android.content.Context
import aris.hacker.launcher.ui.base.BaseDialog
import app.ads.BillingUtil
import billing.product.PurchaseState

class ListCollector(
    private val list: ArrayList<String>,
    private val dialog: BaseDialog,
    private val callback: (PurchaseState) -> Unit,
    private val context: Context,
    private val name: String) {

    suspend fun collect() {
        BillingUtil.getInstance().queryProduct(
            list,
            callback = PremiumCheckCallback(
                dialog,
                callback,
                list,
                context,
                name
            )
        )
    }
}
