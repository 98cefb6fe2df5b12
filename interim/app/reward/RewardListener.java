package app.reward;

/** Interim. Owner: lib (rewarded ads). */
public final class RewardListener {
    public RewardListener(int kind) {
    }
}
