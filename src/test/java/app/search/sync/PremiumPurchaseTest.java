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

import app.ads.BillingUtil;
import aris.hacker.launcher.R;

@RunWith(RobolectricTestRunner.class)
public class PremiumPurchaseTest {

    /** The theme preview's remove-ads button with no store: the purchase dialog shows no price and buys nothing. */
    @Test
    public void purchaseDialogWithoutStoreShowsNoPriceAndBuysNothing() throws Exception {
        AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        PreviewDialog preview = new PreviewDialog(activity, "green");
        boolean[] applied = {false};
        preview.listener = () -> { applied[0] = true; return kotlin.Unit.INSTANCE; };
        preview.dialog.show();
        preview.dialog.findViewById(R.id.theme_remove_ads).performClick();
        for (int i = 0; i < 300 && ShadowDialog.getLatestDialog() == preview.dialog; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }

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
        // the theme waits for an ad or a purchase
        assertFalse(applied[0]);
        assertTrue(preview.dialog.isShowing());
        assertFalse(BillingUtil.INSTANCE.isVip());
    }
}
