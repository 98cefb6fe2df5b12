package app.ads;

import android.util.Log;

import com.google.android.gms.internal.ads.mb;

import app.adload.AdLoadListener;
import app.adsdk.LoadFailure;
import app.debug.DebugFlags;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

/**
 * 信息加载
 */
public final class RewardedAdLoadCallback extends AdLoadListener {
    public final Function1 onAdReady;

    public RewardedAdLoadCallback(Function1 onAdReady) {
        this.onAdReady = onAdReady;
    }

    @Override
    public final void onAdFailedToLoad(LoadFailure error) {
        String message = String.valueOf(error);
        if (DebugFlags.debug) {
            Log.d("AdsUtil", message);
        }
        // Clears the cached ad and releases the loading flag so a later loadRewardedAd call can
        // try again.
        RewardedAds.loadedAd = null;
        RewardedAds.isLoading.set(false);
    }

    @Override
    public final void onAdLoaded(Object obj) {
        mb ad = (mb) obj;
        Intrinsics.checkNotNullParameter(ad, "ad");
        if (DebugFlags.debug) {
            Log.d("AdsUtil", "Ad was loaded.");
        }
        // The ad is cached and loading released before the callback runs, so the callback already
        // sees the stored ad.
        RewardedAds.loadedAd = ad;
        RewardedAds.isLoading.set(false);
        onAdReady.invoke(ad);
    }
}
