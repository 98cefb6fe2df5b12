/*
 * Robolectric tests of the remove-ads button on a theme preview. With no store connection it opens
 * a purchase dialog that shows no prices and buys nothing. When the billing listener reports an
 * owned remove_ads purchase, the button applies the theme directly. Purchase records live in the
 * database and in BillingUtil's cache, and both outlive a test, so each test starts and ends with
 * them emptied.
 */
package app.search.sync;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.Looper;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import app.ads.BillingUtil;
import app.ads.PurchaseCacheLoaderKt;
import app.ads.PurchaseListProcessorKt;
import app.theme.init.BillingEntity;
import aris.hacker.launcher.database.AppDatabase;
import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.Purchase;
import java.util.ArrayList;
import java.util.Collections;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import aris.hacker.launcher.R;

@RunWith(RobolectricTestRunner.class)
public class PremiumPurchaseTest {

    /**
     * No purchase recorded before or after a test: the database and the cache outlive a test, and
     * the next start loads the records into the cache while a test runs.
     */
    @Before
    @After
    public void clearPurchases() throws Exception {
        // Replacing the records with an empty list leaves no record for the gate or isVip to find.
        BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE, (scope, cont) -> PurchaseListProcessorKt.replacePurchaseRecords(new ArrayList<>(), cont));
    }

    /** Shows a theme preview and clicks Remove ads; [applied] is set once the theme applies. */
    private static PreviewDialog clickRemoveAds(boolean[] applied) throws InterruptedException {
        AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        PreviewDialog preview = new PreviewDialog(activity, "green");
        preview.listener = () -> { applied[0] = true; return kotlin.Unit.INSTANCE; };
        preview.dialog.show();
        preview.dialog.findViewById(R.id.theme_remove_ads).performClick();
        // Loops while the preview is still the latest dialog and the theme has not applied. It
        // stops when a purchase dialog opens, when the listener runs, or after about three
        // seconds.
        for (int i = 0; i < 300 && ShadowDialog.getLatestDialog() == preview.dialog && !applied[0]; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        return preview;
    }

    /** The theme preview's remove-ads button with no store: the purchase dialog shows no price and buys nothing. */
    @Test
    public void purchaseDialogWithoutStoreShowsNoPriceAndBuysNothing() throws Exception {
        boolean[] applied = {false};
        PreviewDialog preview = clickRemoveAds(applied);

        Dialog shown = ShadowDialog.getLatestDialog();
        assertNotNull(shown);
        assertTrue(shown.isShowing());
        TextView single = shown.findViewById(R.id.purchase_card_single).findViewById(R.id.price_text);
        TextView premium = shown.findViewById(R.id.purchase_card_premium).findViewById(R.id.price_text);
        // Both price texts are empty, and the product details map stays empty without a store.
        assertEquals("", single.getText().toString());
        assertEquals("", premium.getText().toString());
        assertTrue(BillingUtil.INSTANCE.getProductDetailsMap().isEmpty());

        // The positive button leaves the dialog open and buys nothing; only the negative button
        // closes it.
        shown.findViewById(R.id.positive_btn).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(shown.isShowing());
        shown.findViewById(R.id.negative_btn).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(shown.isShowing());
        // the theme waits for an ad or a purchase
        assertFalse(applied[0]);
        assertTrue(preview.dialog.isShowing());
        assertFalse(BillingUtil.INSTANCE.isVip());
    }

    /** An owned, acknowledged "remove_ads" that the store lists at start replaces the records, and the button applies the theme. */
    @Test
    public void ownedPurchaseListedByTheStoreUnlocksRemoveAds() throws Exception {
        // A stale premium record saved first shows that the store's list replaces the records
        // rather than adding to them.
        BillingEntity old = new BillingEntity(1000L, "premium", "token-old", null);
        BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE, (scope, cont) -> PurchaseCacheLoaderKt.savePurchaseRecord(old, cont));
        // The billing library reads purchaseState 0 as purchased; the purchase is already
        // acknowledged.
        Purchase owned = new Purchase("{\"orderId\":\"GPA.1\",\"productId\":\"remove_ads\",\"purchaseTime\":2000,"
                + "\"purchaseState\":0,\"purchaseToken\":\"token-1\",\"acknowledged\":true}", "");
        BillingUtil.INSTANCE.getPurchasesListener().onQueryPurchasesResponse(
                BillingResult.newBuilder().setResponseCode(BillingClient.BillingResponseCode.OK).build(), Collections.singletonList(owned));
        // The expected record takes the JSON's purchaseTime 2000, product id, token and order id.
        BillingEntity record = new BillingEntity(2000L, "remove_ads", "token-1", "GPA.1");
        // Records are replaced in the background, so this waits up to about three seconds for
        // remove_ads to reach the cache.
        for (int i = 0; i < 300 && !BillingUtil.INSTANCE.getCache().containsKey("remove_ads"); i++) Thread.sleep(10);
        // Only remove_ads remains, in both the cache and the table; the stale premium record is
        // gone.
        assertEquals(Collections.singletonMap("remove_ads", record), BillingUtil.INSTANCE.getCache());
        assertEquals(Collections.singletonList(record), BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE,
                (scope, cont) -> AppDatabase.getInstance().billingDao().getAll(cont)));

        boolean[] applied = {false};
        PreviewDialog preview = clickRemoveAds(applied);
        // The owned purchase applies the theme at once, and the preview stays the latest dialog,
        // so no purchase dialog opened.
        assertTrue(applied[0]);
        assertEquals(preview.dialog, ShadowDialog.getLatestDialog());
    }
}
