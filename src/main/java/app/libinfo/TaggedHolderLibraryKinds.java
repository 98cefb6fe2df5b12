/*
 * Gathers many unrelated roles in one class: an integer kind chooses the role, and one payload
 * field holds the state that role works on, such as a buffer deque, a one-count latch, a
 * content-info builder, a content provider client or a crash controller. Most instance methods
 * cast payload to the type they expect, so a holder must only receive the calls meant for its
 * kind. The constructors fill payload to match the kind, and setBreadcrumbReceiver can replace it
 * later. The deque and set kinds synchronize on their collection.
 */
package app.libinfo;

// Not compiled (pom exclusion list): TaggedHolder's library kinds, copies of Firebase, Glide, androidx
// and GMS internals that no job reaches. Its app kind 19 is compiled in TaggedHolder.java.

import analytics.AnalyticsListener;

import binder.ParcelHelper;
import binder.RemoteProxy;

import binding.FragmentBinding;

import breadcrumbs.BreadcrumbSource;

import buffers.PooledBuffer;

import builders.ContentBuilder;

import clientservice.ServiceClient;
import clientservice.ServiceProxy;

import compat.ContentInfoHelper;

import component.InstanceProvider;

import content.ContentPayload;
import content.ContentQuery;

import contentinfo.PlatformContentInfo;

import coroutines.Resumable;

import crash.BreadcrumbHandler;
import crash.BreadcrumbWriteTask;
import crash.CrashController;
import crash.CrashCore;
import crash.CrashHandlingTask;
import crash.TaskAwaiter;

import delivery.RuntimeTransportFactory;

import app.task.dispatch.InsetsListener;
import dispatch.ScheduleCallback;

import encoders.EncodeOptions;
import encoders.FileEncoder;

import encoding.ByteEncoding;

import enums.UnboxedEnum;

import flow.ValueFlow;

import fragments.ActiveFragments;

import kotlin.jvm.functions.Function2;

import gmsclient.BaseClient;
import gmsclient.RequestParcel;

import loading.AssetFetcherSource;
import loading.Loader;
import loading.LoaderCache;
import loading.LoaderFactory;
import loading.LocalUriLoader;
import loading.MultiLoaderFactory;
import loading.ResourceLoader;
import loading.UriFetcherFactory;

import measurement.ConsentCodes;
import measurement.ConsentState;
import measurement.EventLogger;
import measurement.EventSink;
import measurement.LogChannel;
import measurement.LogLevelSwitch;
import measurement.MeasurementContext;
import measurement.MeasurementService;
import measurement.NetworkResultListener;
import measurement.ResponseHandler;

import remote.RemoteRequest;

import results.ResultCallback;
import results.ResultData;

import rpc.Headers;

import sessions.SessionEvent;

import settings.SettingsSource;

import shared.BufferPool;
import shared.LogProvider;

import store.ValueStore;

import storeops.TransformStep;

import stream.ClientStream;
import stream.HeaderWriter;

import support.DebugFlags;

import tasks.CancelListener;
import tasks.CompletableTask;
import tasks.FailureListener;
import tasks.PendingTask;
import tasks.ResultListener;
import tasks.ResultSink;
import tasks.TaskContinuation;

import trace.Tracer;

import transport.EventPriority;
import transport.PayloadEncoding;
import transport.TransportEvent;
import transport.TransportProvider;

import android.content.ClipData;
import android.content.ContentProviderClient;
import android.content.ContentResolver;
import android.content.Context;
import android.content.res.AssetManager;
import android.content.res.Resources;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.os.Parcel;
import android.os.ParcelFileDescriptor;
import android.os.RemoteException;
import android.text.TextUtils;
import android.util.Log;
import android.view.ContentInfo;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.fragment.app.J_2;
import androidx.fragment.app.v_2;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.internal.ads.ci;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayDeque;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeoutException;

import org.json.JSONException;
import org.json.JSONObject;

public final class TaggedHolder implements LoaderFactory, AssetFetcherSource, FileEncoder, UriFetcherFactory, ContentBuilder, ContentQuery, RemoteRequest, TaskContinuation, BreadcrumbSource, AnalyticsListener, ResultCallback, ValueStore, EventSink, NetworkResultListener, ResultListener, FailureListener, CancelListener {

