package app.ads;

import android.app.Activity;

/** Interim. Owner: lib (app/ads/RewardedFullScreenCallback.java). */
public final class RewardedFullScreenCallback {
    public RewardedFullScreenCallback(Activity activity, Object action) {
    }
}
