/*
 * Checks that starting the app under Robolectric initializes RewardedAds and leaves it holding no
 * ad and not loading one.
 */
package app.ads;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class RewardedAdsTest {

    /** App start initializes the ads SDK; its listener loads a rewarded ad, which never arrives. */
    @Test
    public void appStartInitializesAdsAndLoadsNoAd() throws Exception {
        // Polls for up to five seconds, idling the main looper on each pass so posted callbacks
        // can run; the later idle lets the listener's load attempt finish before the checks.
        long end = System.currentTimeMillis() + 5000;
        while (!RewardedAds.isInitialized.get() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        assertTrue(RewardedAds.isInitialized.get());
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(RewardedAds.rewardedAd);
        assertFalse(RewardedAds.loading.get());
    }
}
