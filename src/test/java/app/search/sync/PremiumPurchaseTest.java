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

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.Arrays;

import app.ads.BillingUtil;
import aris.hacker.launcher.R;
import aris.hacker.launcher.ui.base.BaseDialog;
import billing.product.PurchaseState;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;

@RunWith(RobolectricTestRunner.class)
public class PremiumPurchaseTest {

    /** The remove-ads purchase flow with no store: the dialog shows no price and buys nothing. */
    @Test
    public void purchaseDialogWithoutStoreShowsNoPriceAndBuysNothing() throws Exception {
        AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        BaseDialog gate = new BaseDialog(activity);
        PurchaseState[] reported = {null};
        ListCollector collector = new ListCollector(new ArrayList<>(Arrays.asList("remove_ads", "premium")), gate,
                state -> { reported[0] = state; return kotlin.Unit.INSTANCE; }, activity, "remove_ads");
        BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE, (scope, cont) -> collector.collect(cont));
        shadowOf(Looper.getMainLooper()).idle();

        Dialog shown = ShadowDialog.getLatestDialog();
        assertNotNull(shown);
        assertTrue(shown.isShowing());
        TextView single = shown.findViewById(R.id.purchase_card_single).findViewById(R.id.price_text);
        TextView premium = shown.findViewById(R.id.purchase_card_premium).findViewById(R.id.price_text);
        assertEquals("", single.getText().toString());
        assertEquals("", premium.getText().toString());
        assertTrue(BillingUtil.INSTANCE.getProductDetailsMap().isEmpty());

        shown.findViewById(R.id.positive_btn).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(shown.isShowing());
        shown.findViewById(R.id.negative_btn).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(shown.isShowing());
        assertEquals(PurchaseState.NONE, reported[0]);
        assertFalse(BillingUtil.INSTANCE.isVip());
    }
}
