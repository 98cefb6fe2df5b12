package event;

/** Posted on EventBus once a purchase of productId is acknowledged and recorded. */
public final class PurchaseEvent {
    public final String productId;

    /**
     * The id is stored as given and is not checked against known products.
     */
    public PurchaseEvent(String productId) {
        this.productId = productId;
    }
}
