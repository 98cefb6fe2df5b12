/*
 * Immutable record of one purchase (product id, purchase time, purchase token and an optional
 * order id), with field-by-field equality and a matching hash.
 */
package app.theme.init;

import kotlin.jvm.internal.Intrinsics;

public final class BillingEntity {
    public final String orderId;
    public final String productId;
    public final String purchaseToken;
    public final long purchaseTime;

    /**
     * productId and purchaseToken must be non-null; orderId is unchecked and may be null, which
     * equals and hashCode both allow.
     */
    public BillingEntity(long purchaseTime, String productId, String purchaseToken, String orderId) {
        Intrinsics.checkNotNullParameter(productId, "productId");
        Intrinsics.checkNotNullParameter(purchaseToken, "purchaseToken");
        this.productId = productId;
        this.purchaseTime = purchaseTime;
        this.purchaseToken = purchaseToken;
        this.orderId = orderId;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof BillingEntity)) {
            return false;
        }
        BillingEntity billingEntity = (BillingEntity) obj;
        if (!Intrinsics.areEqual(this.productId, billingEntity.productId) || this.purchaseTime != billingEntity.purchaseTime || !Intrinsics.areEqual(this.purchaseToken, billingEntity.purchaseToken) || !Intrinsics.areEqual(this.orderId, billingEntity.orderId)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        int productHash = this.productId.hashCode() * 31;
        long time = this.purchaseTime;
        // The long time is folded to an int by XORing its high and low halves, so purchaseTime
        // 0x100000000 gives 0x100000001, truncated to 1; each field then shifts the running sum by
        // 31.
        int partial = ((productHash + ((int) (time ^ (time >>> 32)))) * 31 + this.purchaseToken.hashCode()) * 31;
        String order = this.orderId;
        // A null orderId contributes 0.
        return partial + (order == null ? 0 : order.hashCode());
    }

    @Override
    public final String toString() {
        return "BillingEntity(productId=" + this.productId + ", purchaseTime=" + this.purchaseTime + ", purchaseToken=" + this.purchaseToken + ", orderId=" + this.orderId + ")";
    }
}
