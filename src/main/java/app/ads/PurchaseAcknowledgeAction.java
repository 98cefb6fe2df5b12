/*
 * Coroutine body that acknowledges one purchase. It builds the acknowledge parameters from the
 * supplied builder and passes them to the shared billing client from BillingUtil, together with a
 * listener created with the purchase. invoke creates a fresh copy through create and runs it at
 * once. Since there are no suspension points, the request is only issued here, and its outcome
 * arrives later through the listener.
 */
package app.ads;

import app.task.dispatch.InsetsListener;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

import com.android.billingclient.api.AcknowledgePurchaseParams;
import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.Purchase;

public final class PurchaseAcknowledgeAction extends SuspendLambda implements Function2<CoroutineScope, Continuation<? super Unit>, Object> {
    public final Purchase purchase;
    public final AcknowledgePurchaseParams.Builder paramsBuilder;

    public PurchaseAcknowledgeAction(AcknowledgePurchaseParams.Builder paramsBuilder, Purchase purchase, Continuation completion) {
        // Arity 2 covers the scope and continuation that invoke takes.
        super(2, completion);
        this.paramsBuilder = paramsBuilder;
        this.purchase = purchase;
    }

    @Override
    public final Continuation create(Object obj, Continuation completion) {
        // Copies carry the same builder and purchase, so a recreated body acknowledges the same
        // purchase.
        return new PurchaseAcknowledgeAction(paramsBuilder, purchase, completion);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        ResultKt.throwOnFailure(obj);
        BillingClient billingClient = BillingUtil.INSTANCE.getBillingClient();
        // Acknowledging requires a token; build() fails fast on a null one ("Purchase token must
        // be set") before any billing call.
        AcknowledgePurchaseParams params = paramsBuilder.build();
        billingClient.acknowledgePurchase(params, new InsetsListener(11, purchase));
        return Unit.INSTANCE;
    }

    @Override
    public final Object invoke(CoroutineScope scope, Continuation<? super Unit> completion) {
        return ((PurchaseAcknowledgeAction) create(scope, completion)).invokeSuspend(Unit.INSTANCE);
    }
}
