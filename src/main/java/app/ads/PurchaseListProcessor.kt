package app.ads

import aris.hacker.launcher.database.AppDatabase
import app.theme.init.BillingEntity as BillingRecord

/**
 * Replaces the stored purchase records with [records].
 * The database is written first, then the purchase cache holds just these records.
 */
suspend fun replacePurchaseRecords(records: ArrayList<BillingRecord>) {
    // Delete and inserts run separately, so a failure midway leaves the table partly filled.
    AppDatabase.getInstance().billingDao().deleteAll()
    for (record in records) {
        AppDatabase.getInstance().billingDao().insert(record)
    }
    BillingUtil.cache.clear()
    records.associateByTo(BillingUtil.cache) { it.productId }
}
