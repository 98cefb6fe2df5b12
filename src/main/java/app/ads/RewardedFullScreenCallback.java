package app.ads;

import android.app.Activity;
import android.util.Log;

import app.adsdk.FullScreenListener;
import app.debug.DebugFlags;
import app.errors.AdFailure;
import kotlin.jvm.functions.Function0;
import app.ui.RefreshAction;

public final class RewardedFullScreenCallback extends FullScreenListener {
    public final Activity activity;
    public final Function0 onDone;

    public RewardedFullScreenCallback(Activity activity, RefreshAction refreshAction) {
        this.activity = activity;
        this.onDone = refreshAction;
    }

    /**
     * Dismissal and show failure both preload the next ad and then run onDone; onAdShowed preloads
     * only, so onDone runs once per display.
     */
    @Override
    public final void onAdDismissed() {
        if (DebugFlags.debug) {
            Log.d("AdsUtil", "Ad was dismissed.");
        }
        RewardedAds.loadRewardedAd(this.activity);
        this.onDone.invoke();
    }

    @Override
    public final void onAdFailedToShow(AdFailure error) {
        if (DebugFlags.debug) {
            Log.d("AdsUtil", "Ad failed to show.");
        }
        RewardedAds.loadRewardedAd(this.activity);
        this.onDone.invoke();
    }

    @Override
    public final void onAdShowed() {
        if (DebugFlags.debug) {
            Log.d("AdsUtil", "Ad showed fullscreen content.");
        }
        RewardedAds.loadRewardedAd(this.activity);
    }
}
