package record

import android.content.Context
import app.prefs.Prefs
import com.android.billingclient.api.BillingClient
import org.json.JSONObject
import java.util.concurrent.TimeUnit

/** A purchase as the billing manager keeps it: when, what type of product, its token and order. */
data class PurchaseRecord(
    val purchaseTime: Long,
    val type: String,
    val purchaseToken: String,
    val orderId: String?,
) {
    /**
     * Only INAPP counts as one-time, and such a record never expires. Any other record expires 31
     * days on, that is 2,678,400,000 ms after purchaseTime.
     */
    fun isOneTime() = type == BillingClient.ProductType.INAPP

    /** A subscription record runs for one billing period (a month) from its purchase. */
    fun isExpired() = !isOneTime() && System.currentTimeMillis() > purchaseTime + TimeUnit.DAYS.toMillis(31)
}

/** A [PurchaseRecord] stored as JSON under [key] in the app's preferences ([Prefs]). */
class PurchaseRecordPref(private val key: String) {

    @Suppress("UNUSED_PARAMETER")
    fun set(context: Context, record: PurchaseRecord) {
        val json = JSONObject().put("purchaseTime", record.purchaseTime).put("type", record.type)
            .put("purchaseToken", record.purchaseToken).put("orderId", record.orderId)
        // org.json drops a key whose value is null, so a null orderId is simply absent. apply()
        // writes in the background.
        Prefs.get().edit().putString(key, json.toString()).apply()
    }

    @Suppress("UNUSED_PARAMETER")
    fun get(context: Context): PurchaseRecord? {
        val json = Prefs.get().getString(key, null) ?: return null
        return JSONObject(json).run {
            // optString with a null fallback turns that absent key back into null. The other three
            // keys throw JSONException if missing.
            PurchaseRecord(getLong("purchaseTime"), getString("type"), getString("purchaseToken"), optString("orderId", null))
        }
    }
}
