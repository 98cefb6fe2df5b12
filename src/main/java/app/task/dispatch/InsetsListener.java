package app.task.dispatch;

import android.view.MenuItem;
import android.view.View;

import android.widget.PopupMenu;
import androidx.core.graphics.Insets;
import androidx.core.view.OnApplyWindowInsetsListener;
import androidx.core.view.WindowInsetsCompat;

import com.android.billingclient.api.AcknowledgePurchaseResponseListener;
import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.Purchase;
import com.google.android.gms.internal.ads.WidgetSettingsEditor;

import org.greenrobot.eventbus.EventBus;

import app.ads.PurchaseCacheLoaderKt;
import app.theme.init.BillingEntity;
import app.widget.WidgetBase;
import aris.hacker.launcher.databinding.FragmentAppItemBinding;
import event.PurchaseEvent;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.GlobalScope;

/**
 * A listener that switches on its kind. Kind 11 answers a purchase's acknowledgement: once the store
 * accepts it, the purchase is recorded and a PurchaseEvent is posted.
 * Kind 19: pads the drawer list's bottom by the system bars, so its last app is not covered.
 * Kind 20: the long-press menu of a meta widget; "settings" opens the widget's settings editor.
 */
public final class InsetsListener implements AcknowledgePurchaseResponseListener, OnApplyWindowInsetsListener, PopupMenu.OnMenuItemClickListener {
    public final int kind;
    public final Object target;

    public InsetsListener(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public void onAcknowledgePurchaseResponse(BillingResult result) {
        // Only kind 11 with an OK response records anything; any other response leaves the
        // purchase unrecorded and posts nothing.
        if (kind == 11 && result.getResponseCode() == BillingClient.BillingResponseCode.OK) {
            Purchase purchase = (Purchase) target;
            // Only the first product of the purchase is recorded.
            BillingEntity record = new BillingEntity(purchase.getPurchaseTime(), purchase.getProducts().get(0),
                    purchase.getPurchaseToken(), purchase.getOrderId());
            // The save runs on IO in GlobalScope, so it outlives the screen. The event below is
            // posted without waiting, so a subscriber may look for the record before it is stored.
            BuildersKt.launch(GlobalScope.INSTANCE, Dispatchers.getIO(), CoroutineStart.DEFAULT,
                    (scope, cont) -> PurchaseCacheLoaderKt.savePurchaseRecord(record, cont));
            EventBus.getDefault().post(new PurchaseEvent(record.productId));
        }
    }

    @Override
    public WindowInsetsCompat onApplyWindowInsets(View view, WindowInsetsCompat insets) {
        // systemBars covers both the status and navigation bars; only the bottom inset is used.
        Insets bars = insets.getInsets(WindowInsetsCompat.Type.systemBars());
        View list = ((FragmentAppItemBinding) target).recyclerView;
        // The bottom padding is replaced, not added to, so repeated inset passes do not pile up;
        // left, top and right are kept.
        list.setPadding(list.getPaddingLeft(), list.getPaddingTop(), list.getPaddingRight(), bars.bottom);
        // The insets are returned unconsumed, so child views still receive them.
        return insets;
    }

    @Override
    public boolean onMenuItemClick(MenuItem item) {
        // Every menu item opens the editor; true marks the click as handled.
        new WidgetSettingsEditor((WidgetBase) target).show();
        return true;
    }
}
