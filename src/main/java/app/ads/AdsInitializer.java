/*
 * Listener the SDK calls once initialization completes; it raises the shared initialized flag and
 * then requests the first rewarded ad, ignoring the reported status.
 */
package app.ads;

import android.content.Context;
import android.util.Log;

import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;

import app.App;
import app.debug.DebugFlags;
import kotlin.jvm.internal.Intrinsics;

public final class AdsInitializer implements OnInitializationCompleteListener {
    @Override
    public void onInitializationComplete(InitializationStatus status) {
        initialize();
    }

    public static void initialize() {
        if (DebugFlags.debug) {
            Log.d("AdsUtil", "MobileAds initialized");
        }
        // Must come before loadAd, which refuses to load and only logs an error while this flag is
        // false.
        RewardedAds.isInitialized.set(true);
        Context instance = App.instance;
        if (instance == null) {
            Intrinsics.throwUninitializedPropertyAccessException("instance");
            throw null;
        }
        Context instance2 = instance.getApplicationContext();
        Intrinsics.checkNotNullExpressionValue(instance2, "instance.applicationContext");
        RewardedAds.loadAd(instance2);
    }
}
