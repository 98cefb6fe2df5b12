package app.ads;

import com.google.android.gms.ads.rewarded.RewardedAd;

import java.util.List;

import kotlin.jvm.functions.Function1;
import kotlin.Unit;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Intrinsics;

/**
 * 回调
 */
public final class AdResultCallback extends Lambda implements Function1 {
    /**
     * Shared instances: kind 0 accepts a loaded ad, any other kind accepts a list; both only check
     * for null and return Unit.
     */
    public static final AdResultCallback adCallback = new AdResultCallback(1, 0);
    public static final AdResultCallback listCallback = new AdResultCallback(1, 1);

    public final int kind;

    public AdResultCallback(int arity, int kind) {
        super(arity);
        this.kind = kind;
    }

    @Override
    public final Object invoke(Object obj) {
        // Kinds other than 0 all fall through to the list branch.
        switch (kind) {
            case 0:
                RewardedAd ad = (RewardedAd) obj;
                Intrinsics.checkNotNullParameter(ad, "it");
                return Unit.INSTANCE;
            default:
                List it = (List) obj;
                Intrinsics.checkNotNullParameter(it, "it");
                return Unit.INSTANCE;
        }
    }
}