    /**
     * Volatile, so a holder stored here by one thread is seen by reads on other threads without a
     * lock.
     */
    public static volatile TaggedHolder INSTANCE;
    public final int kind;
    public Object payload;

    /**
     * Stores payload as given, with no check that its type fits the kind's methods; fromName, for
     * example, passes a ConsentState with kind 24.
     */
    public TaggedHolder(int kind, Object payload) {
        this.kind = kind;
        this.payload = payload;
    }

    // The payload's type depends on kind; each method expects the kind it was built for.
    public TaggedHolder(int kind) {
        this.kind = kind;
        // Kind 3 gets the deque that obtainBuffer and recycleBuffer share, 22 a HashMap, 29 a
        // latch, 5 a loader cache, and any other kind an empty HashSet, which is the type
        // snapshotSet reads.
        switch (kind) {
            case 3:
                payload = new ArrayDeque();
                break;
            case 5:
                payload = new LoaderCache(0, 500L);
                break;
            case 22:
                payload = new HashMap();
                break;
            case 29:
                // With a count of 1, the first of onComplete, onResult or onFailure opens the
                // latch; later count-downs change nothing.
                payload = new CountDownLatch(1);
                break;
            default:
                payload = new HashSet();
        }
    }

    /**
     * Ignores flag and leaves payload null, so methods that check for null take their empty
     * branch: close does nothing, queryProvider returns null, recordAnalyticsBreadcrumb drops the
     * event and accept writes 0.
     */
    public TaggedHolder(int kind, boolean flag) {
        this.kind = kind;
    }

    /**
     * Kind 11: payload is a platform content-info builder that setExtras, setContentUri and
     * setFlags fill in and buildContentInfo finishes.
     */
    public TaggedHolder(ClipData clipData, int source) {
        this.kind = 11;
        payload = ContentInfoHelper.newBuilder(clipData, source);
    }

    public TaggedHolder(Context context, Uri uri) {
        this.kind = 9;
        // The client is null when no provider matches the uri; queryProvider and close both handle
        // that, and a non-null client stays held until close releases it.
        payload = context.getContentResolver().acquireUnstableContentProviderClient(uri);
    }

    public TaggedHolder(EditText editText) {
        this.kind = 28;
        com.bumptech.glide.e_2.c(editText, "editText cannot be null");
        payload = new FragmentBinding(editText);
    }

    /**
     * A bundle holding a=1 with name "open" gives {"name":"open","parameters":{"a":1}}.
     * JSONObject.put drops a key whose value is null and throws JSONException for a non-finite
     * number, which callers must handle.
     */
    public static String bundleToJson(Bundle bundle, String str) throws JSONException {
        JSONObject jSONObject = new JSONObject();
        JSONObject jSONObject2 = new JSONObject();
        for (String str2 : bundle.keySet()) {
            jSONObject2.put(str2, bundle.get(str2));
        }
        jSONObject.put("name", str);
        jSONObject.put("parameters", jSONObject2);
        return jSONObject.toString();
    }

    /**
     * Only a one-character name goes through ConsentCodes: "G" becomes fromCode('G'), while null,
     * "" or "GG" all give UNINITIALIZED.
     */
    public static TaggedHolder fromName(String name) {
        ConsentState state;
        if (TextUtils.isEmpty(name) || name.length() > 1) {
            state = ConsentState.UNINITIALIZED;
        } else {
            state = ConsentCodes.fromCode(name.charAt(0));
        }
        return new TaggedHolder(24, state);
    }

