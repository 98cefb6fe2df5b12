package app.reward;

import android.util.Log;

import com.google.android.gms.ads.OnUserEarnedRewardListener;
import com.google.android.gms.ads.rewarded.RewardItem;

import app.debug.DebugFlags;

/** Kind 3: the rewarded ad's reward; access is granted by the ad's dismiss callback, so it is only logged. */
public final class RewardListener implements OnUserEarnedRewardListener {
    public final int kind;

    public RewardListener(int kind) {
        this.kind = kind;
    }

    @Override
    public void onUserEarnedReward(RewardItem rewardItem) {
        // The reward is only logged when DebugFlags.debug is set; nothing here grants access, so a
        // repeated reward changes nothing.
        if (DebugFlags.debug) {
            Log.d("AdsUtil", "User earned the reward: " + rewardItem.getAmount() + " " + rewardItem.getType());
        }
    }
}
