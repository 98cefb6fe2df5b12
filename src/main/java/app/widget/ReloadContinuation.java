/*
 * Coroutine body that copies a RecyclerWidget's items into its adapter and then runs its refresh
 * task. It has no suspension point, so a single invokeSuspend call finishes all the work.
 */
package app.widget;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

public final class ReloadContinuation extends SuspendLambda implements Function2<CoroutineScope, Continuation<? super Unit>, Object> {
    public final RecyclerWidget owner;

    @Override // kotlin.coroutines.jvm.internal.BaseContinuationImpl
    public final Continuation create(Object value, Continuation continuation) {
        return new ReloadContinuation(this.owner, continuation);
    }

    public ReloadContinuation(RecyclerWidget recyclerWidget, Continuation continuation) {
        super(2, continuation);
        this.owner = recyclerWidget;
    }

    @Override // kotlin.coroutines.jvm.internal.BaseContinuationImpl
    public final Object invokeSuspend(Object result) {
        // Rethrows the failure if the coroutine was resumed with one, before the owner is touched.
        ResultKt.throwOnFailure(result);
        RecyclerWidget recyclerWidget = this.owner;
        recyclerWidget.adapter.setItems(recyclerWidget.items);
        // Runs after setItems, so the refresh sees the new items.
        recyclerWidget.refreshTask.run();
        return Unit.INSTANCE;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(CoroutineScope scope, Continuation<? super Unit> completion) {
        // Each call starts a new instance and resumes it with Unit as its first result.
        return ((ReloadContinuation) create(scope, completion)).invokeSuspend(Unit.INSTANCE);
    }
}