    /**
     * Payload must be a crash controller. Holding its monitor makes concurrent uncaught exceptions
     * run one after another, while this thread blocks on a task running on the controller's
     * worker. A timeout or other exception from the wait is only logged and does not propagate.
     */
    public void handleUncaughtException(SettingsSource settings, Thread thread, Throwable th) {
        CrashController controller = (CrashController) payload;
        synchronized (controller) {
            String message = "Handling uncaught exception \"" + th + "\" from thread " + thread.getName();
            // 3 is Log.DEBUG: the message is built in any case but written only when debug logging
            // is on for the tag.
            if (Log.isLoggable("FirebaseCrashlytics", 3)) {
                Log.d("FirebaseCrashlytics", message, null);
            }
            long currentTimeMillis = System.currentTimeMillis();
            CompletableTask task = controller.worker.submitTask(new CrashHandlingTask(controller, currentTimeMillis, th, thread, settings));
            try {
                TaskAwaiter.await(task);
            } catch (TimeoutException unused) {
                Log.e("FirebaseCrashlytics", "Cannot send reports. Timed out while fetching settings.", null);
            } catch (Exception e) {
                Log.e("FirebaseCrashlytics", "Error handling uncaught exception", e);
            }
        }
    }

    /**
     * The path is "/" plus the method's full name. With bytes present, the stream switches to GET
     * and the encoded bytes become the query: fullName "svc/Get" gives "/svc/Get?" plus the
     * encoding. Headers are written while holding the stream state's lock.
     */
    public void sendPayload(Headers headers, byte[] bArr) {
        Tracer.begin();
        try {
            String str = "/" + ((ClientStream) payload).method.fullName;
            if (bArr != null) {
                ((ClientStream) payload).useGet = true;
                str = str + "?" + ByteEncoding.standard.encode(bArr);
            }
            synchronized (((ClientStream) payload).state.lock) {
                HeaderWriter.writeHeaders(((ClientStream) payload).state, headers, str);
            }
        } catch (Throwable th) {
            try {
                // getClass fails fast when Tracer.impl is null; that failure is attached as
                // suppressed, and the original throwable is still the one rethrown.
                Tracer.impl.getClass();
            } catch (Throwable th2) {
                th.addSuppressed(th2);
            }
            throw th;
        }
        Tracer.impl.getClass();
    }

    /**
     * LogLevelSwitch.ordinals maps the level to an index: 2 picks an error channel and 3 a warning
     * one, split by origin with fromService taking precedence over fromClient; 4 is verbose, 1
     * debug, anything else info. Example: index 3, fromService false, fromClient true and two
     * arguments ends in clientWarning.logTwo(a, b, str).
     */
    public void logByLevel(int level, String str, List list, boolean fromService, boolean fromClient) {
        int levelIndex = LogLevelSwitch.ordinals[UnboxedEnum.ordinal(level)];
        LogProvider provider = (MeasurementService) payload;
        LogChannel channel;
        if (levelIndex == 2) {
            if (fromService) {
                channel = provider.getLog().serviceError;
            } else if (!fromClient) {
                channel = provider.getLog().error;
            } else {
                channel = provider.getLog().clientError;
            }
        } else if (levelIndex == 3) {
            if (fromService) {
                channel = provider.getLog().serviceWarning;
            } else if (!fromClient) {
                channel = provider.getLog().warning;
            } else {
                channel = provider.getLog().clientWarning;
            }
        } else if (levelIndex == 4) {
            channel = provider.getLog().verbose;
        } else if (levelIndex == 1) {
            channel = provider.getLog().debug;
        } else {
            channel = provider.getLog().info;
        }
        // Arguments are passed on only for one to three items; an empty list or four or more items
        // logs the message alone.
        int size = list.size();
        if (size == 0) {
            channel.log(str);
        } else if (size == 1) {
            channel.logOne(list.get(0), str);
        } else if (size == 2) {
            channel.logTwo(list.get(0), list.get(1), str);
        } else if (size != 3) {
            channel.log(str);
        } else {
            channel.logThree(str, list.get(0), list.get(1), list.get(2));
        }
    }

    /**
     * Replacing the payload makes later recordAnalyticsBreadcrumb calls write through this
     * receiver.
     */
    @Override
    public void setBreadcrumbReceiver(BreadcrumbHandler receiver) {
        payload = receiver;
        if (Log.isLoggable("FirebaseCrashlytics", 3)) {
            Log.d("FirebaseCrashlytics", "Registered Firebase Analytics event receiver for breadcrumbs", null);
        }
    }

