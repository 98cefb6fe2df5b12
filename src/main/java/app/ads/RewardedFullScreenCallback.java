/*
 * Full-screen event handler for a shown rewarded ad. It starts loading the next ad when the ad
 * shows, is dismissed or fails to show, and runs onDone only once the ad is gone.
 */
package app.ads;

import android.app.Activity;
import android.util.Log;

import app.debug.DebugFlags;
import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.FullScreenContentCallback;
import kotlin.jvm.functions.Function0;

public final class RewardedFullScreenCallback extends FullScreenContentCallback {
    public final Activity activity;
    public final Function0 onDone;

    public RewardedFullScreenCallback(Activity activity, Function0 refreshAction) {
        this.activity = activity;
        this.onDone = refreshAction;
    }

    @Override
    public final void onAdDismissedFullScreenContent() {
        if (DebugFlags.debug) {
            Log.d("AdsUtil", "Ad was dismissed.");
        }
        // If the load started when the ad showed is still running, the loading flag makes this
        // call a no-op.
        RewardedAds.loadAd(this.activity);
        this.onDone.invoke();
    }

    @Override
    public final void onAdFailedToShowFullScreenContent(AdError error) {
        if (DebugFlags.debug) {
            Log.d("AdsUtil", "Ad failed to show.");
        }
        RewardedAds.loadAd(this.activity);
        this.onDone.invoke();
    }

    @Override
    public final void onAdShowedFullScreenContent() {
        if (DebugFlags.debug) {
            Log.d("AdsUtil", "Ad showed fullscreen content.");
        }
        // Preloads the next ad while this one is still on screen.
        RewardedAds.loadAd(this.activity);
    }
}
