/*
 * Runs one of several click actions, picked by the mode given at construction, with target holding
 * the object that action works on. Each mode casts target to its own type, so a target of any
 * other type fails with a ClassCastException on click, and a null target fails the not-null check.
 * Each branch returns right after its work, so one click runs exactly one action.
 */
package app.home;

import android.app.Activity;
import android.content.Context;
import android.util.Log;
import android.view.View;
import android.widget.EditText;

import app.actions.RefreshAction;
import app.ads.AppHelper;
import app.ads.RewardedAds;
import app.ads.RewardedFullScreenCallback;
import app.debug.DebugFlags;
import app.reward.RewardListener;
import app.search.sync.FindMoreDialog;
import app.search.sync.SyncAction;
import app.search.sync.WatchAdState;
import app.widget2.EncryptPage;
import app.widget2.StatusCard;
import app.widget2.StatusCard2;
import aris.hacker.launcher.ui.base.BaseDialog;

import com.google.android.gms.ads.rewarded.RewardedAd;
import com.google.android.gms.internal.ads.FragmentHomeBinding;

import java.util.concurrent.atomic.AtomicBoolean;

public final class ActionClickListener implements View.OnClickListener {
    /**
     * Chooses the branch in onClick and never changes after construction, so one instance always
     * performs the same action.
     */
    public final int mode;
    /**
     * Must match the type the mode casts to: the home binding for 0, a Context for 1, a
     * FindMoreDialog for 2, a WatchAdState for 3 and an EncryptPage for 4.
     */
    public final Object target;

    public ActionClickListener(int mode, Object target) {
        this.mode = mode;
        this.target = target;
    }

    @Override
    public final void onClick(View view) {
        switch (this.mode) {
            case 0:
                FragmentHomeBinding binding = (FragmentHomeBinding) this.target;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(binding, "$binding");
                ((EditText) binding.etInput).setText("");
                return;
            case 1:
                Context settingsContext = (Context) this.target;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(settingsContext, "$context");
                AppHelper.openHomeSettings(settingsContext);
                return;
            case 2:
                FindMoreDialog findMoreDialog = (FindMoreDialog) this.target;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(findMoreDialog, "this$0");
                findMoreDialog.sync(SyncAction.CREATE, "");
                return;
            case 3:
                WatchAdState watchAdState = (WatchAdState) this.target;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(watchAdState, "this$0");
                boolean rewarded = watchAdState.rewarded;
                BaseDialog baseDialog = (BaseDialog) watchAdState.dialog;
                // A reward already earned skips the ad entirely: the stored callback runs first
                // and the dialog is dismissed after it.
                if (rewarded) {
                    ((kotlin.jvm.functions.Function0) watchAdState.callback).invoke();
                    baseDialog.dismiss();
                } else {
                    Context context = (Context) watchAdState.context;
                    // An ad is shown only from an Activity; any other context logs in debug builds
                    // and dismisses the dialog without running the callback.
                    if (context instanceof Activity) {
                        AtomicBoolean loading = RewardedAds.loading;
                        Activity activity = (Activity) context;
                        RefreshAction refreshAction = new RefreshAction(6, watchAdState);
                        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(activity, "activity");
                        RewardedAd rewardedAd = RewardedAds.rewardedAd;
                        // With no ad loaded, a load is started and refreshAction runs at once, so
                        // the click does not wait for that load.
                        if (rewardedAd == null) {
                            if (DebugFlags.debug) {
                                Log.d("AdsUtil", "The rewarded ad wasn't ready yet.");
                            }
                            RewardedAds.loadAd(activity);
                            refreshAction.invoke();
                        } else {
                            // With an ad ready, refreshAction goes to the full-screen callback,
                            // the ad is shown with a RewardListener in mode 3, and another load is
                            // requested right after show is called.
                            RewardedFullScreenCallback fullScreenCallback = new RewardedFullScreenCallback(activity, refreshAction);
                            rewardedAd.setFullScreenContentCallback(fullScreenCallback);
                            rewardedAd.show(activity, new RewardListener(3));
                            RewardedAds.loadAd(activity);
                        }
                    } else {
                        if (DebugFlags.debug) {
                            Log.e("WatchAdsToAccessDialog", "context is not activity");
                        }
                        baseDialog.dismiss();
                    }
                }
                return;
            case 4:
                EncryptPage encryptPage = (EncryptPage) this.target;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(encryptPage, "this$0");
                encryptPage.resetEncryption();
                return;
            case 5:
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter((StatusCard2) this.target, "this$0");
                return;
            case 6:
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter((StatusCard2) this.target, "this$0");
                return;
            default:
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter((StatusCard) this.target, "this$0");
                return;
        }
    }
}
