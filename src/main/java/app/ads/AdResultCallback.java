package app.ads;

import com.google.android.gms.internal.ads.mb;

import java.util.List;

import app.function.UnaryFunction;
import app.lang.EmptyResult;
import app.util.BaseState;
import app.util.NullChecks;

/**
 * 回调
 */
public final class AdResultCallback extends BaseState implements UnaryFunction {
    /**
     * Shared instances: kind 0 accepts a loaded ad, any other kind accepts a list; both only check
     * for null and return EmptyResult.
     */
    public static final AdResultCallback adCallback = new AdResultCallback(1, 0);
    public static final AdResultCallback listCallback = new AdResultCallback(1, 1);

    public final int kind;

    public AdResultCallback(int arity, int i) {
        super(arity);
        this.kind = i;
    }

    @Override
    public final Object invoke(Object obj) {
        // Kinds other than 0 all fall through to the list branch.
        switch (kind) {
            case 0:
                mb ad = (mb) obj;
                NullChecks.checkNotNullParameter(ad, "it");
                return EmptyResult.INSTANCE;
            default:
                List it = (List) obj;
                NullChecks.checkNotNullParameter(it, "it");
                return EmptyResult.INSTANCE;
        }
    }
}
