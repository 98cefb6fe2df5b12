package app.ads

import aris.hacker.launcher.database.AppDatabase
import app.theme.init.BillingEntity as BillingRecord

/**
 * Stores [record] in the database and in the purchase cache.
 */
suspend fun savePurchaseRecord(record: BillingRecord) {
    // The database is written first, so the cache only holds records that were stored.
    AppDatabase.getInstance().billingDao().insert(record)
    BillingUtil.cache[record.productId] = record
}
