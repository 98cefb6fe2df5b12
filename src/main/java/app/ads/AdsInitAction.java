/*
 * Initializes the Mobile Ads SDK from a coroutine. invoke builds a fresh instance through create
 * and runs invokeSuspend at once. That fetches the application context from App.instance and
 * passes it to MobileAds.initialize with an AdsInitializer listener. The body has no suspension
 * points, so it finishes in one call and returns Unit.
 */
package app.ads;

import android.content.Context;

import com.google.android.gms.ads.MobileAds;

import app.App;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlinx.coroutines.CoroutineScope;

public final class AdsInitAction extends SuspendLambda implements Function2<CoroutineScope, Continuation<? super Unit>, Object> {
    public AdsInitAction(int arity, Continuation completion) {
        super(arity, completion);
    }

    @Override
    public final Continuation create(Object obj, Continuation completion) {
        return new AdsInitAction(2, completion);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        // Rethrows if the coroutine was resumed with a failure, before any SDK work starts.
        ResultKt.throwOnFailure(obj);
        Context instance = App.instance;
        if (instance == null) {
            // App.instance must be assigned before this runs; otherwise an uninitialized-property
            // exception is thrown and the SDK is never initialized.
            Intrinsics.throwUninitializedPropertyAccessException("instance");
            throw null;
        }
        Context appContext = instance.getApplicationContext();
        Intrinsics.checkNotNullExpressionValue(appContext, "instance.applicationContext");
        start(appContext);
        return Unit.INSTANCE;
    }

    @Override
    public final Object invoke(CoroutineScope scope, Continuation<? super Unit> completion) {
        return ((AdsInitAction) create(scope, completion)).invokeSuspend(Unit.INSTANCE);
    }

    /** MobileAds.initialize: the listener loads the first rewarded ad once the SDK is ready. */
    private static void start(Context context) {
        MobileAds.initialize(context, new AdsInitializer());
    }
}
