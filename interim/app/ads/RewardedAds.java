package app.ads;

import android.app.Activity;

import com.google.android.gms.internal.ads.mb;

import java.util.concurrent.atomic.AtomicBoolean;

/** Interim: no rewarded ad is ever loaded. Owner: lib (app/ads/RewardedAds.java). */
public final class RewardedAds {
    public static final AtomicBoolean loading = new AtomicBoolean(false);
    public static mb rewardedAd;

    private RewardedAds() {
    }

    public static void loadAd(Activity activity) {
    }
}
