package app.ads;

import app.billing.AcknowledgeParams;
import app.billing.AcknowledgeRequest;
import app.continuation.ResumeHandle;
import app.coroutine.WorkScope;
import kotlin.jvm.functions.Function2;
import kotlin.Unit;
import app.result.ResultChecks;
import app.store.StoreClient;
import app.task.SuspendTask;
import app.task.dispatch.InsetsListener;

import com.android.billingclient.api.Purchase;

public final class PurchaseAcknowledgeAction extends SuspendTask implements Function2 {
    public final Purchase purchase;
    public final AcknowledgeRequest tokenHolder;

    public PurchaseAcknowledgeAction(AcknowledgeRequest tokenHolder, Purchase purchase, ResumeHandle completion) {
        super(2, completion);
        this.tokenHolder = tokenHolder;
        this.purchase = purchase;
    }

    @Override
    public final ResumeHandle create(ResumeHandle completion, Object obj) {
        return new PurchaseAcknowledgeAction(tokenHolder, purchase, completion);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        ResultChecks.throwOnFailure(obj);
        StoreClient billingClient = CalendarWidget.billingClient;
        String token = tokenHolder.purchaseToken;
        // Acknowledging requires a token; a null one fails fast before any billing call.
        if (token == null) {
            throw new IllegalArgumentException("Purchase token must be set");
        }
        AcknowledgeParams params = new AcknowledgeParams();
        params.purchaseToken = token;
        // The purchase goes to the listener so the result handler can refer to it.
        billingClient.acknowledgePurchase(params, new InsetsListener(11, purchase));
        return Unit.INSTANCE;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        WorkScope scope = (WorkScope) obj;
        return ((PurchaseAcknowledgeAction) create((ResumeHandle) obj2, scope)).invokeSuspend(Unit.INSTANCE);
    }
}
