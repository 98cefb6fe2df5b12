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
    public final AcknowledgePurchaseParams.Builder tokenHolder;

    public PurchaseAcknowledgeAction(AcknowledgePurchaseParams.Builder tokenHolder, Purchase purchase, Continuation completion) {
        super(2, completion);
        this.tokenHolder = tokenHolder;
        this.purchase = purchase;
    }

    @Override
    public final Continuation create(Object obj, Continuation completion) {
        return new PurchaseAcknowledgeAction(tokenHolder, purchase, completion);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        ResultKt.throwOnFailure(obj);
        BillingClient billingClient = BillingUtil.INSTANCE.getBillingClient();
        // Acknowledging requires a token; build() fails fast on a null one ("Purchase token must
        // be set") before any billing call.
        AcknowledgePurchaseParams params = tokenHolder.build();
        // The purchase goes to the listener so the result handler can refer to it.
        billingClient.acknowledgePurchase(params, new InsetsListener(11, purchase));
        return Unit.INSTANCE;
    }

    @Override
    public final Object invoke(CoroutineScope obj, Continuation<? super Unit> obj2) {
        CoroutineScope scope = (CoroutineScope) obj;
        return ((PurchaseAcknowledgeAction) create(scope, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }
}
