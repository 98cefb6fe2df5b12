package app.task.dispatch;

import com.android.billingclient.api.AcknowledgePurchaseResponseListener;
import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.Purchase;

import org.greenrobot.eventbus.EventBus;

import app.ads.PurchaseCacheLoaderKt;
import app.theme.init.BillingEntity;
import event.PurchaseEvent;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.GlobalScope;

/**
 * A listener that switches on its kind. Kind 11 answers a purchase's acknowledgement: once the store
 * accepts it, the purchase is recorded and a PurchaseEvent is posted.
 */
public final class InsetsListener implements AcknowledgePurchaseResponseListener {
    public final int kind;
    public final Object target;

    public InsetsListener(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public void onAcknowledgePurchaseResponse(BillingResult result) {
        if (kind == 11 && result.getResponseCode() == BillingClient.BillingResponseCode.OK) {
            Purchase purchase = (Purchase) target;
            BillingEntity record = new BillingEntity(purchase.getPurchaseTime(), purchase.getProducts().get(0),
                    purchase.getPurchaseToken(), purchase.getOrderId());
            BuildersKt.launch(GlobalScope.INSTANCE, Dispatchers.getIO(), CoroutineStart.DEFAULT,
                    (scope, cont) -> PurchaseCacheLoaderKt.savePurchaseRecord(record, cont));
            EventBus.getDefault().post(new PurchaseEvent(record.productId));
        }
    }
}
