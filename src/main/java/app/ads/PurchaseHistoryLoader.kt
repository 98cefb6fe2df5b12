package app.ads

import aris.hacker.launcher.database.AppDatabase

/**
 * Fills the purchase cache with the records stored in the database.
 */
suspend fun loadPurchaseHistory() {
    // Existing cache entries are overwritten per product id; entries for other ids stay.
    val records = AppDatabase.getInstance().billingDao().getAll()
    for (record in records) {
        BillingUtil.cache[record.productId] = record
    }
}
