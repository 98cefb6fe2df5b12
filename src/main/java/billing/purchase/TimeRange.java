/*
 * Pair of start and end times as longs; the constructor does not check their order.
 */
package billing.purchase;

public final class TimeRange {
    public final long startTime;
    public final long endTime;

    public TimeRange(long startTime, long endTime) {
        this.startTime = startTime;
        this.endTime = endTime;
    }
}