    /**
     * Writes the interface token, then 0 when there is no request or 1 followed by the request's
     * fields. The result is set to null once the send returns, and any throwable, checked ones
     * included, is rethrown unchanged.
     */
    @Override
    public void accept(Object o, Object o2) {
        try {
            BaseClient client = (ServiceClient) o;
            ResultSink result = (ResultSink) o2;

            RemoteProxy proxy = (ServiceProxy) client.getService();
            Parcel obtain = Parcel.obtain();
            obtain.writeInterfaceToken(proxy.descriptor);
            int flag = ParcelHelper.initFlag;
            RequestParcel request = (RequestParcel) payload;
            if (request == null) {
                obtain.writeInt(0);
            } else {
                obtain.writeInt(1);
                request.writeToParcel(obtain, 0);
            }
            try {
                // The last argument 1 is IBinder.FLAG_ONEWAY, so transact doesn't wait for a reply
                // and the reply parcel can be null; finally recycles the parcel even if the call
                // throws.
                proxy.remote.transact(1, obtain, null, 1);
            } finally {
                obtain.recycle();
            }
            result.setResult(null);
        } catch (Throwable th) {
            throw rethrowUnchecked(th);
        }
    }

    @Override
    public ContentPayload buildContentInfo() {
        return new ContentPayload(new PlatformContentInfo(((ContentInfo.Builder) payload).build()));
    }

    @Override
    public void close() {
        ContentProviderClient contentProviderClient = (ContentProviderClient) payload;
        if (contentProviderClient != null) {
            contentProviderClient.release();
        }
    }

    /**
     * Uses the fixed selection "query = ?" with strArr2 as its arguments; a missing client or a
     * RemoteException gives null, so callers must check the cursor.
     */
    @Override
    public Cursor queryProvider(Uri uri, String[] strArr, String[] strArr2) {
        ContentProviderClient contentProviderClient = (ContentProviderClient) payload;
        if (contentProviderClient == null) {
            return null;
        }
        try {
            return contentProviderClient.query(uri, strArr, "query = ?", strArr2, null, null);
        } catch (RemoteException e) {
            Log.w("FontsProvider", "Unable to query the content provider", e);
            return null;
        }
    }

    /**
     * Only an empty or null origin is accepted: the bundle is logged as an "_err" event with
     * origin "auto" at the current time, while a non-empty origin throws IllegalStateException.
     */
    @Override
    public void logEvent(String str, String str2, Bundle bundle) {
        if (!TextUtils.isEmpty(str)) {
            ((MeasurementContext) ((EventLogger) payload).context).getClass();
            throw new IllegalStateException("Unexpected call on client side");
        }
        EventLogger logger = (EventLogger) payload;
        ((MeasurementContext) logger.context).clock.getClass();
        logger.logInternal("auto", "_err", bundle, true, true, System.currentTimeMillis());
    }

    @Override
    public void setExtras(Bundle bundle) {
        ContentInfoHelper.setExtras((ContentInfo.Builder) payload, bundle);
    }

    /**
     * Copies the stream to the file through a 65536-byte buffer borrowed from the pool, returning
     * true once all bytes are written and false on any IOException. Only the output file is
     * closed; the input stream stays open for the caller.
     */
    @Override
    public boolean writeStreamToFile(Object data, File file, EncodeOptions options) {
        boolean written;
        InputStream inputStream = (InputStream) data;
        BufferPool pool = (BufferPool) payload;
        byte[] bArr = (byte[]) pool.get(65536, byte[].class);
        FileOutputStream fileOutputStream = null;
        try {
            fileOutputStream = new FileOutputStream(file);
            while (true) {
                int read = inputStream.read(bArr);
                if (read == -1) {
                    break;
                }
                fileOutputStream.write(bArr, 0, read);
            }
            // Closing inside the try makes a failure during close count as a failed write; the
            // second close in finally is then harmless and its error is ignored.
            fileOutputStream.close();
            written = true;
        } catch (IOException e) {
            if (Log.isLoggable("StreamEncoder", 3)) {
                Log.d("StreamEncoder", "Failed to encode data onto the OutputStream", e);
            }
            written = false;
        } finally {
            if (fileOutputStream != null) {
                try {
                    fileOutputStream.close();
                } catch (IOException unused) {
                }
            }
            // Runs on every path, so the borrowed buffer goes back to the pool.
            pool.put(bArr);
        }
        return written;
    }

