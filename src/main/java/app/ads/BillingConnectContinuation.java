/*
 * Continuation state for BillingUtil.connect. It keeps the callback, the last result and a label.
 * On resumption it sets the label's sign bit and calls connect again with itself, passing null for
 * the other two arguments.
 */
package app.ads;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.jvm.functions.Function1;

public final class BillingConnectContinuation extends ContinuationImpl {
    public final BillingUtil owner;
    public Function1 callback;
    public Object result;
    public int label;

    public BillingConnectContinuation(BillingUtil owner, Continuation completion) {
        super(completion);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return owner.connect(null, null, this);
    }
}
