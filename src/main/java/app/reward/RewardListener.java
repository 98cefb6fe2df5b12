package app.reward;

import com.google.android.gms.ads.OnUserEarnedRewardListener;
import com.google.android.gms.ads.rewarded.RewardItem;

/**
 * The reward listener handed to a rewarded ad's show (kind 3: the watch-ad gate). The gate is
 * passed by the full-screen callback when the ad is dismissed, so the reward itself needs no action.
 */
public final class RewardListener implements OnUserEarnedRewardListener {
    public final int kind;

    public RewardListener(int kind) {
        this.kind = kind;
    }

    @Override
    public void onUserEarnedReward(RewardItem rewardItem) {
    }
}
