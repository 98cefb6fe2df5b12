/*
 * Receives the result of one rewarded ad load and updates the shared RewardedAds state
 * accordingly.
 */
package app.ads;

import android.util.Log;

import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.rewarded.RewardedAd;

import app.debug.DebugFlags;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

/**
 * 信息加载
 */
public final class RewardedAdLoadCallback extends com.google.android.gms.ads.rewarded.RewardedAdLoadCallback {
    public final Function1 onAdReady;

    public RewardedAdLoadCallback(Function1 onAdReady) {
        this.onAdReady = onAdReady;
    }

    @Override
    public final void onAdFailedToLoad(LoadAdError error) {
        String message = String.valueOf(error);
        if (DebugFlags.debug) {
            Log.d("AdsUtil", message);
        }
        // A failed load clears any stored ad and releases the loading flag, so a later loadAd can
        // try again.
        RewardedAds.rewardedAd = null;
        RewardedAds.loading.set(false);
    }

    @Override
    public final void onAdLoaded(RewardedAd ad) {
        Intrinsics.checkNotNullParameter(ad, "ad");
        if (DebugFlags.debug) {
            Log.d("AdsUtil", "Ad was loaded.");
        }
        // The ad is stored before the flag is released and before onAdReady runs, so both a
        // following loadAd and the callback see the new ad.
        RewardedAds.rewardedAd = ad;
        RewardedAds.loading.set(false);
        onAdReady.invoke(ad);
    }
}
