package app.ads;

import android.content.Context;
import android.util.Log;

import com.google.android.gms.internal.ads.mb;

import java.util.concurrent.atomic.AtomicBoolean;

import app.adsdk.AdRequestSpec;
import app.chart.ChartListener;
import app.App;
import app.debug.DebugFlags;
import kotlin.jvm.internal.Intrinsics;

public final class RewardedAds {
    /**
     * isShowing is only initialized here; the extra unassigned AtomicBoolean below is created and
     * dropped.
     */
    public static final AtomicBoolean isShowing;
    public static final String adUnitId;
    public static final AtomicBoolean isInitialized;
    public static final AtomicBoolean isLoading;
    public static mb loadedAd;

    static {
        isShowing = new AtomicBoolean(false);
        isInitialized = new AtomicBoolean(false);
        new AtomicBoolean(false);
        isLoading = new AtomicBoolean(false);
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
    public static void loadRewardedAd(Context context) {
        AdResultCallback ad = AdResultCallback.adCallback;
        // compareAndSet lets only one load run at a time; concurrent callers return without
        // loading.
        if (!isLoading.compareAndSet(false, true)) {
            if (DebugFlags.debug) {
                Log.d("AdsUtil", "The rewarded ad is already loading.");
                return;
            }
            return;
        } if (!isInitialized.get()) {
            // 广告无初始无法使用.
            isLoading.set(false);
            if (DebugFlags.debug) {
                Log.e("AdsUtil", "Ads not initialized yet.");
                return;
            }
            return;
        }
        ChartListener addRequest = new ChartListener(7);
        AdRequestSpec request = new AdRequestSpec(addRequest);
        RewardedAdLoadCallback rewardedAdLoadCallback = new RewardedAdLoadCallback(ad);
        mb.a(context, adUnitId, request, rewardedAdLoadCallback);
    }
}
