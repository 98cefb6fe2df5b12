/*
 * Groups a PurchaseRequest, a list of items, a TimeWindow and a token in one holder. The
 * constructor stores each argument as given, with no copying and no null checks.
 */
package billing.purchase;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class PurchaseRecord {
    /**
     * NO_FLAGS is assigned 0 in the static initializer rather than in its declaration, so it is
     * not a compile-time constant and is read at run time.
     */
    public static final int NO_FLAGS;
    public final PurchaseRequest details;
    public final List items;
    public final TimeWindow window;
    public final String token;

    static {
        NO_FLAGS = 0;
        List newArr = new ArrayList<>();
        List listUnmod = Collections.unmodifiableList(newArr);
    }

    public PurchaseRecord(PurchaseRequest details, List items, TimeWindow window, String token) {
        this.details = details; 
        this.items = items;
        this.window = window;
        this.token = token;
    }
}
