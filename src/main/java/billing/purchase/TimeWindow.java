/*
 * Wraps a single TimeRange, stored as given; PurchaseRecord holds one.
 */
package billing.purchase;

public final class TimeWindow {

    public final TimeRange range;

    public TimeWindow(TimeRange range) {
        this.range = range;
    }
}
