package app.theme.init;

import n.E_2;

/**
 * Purchase record; equals and hashCode both cover all four fields.
 */
public final class BillingEntity {
    public final String orderId;
    public final String productId;
    public final String purchaseToken;
    public final long purchaseTime;

    public BillingEntity(long purchaseTime, String productId, String purchaseToken, String orderId) {
        V5.g_2.e(productId, "productId");
        V5.g_2.e(purchaseToken, "purchaseToken");
        this.productId = productId;
        this.purchaseTime = purchaseTime;
        this.purchaseToken = purchaseToken;
        // orderId skips the checks above and may be null; hashCode counts a null orderId as 0.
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
        if (!V5.g_2.a(this.productId, billingEntity.productId) || this.purchaseTime != billingEntity.purchaseTime || !V5.g_2.a(this.purchaseToken, billingEntity.purchaseToken) || !V5.g_2.a(this.orderId, billingEntity.orderId)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        int productHash = this.productId.hashCode() * 31;
        long time = this.purchaseTime;
        // The long time folds to an int as high word XOR low word: 0x100000001 gives 1 XOR 1 = 0.
        int partial = E_2.b((productHash + ((int) (time ^ (time >>> 32)))) * 31, 31, this.purchaseToken);
        String order = this.orderId;
        return partial + (order == null ? 0 : order.hashCode());
    }

    @Override
    public final String toString() {
        return "BillingEntity(productId=" + this.productId + ", purchaseTime=" + this.purchaseTime + ", purchaseToken=" + this.purchaseToken + ", orderId=" + this.orderId + ")";
    }
}
