/*
 * Holds the shared rewarded-ad state and starts loads. loadAd allows only one load at a time
 * through the loading flag, which RewardedAdLoadCallback releases on success or failure. It also
 * refuses to load until AdsInitializer has set isInitialized. A successful load leaves the ad in
 * rewardedAd.
 */
package app.ads;

import android.content.Context;
import android.util.Log;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.rewarded.RewardedAd;

import java.util.concurrent.atomic.AtomicBoolean;

import app.App;
import app.debug.DebugFlags;
import kotlin.jvm.internal.Intrinsics;

public final class RewardedAds {
    public static final AtomicBoolean isShowing;
    public static final String adUnitId;
    public static final AtomicBoolean isInitialized;
    public static final AtomicBoolean loading;
    /**
     * Null until a load succeeds, and reset to null whenever a load fails.
     */
    public static RewardedAd rewardedAd;

    static {
        isShowing = new AtomicBoolean(false);
        isInitialized = new AtomicBoolean(false);
        new AtomicBoolean(false);
        loading = new AtomicBoolean(false);
        // Class loading fails if App.instance is not yet set, so this class must not be
        // touched before it is assigned.
        Context instance = App.instance;
        if (instance == null) {
            Intrinsics.throwUninitializedPropertyAccessException("instance");
            throw null;
        }
        Intrinsics.checkNotNullExpressionValue(instance.getString(2131886082), "instance.getString(resId)");
        Context instance2 = App.instance;
        if (instance2 != null) {
            // The ad unit id is a string resource read once, when the class loads.
            String string = instance2.getString(2131886081);
            Intrinsics.checkNotNullExpressionValue(string, "instance.getString(resId)");
            adUnitId = string;
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("instance");
            throw null;
        }
    }

    /**
     * 加载广告
     */
    public static void loadAd(Context context) {
        AdResultCallback ad = AdResultCallback.adCallback;
        // Atomically claims the loading flag; a call made while a load is in flight returns
        // without requesting another.
        if (!loading.compareAndSet(false, true)) {
            if (DebugFlags.debug) {
                Log.d("AdsUtil", "The rewarded ad is already loading.");
                return;
            }
            return;
        } if (!isInitialized.get()) {
            // 广告无初始无法使用.
            loading.set(false);
            if (DebugFlags.debug) {
                Log.e("AdsUtil", "Ads not initialized yet.");
                return;
            }
            return;
        }
        AdRequest request = new AdRequest.Builder().build();
        // Uses the shared callback, which only checks the loaded ad for null.
        RewardedAdLoadCallback rewardedAdLoadCallback = new RewardedAdLoadCallback(ad);
        RewardedAd.load(context, adUnitId, request, rewardedAdLoadCallback);
    }
}
