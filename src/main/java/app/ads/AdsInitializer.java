package app.ads;

import android.content.Context;
import android.util.Log;

import app.core.AppContext;
import app.debug.DebugFlags;
import app.util.NullChecks;

public final class AdsInitializer {
    /**
     * Marks the SDK as ready before the first load, because loadRewardedAd returns early while
     * isInitialized is false.
     */
    public static void initialize() {
        if (DebugFlags.enabled) {
            Log.d("AdsUtil", "MobileAds initialized");
        }
        RewardedAds.isInitialized.set(true);
        Context instance = AppContext.context;
        if (instance == null) {
            NullChecks.throwUninitializedPropertyAccessException("instance");
            throw null;
        }
        Context instance2 = instance.getApplicationContext();
        NullChecks.checkNotNullExpressionValue(instance2, "instance.applicationContext");
        RewardedAds.loadRewardedAd(instance2);
    }
}
