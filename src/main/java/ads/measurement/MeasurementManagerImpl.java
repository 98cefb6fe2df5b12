/*
 * Wraps the platform MeasurementManager so its callback-based calls can be awaited as suspend
 * functions. Each method wraps the intercepted caller continuation in a
 * CancellableContinuationImpl and makes it cancellable. The status and registration calls then
 * pass the platform method a ModeExecutor and a TopicsResultCallback holding that continuation,
 * and return getResult(). That value is either the suspension marker or a value the continuation
 * already holds. The manager is fetched once in the constructor and reused by those calls.
 */
package ads.measurement;

import kotlin.jvm.internal.Intrinsics;

import callbacks.ModeExecutor;
import results.TopicsResultCallback;

import android.adservices.measurement.MeasurementManager;
import android.content.Context;
import android.net.Uri;
import android.view.InputEvent;

import kotlin.Unit;
import coroutine.Continuation;
import com.bumptech.glide.IntrinsicsKt;
import intrinsics.CoroutineSingletons;

import cancellable.CancellableContinuationImpl;

public final class MeasurementManagerImpl {
    public final MeasurementManager measurementManager;

    /**
     * The lookup is by class, and the null checks throw as soon as the context yields no
     * MeasurementManager, so a missing service fails here rather than on a later call.
     */
    public MeasurementManagerImpl(Context context) {
        Object systemService;
        Intrinsics.checkNotNullParameter(context, "context");
        systemService = context.getSystemService(MeasurementManager.class);
        Intrinsics.checkNotNullExpressionValue(systemService, "context.getSystemService…:class.java\n            )");
        MeasurementManager measurementManager = (MeasurementManager) systemService;
        Intrinsics.checkNotNullParameter(measurementManager, "mMeasurementManager");
        this.measurementManager = measurementManager;
    }

    /**
     * The result of getResult is returned unmapped, so the caller gets either the suspension
     * marker or the value the continuation was completed with.
     */
    public Object getMeasurementApiStatus(Continuation continuation) {
        CancellableContinuationImpl cancellableContinuationImpl =
                new CancellableContinuationImpl(1, IntrinsicsKt.intercepted(continuation));
        cancellableContinuationImpl.initCancellability();
        measurementManager.getMeasurementApiStatus(new ModeExecutor(1), new TopicsResultCallback(cancellableContinuationImpl));
        return cancellableContinuationImpl.getResult();
    }

    public Object registerSource(Uri uri, InputEvent inputEvent, Continuation continuation) {
        CancellableContinuationImpl cancellableContinuationImpl =
                new CancellableContinuationImpl(1, IntrinsicsKt.intercepted(continuation));
        cancellableContinuationImpl.initCancellability();
        measurementManager.registerSource(uri, inputEvent, new ModeExecutor(1), new TopicsResultCallback(cancellableContinuationImpl));
        Object result = cancellableContinuationImpl.getResult();
        // The suspension marker must pass through unchanged so the caller actually suspends; any
        // completed value is replaced with Unit, so callers learn only that registration finished.
        if (result == CoroutineSingletons.COROUTINE_SUSPENDED) {
            return result;
        }
        return Unit.INSTANCE;
    }

    /**
     * Same pattern as registerSource, with no input event passed to the platform call.
     */
    public Object registerTrigger(Uri uri, Continuation continuation) {
        CancellableContinuationImpl cancellableContinuationImpl =
                new CancellableContinuationImpl(1, IntrinsicsKt.intercepted(continuation));
        cancellableContinuationImpl.initCancellability();
        measurementManager.registerTrigger(uri, new ModeExecutor(1), new TopicsResultCallback(cancellableContinuationImpl));
        Object result = cancellableContinuationImpl.getResult();
        if (result == CoroutineSingletons.COROUTINE_SUSPENDED) {
            return result;
        }
        return Unit.INSTANCE;
    }

    public Object getTopics(TopicsParams topicsParams, Continuation continuation) {
        new CancellableContinuationImpl(1, IntrinsicsKt.intercepted(continuation)).initCancellability();
        GetTopicsRequestBuilder.unusedTopics();
        throw null;
    }

    public Object registerWebSource(WebSourceParams webSourceParams, Continuation continuation) {
        new CancellableContinuationImpl(1, IntrinsicsKt.intercepted(continuation)).initCancellability();
        GetTopicsRequestBuilder.unusedWebSource();
        throw null;
    }

    public Object deleteRegistrations(DeletionParams deletionParams, Continuation continuation) {
        new CancellableContinuationImpl(1, IntrinsicsKt.intercepted(continuation)).initCancellability();
        GetTopicsRequestBuilder.createDeletionRequestBuilder();
        throw null;
    }
}
