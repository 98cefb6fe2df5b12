package app.ads;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import androidx.appcompat.app.AppCompatActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.Purchase;

import app.search.sync.ListCollector;
import app.theme.init.BillingEntity;
import aris.hacker.launcher.database.AppDatabase;
import aris.hacker.launcher.ui.base.BaseDialog;
import billing.product.PurchaseState;
import kotlin.Unit;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;

@RunWith(RobolectricTestRunner.class)
public class PurchaseRecordsTest {

    /** No purchase left recorded for the next test (the next start loads the records into the cache). */
    @After
    public void clearPurchases() throws Exception {
        BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE, (scope, cont) -> PurchaseListProcessorKt.replacePurchaseRecords(new ArrayList<>(), cont));
    }

    /** A record saved through the loaders is read back from the billing table and opens the gate. */
    @Test
    public void savedRecordIsReadBackAndReportedAsBought() throws Exception {
        // The order id may be null; the record is still saved and loaded.
        BillingEntity record = new BillingEntity(1000L, "remove_ads", "token-1", null);
        BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE, (scope, cont) -> PurchaseCacheLoaderKt.savePurchaseRecord(record, cont));
        // Emptying the cache means the assertion below passes only if loadPurchaseHistory reads
        // the row back from the table.
        BillingUtil.INSTANCE.getCache().clear();
        BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE, (scope, cont) -> PurchaseHistoryLoaderKt.loadPurchaseHistory(cont));
        assertEquals(record, BillingUtil.INSTANCE.getCache().get("remove_ads"));

        // The purchase flow finds the bought product: the gate dialog closes and no purchase dialog opens.
        AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        BaseDialog gate = new BaseDialog(activity);
        gate.show();
        // A one-element array lets the lambda store the result, since Java lambdas capture only
        // effectively final locals.
        PurchaseState[] reported = {null};
        // Both products are listed and "remove_ads" is the one asked for, so the single purchase
        // is what must be reported.
        ListCollector collector = new ListCollector(new ArrayList<>(Arrays.asList("remove_ads", "premium")), gate,
                state -> { reported[0] = state; return Unit.INSTANCE; }, activity, "remove_ads");
        BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE, (scope, cont) -> collector.collect(cont));
        // Run the posted main-thread work (closing the gate, reporting) before asserting.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(PurchaseState.PURCHASED_SINGLE, reported[0]);
        assertFalse(gate.isShowing());
        // The gate is still the latest dialog, so no purchase dialog opened after it.
        assertEquals(gate, ShadowDialog.getLatestDialog());

        // Replacing the records leaves only the new list in the table.
        BillingEntity other = new BillingEntity(2000L, "premium", "token-2", "GPA.2");
        BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE, (scope, cont) ->
                PurchaseListProcessorKt.replacePurchaseRecords(new ArrayList<>(Collections.singletonList(other)), cont));
        assertEquals(Collections.singletonList(other), BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE,
                (scope, cont) -> AppDatabase.getInstance().billingDao().getAll(cont)));
        // Writing the table alone does not set the purchase record read here.
        assertNull(BillingUtil.INSTANCE.getPurchaseRecord().get(activity));
    }

    /** The store's purchases: a bought "premium" sets the VIP record (and is sent to be acknowledged), a pending one sets nothing. */
    @Test
    public void purchasedPremiumSetsTheVipRecord() throws Exception {
        // An OK response, so the listener goes on to handle the list.
        BillingResult ok = BillingResult.newBuilder().setResponseCode(BillingClient.BillingResponseCode.OK).build();
        // The store lists this purchase as pending, so it must set neither the record nor VIP.
        Purchase pending = new Purchase("{\"productId\":\"premium\",\"purchaseTime\":" + System.currentTimeMillis()
                + ",\"purchaseState\":4,\"purchaseToken\":\"token-p\",\"acknowledged\":true}", "");
        BillingUtil.INSTANCE.getPurchasesListener().onQueryPurchasesResponse(ok, Collections.singletonList(pending));
        assertNull(BillingUtil.INSTANCE.getPurchaseRecord().get(RuntimeEnvironment.getApplication()));
        assertFalse(BillingUtil.INSTANCE.isVip());

        Purchase bought = new Purchase("{\"orderId\":\"GPA.3\",\"productId\":\"premium\",\"purchaseTime\":"
                + System.currentTimeMillis() + ",\"purchaseState\":0,\"purchaseToken\":\"token-3\",\"acknowledged\":false}", "");
        BillingUtil.INSTANCE.getPurchasesListener().onQueryPurchasesResponse(ok, Collections.singletonList(bought));
        // The record carries the store's purchase token.
        assertEquals("token-3", BillingUtil.INSTANCE.getPurchaseRecord().get(RuntimeEnvironment.getApplication()).getPurchaseToken());
        assertTrue(BillingUtil.INSTANCE.isVip());
        // the listed purchases replace the records in the background: let that end before they are cleared
        for (int i = 0; i < 300 && !BillingUtil.INSTANCE.getCache().containsKey("premium"); i++) Thread.sleep(10);
    }
}