    /**
     * Takes the oldest pending entry from the manager's F queue, so results are matched to
     * requests in the order those were started. An empty queue, or a who value with no active
     * fragment, only logs a warning and drops the result.
     */
    @Override
    public void deliverIntentSenderResult(Object o) {
        ResultData result = (ResultData) o;

        androidx.fragment.app.N_2 manager = (androidx.fragment.app.N_2) this.payload;
        J_2 info = (J_2) manager.F.pollFirst();
        if (info == null) {
            Log.w("FragmentManager", "No IntentSenders were started for " + this);
            return;
        }
        String who = info.b;
        ActiveFragments activeFragments = manager.c;
        v_2 fragment = activeFragments.findByWho(who);
        if (fragment == null) {
            Log.w("FragmentManager", "Intent Sender result delivered for unknown Fragment " + who);
        } else {
            fragment.t(info.c, result.resultCode, result.data);
        }
    }

    /**
     * Returns the task unchanged when it succeeded, was canceled or failed with something other
     * than ApiException. Status codes 43001, 43002, 43003 and 17 return start() on the
     * FragmentBinding held in client.d; 43000 and 15 become failed tasks with the internal-error
     * and timeout messages; any other code returns the original task.
     */
    @Override
    public Object resolveAppSetId(PendingTask task) {
        ci client = (ci) payload;
        if (task.isSuccessful()) {
            return task;
        }
        if (((CompletableTask) task).canceled) {
            return task;
        }
        Exception exception = task.getException();
        if (!(exception instanceof ApiException)) {
            return task;
        }
        int statusCode = ((ApiException) exception).b.b;
        if (statusCode != 43001 && statusCode != 43002 && statusCode != 43003 && statusCode != 17) {
            return statusCode == 43000 ? DebugFlags.failedTask(new Exception("Failed to get app set ID due to an internal error. Please try again later.")) : statusCode == 15 ? DebugFlags.failedTask(new Exception("The operation to get app set ID timed out. Please try again later.")) : task;
        }
        return ((FragmentBinding) client.d).start();
    }

    @Override
    public void reportFailure(String str, int i, IOException iOException, byte[] bArr, Map map) {
        ((ResponseHandler) this.payload).handle(str, i, iOException, bArr, map);
    }

    @Override
    public com.bumptech.glide.load.data.e_2 openDataFetcher(Uri uri) {
        return new com.bumptech.glide.load.data.m_2(1, uri, (ContentResolver) this.payload);
    }

    /**
     * With no receiver the event is dropped. Otherwise the entry is "$A$:" plus bundleToJson's
     * output, timed from the core's start: started at 1000 ms and called at 1600 ms gives 600. The
     * write is queued on the worker; a JSON failure only logs a warning.
     */
    @Override
    public void recordAnalyticsBreadcrumb(Bundle bundle, String name) {
        BreadcrumbHandler handler = (BreadcrumbHandler) payload;
        if (handler == null) {
            return;
        }
        try {
            String str = "$A$:" + bundleToJson(bundle, name);
            CrashCore core = handler.core;
            core.getClass();
            long elapsedMillis = System.currentTimeMillis() - core.startTime;
            CrashController controller = core.controller;
            controller.getClass();
            BreadcrumbWriteTask writeTask = new BreadcrumbWriteTask(controller, elapsedMillis, str);
            controller.worker.submit(writeTask);
        } catch (JSONException unused) {
            Log.w("FirebaseCrashlytics", "Unable to serialize Firebase Analytics event to breadcrumb.", null);
        }
    }

    /**
     * onComplete, onResult and onFailure all count down the same latch, so a waiter is released
     * whatever the outcome.
     */
    @Override
    public void onComplete() {
        ((CountDownLatch) payload).countDown();
    }

