/*
 * Lists four purchase states: none, single purchase, premium purchase and failed purchase.
 */
package billing.product;

public enum PurchaseState {
    NONE,
    PURCHASED_SINGLE,
    PURCHASED_PREMIUM,
    PURCHASE_FAILED
}