    /**
     * Kind 4 builds an asset-backed loader with this holder as its fetcher source; kind 6 first
     * asks the factory for a Uri-to-ParcelFileDescriptor loader and wraps it with the resources;
     * any other kind gets a LocalUriLoader using this holder.
     */
    @Override
    public Loader createLoader(MultiLoaderFactory factory) {
        switch (kind) {
            case 4: {
                AssetManager assetManager = (AssetManager) payload;
                return new ResourceLoader(assetManager, 0, this);
            }
            case 6: {
                Loader uriLoader = factory.build(Uri.class, ParcelFileDescriptor.class);
                Resources resources = (Resources) payload;
                return new ResourceLoader(resources, uriLoader);
            }
            default:
                return new LocalUriLoader(this);
        }
    }

    @Override
    public Object runSuspending(Function2 block, Resumable continuation) {
        TransformStep step = new TransformStep(block, null);
        return ((ValueStore) payload).runSuspending(step, continuation);
    }

    @Override
    public void onResult(Object o) {
        ((CountDownLatch) payload).countDown();
    }

    /**
     * Uses only its arguments, not the payload, so it works on a holder of any kind.
     */
    @Override
    public com.bumptech.glide.load.data.e_2 openAssetFetcher(AssetManager assetManager, String str) {
        return new com.bumptech.glide.load.data.j_2(assetManager, str, 1);
    }

    @Override
    public void setContentUri(Uri uri) {
        ContentInfoHelper.setLinkUri((ContentInfo.Builder) payload, uri);
    }

    @Override
    public ValueFlow getDataSource() {
        ValueStore store = (ValueStore) payload;
        return store.getDataSource();
    }

    @Override
    public void onFailure(Exception exc) {
        ((CountDownLatch) payload).countDown();
    }

    @Override
    public void setFlags(int flags) {
        ContentInfoHelper.setFlags((ContentInfo.Builder) payload, flags);
    }

    /**
     * The lock covers only the wrapping: the result is a read-only view backed by the same
     * HashSet, so later changes show through and iterating it takes no lock.
     */
    public Set snapshotSet() {
        Set unmodifiableSet;
        HashSet hashSet = (HashSet) this.payload;
        synchronized (hashSet) {
            unmodifiableSet = Collections.unmodifiableSet((HashSet) this.payload);
        }
        return unmodifiableSet;
    }

    // Rethrows a checked exception without declaring it.
    private static <T extends Throwable> RuntimeException rethrowUnchecked(Throwable e) throws T {
        // The cast to T is erased and checks nothing, and T is inferred as an unchecked type at
        // the call site, so no throws clause is needed; the return type only lets callers write
        // throw rethrowUnchecked(th).
        throw (T) e;
    }

    public void sendSessionEvent(SessionEvent event) {
        ((RuntimeTransportFactory) ((TransportProvider) ((InstanceProvider) payload).get())).getTransport("FIREBASE_APPQUALITY_SESSION", new PayloadEncoding("json"), new InsetsListener(2, this)).schedule(new TransportEvent(event, EventPriority.DEFAULT), new ScheduleCallback(23));
    }

    public void refreshFragments() {
        ((androidx.fragment.app.x_2) payload).e.P();
    }

    /**
     * Reuses a pooled buffer when the deque has one and otherwise allocates a new one, so the
     * result is never null.
     */
    public PooledBuffer obtainBuffer() {
        PooledBuffer buffer;
        ArrayDeque arrayDeque = (ArrayDeque) this.payload;
        synchronized (arrayDeque) {
            buffer = (PooledBuffer) ((ArrayDeque) this.payload).poll();
        }
        return buffer == null ? new PooledBuffer() : buffer;
    }

    /**
     * Keeps at most 10 buffers: with 10 already pooled, the buffer is not offered and is left for
     * the garbage collector. Both pool methods lock the same deque.
     */
    public void recycleBuffer(PooledBuffer buffer) {
        ArrayDeque arrayDeque = (ArrayDeque) this.payload;
        synchronized (arrayDeque) {
            if (((ArrayDeque) this.payload).size() < 10) {
                ((ArrayDeque) this.payload).offer(buffer);
            }
        }
    }
}
