/*
 * Runs one of several unrelated jobs chosen by tag, with target holding that job's object and each
 * case casting it to the type it needs. Tags 24 and 25 run a persistence transaction and then
 * enqueue a fresh instance with the same tag on the same WorkQueue after a fixed delay, which
 * makes a repeating timer. Other cases open a stream and start its idle timer, recreate an
 * activity, load emoji font metadata, settle process lifecycle state and run a one-time overlay
 * migration. Any tag without its own case falls to default, which submits a worker job.
 */
package app.task.dispatch;

// The library kinds of TaggedRunnable (Firestore, Room, WorkManager and other library Runnables merged into it):
// library internals that no job reaches; off the build (exclusion list). TaggedRunnable keeps the app kinds.

import android.animation.AnimatorSet;
import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.database.Cursor;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Trace;
import android.util.Log;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.datastore.preferences.protobuf.W_2;
import androidx.fragment.app.Y_2;

import aris.hacker.launcher.ui.HomeActivity;
import aris.hacker.launcher.ui.base.BaseDialog;
import aris.hacker.launcher.view.RipplePulseRelativeLayout;

import async.TimerId;
import async.WorkQueue;
import auth.UserId;
import callbacks.SectionChangeCallback;
import compat.ActivityRecreateHelper;
import compat.RecreateCallbacks;
import dao.AppDao;
import dao.InstantSearchDao;
import app.effects.DelayedTask;
import app.effects.MatrixView;
import execution.JobExecutor;
import execution.SerialExecutor;
import execution.WorkItem;
import execution.Worker;
import executor.UiExecutor;
import fontprovider.FontProviderHelper;
import fonts.FontInfo;
import functions.BindContext;
import app.home.DialogButtonListener;
import app.home.HomeLazyProvider;
import insets.InsetsDispatcher;
import jobs.JobState;
import lang.Intrinsics;
import local.DocumentsView;
import local.GarbageCollector;
import local.GcParams;
import local.GcResult;
import local.IndexFiller;
import local.IndexStore;
import local.RowConsumer;
import local.SqliteStore;
import model.Batch;
import prefs.AdConfig;
import prefs.Prefs;
import room.RoomAction;
import room.RoomOpenCallback;
import scheduler.BackfillScheduler;
import sqlite.ConnectivityMonitor;
import sync.SearchSync;
import tracing.TraceSupport;
import typeface.TypefaceHelper;
import util.FileMapper;
import util.ViewFinder;
import app.widget.ClockWidget;
import app.widget2.BatteryStatusMonitor;

import com.google.android.gms.internal.ads.Bb;
import com.google.android.gms.internal.ads.Mn;
import com.google.android.gms.internal.ads.ci;
import com.google.android.gms.internal.ads.xv;
import com.google.android.gms.internal.play_billing.s0_2;
import com.huawei.hms.network.embedded.ad;
import com.huawei.hms.network.embedded.fb;
import com.skydoves.colorpickerview.ColorPickerView;

import java.lang.reflect.Method;
import java.nio.MappedByteBuffer;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Locale;
import java.util.concurrent.ScheduledFuture;

/**
 * tag and target are final, so an instance repeats the same job each time it runs; that is why the
 * self-rescheduling cases can simply enqueue a new instance with the same tag.
 */
public final class TaggedRunnableLibraryKinds implements Runnable {
    public final int tag;
    public final Object target;

    /**
     * target must have the type that the tag's case casts to, or run throws ClassCastException.
     */
    public TaggedRunnable(int tag, Object target) {
        this.tag = tag;
        this.target = target;
    }

    @Override
    public final void run() {
        int tag = this.tag;
        Object target = this.target;
        // Each case ends in return or throw, so no case falls through into the next.
        switch (tag) {
            case 0:
                // Tag 0 marks the stream Open and resets its backoff, then starts the idle timer
                // only if none is pending, so a repeated open never queues a second timer.
                ManagedStream stream = (ManagedStream) ((ci) target).d;
                com.bumptech.glide.e_2.e(stream.getClass().getSimpleName(), "(%x) Stream is open",
                        System.identityHashCode(stream));
                stream.state = StreamState.Open;
                stream.backoff.reset();
                if (stream.idleTimer == null) {
                    StreamTask idleTask = new StreamTask(stream, 1);
                    long delay = ManagedStream.IDLE_TIMEOUT_MS;
                    // The handle is stored in idleTimer, which is the field the null check above
                    // tests; the delay is IDLE_TIMEOUT_MS.
                    stream.idleTimer = stream.queue.enqueueAfterDelay(stream.idleTimerId, delay, idleTask);
                    return;
                }
                return;
            case 1:
                ConnectionStateTracker tracker = (ConnectionStateTracker) target;
                // Tag 1 means the offline timer fired, so its handle is cleared first.
                // expectedState is true only while state is 1 and goes to the check below, and the
                // tracker then logs its warning and moves to state 3.
                tracker.offlineTimer = null;
                boolean expectedState = false;
                if (tracker.state == 1) {
                    expectedState = true;
                }
                com.bumptech.glide.d_2.f(expectedState, "Timer should be canceled if we transitioned to a different state.");
                Locale locale = Locale.ENGLISH;
                tracker.logOfflineWarning("Backend didn't respond within 10 seconds\n");
                tracker.updateState(3);
                return;
            case 2:
                // Tag 2 never returns normally. An OutOfMemoryError is wrapped in a new
                // OutOfMemoryError that keeps the original as its cause, so it stays an Error; any
                // other throwable becomes a RuntimeException.
                Throwable cause = (Throwable) target;
                if (cause instanceof OutOfMemoryError) {
                    OutOfMemoryError outOfMemoryError = new OutOfMemoryError("Firestore (25.0.0) ran out of memory. Check your queries to make sure they are not loading an excessive amount of data.");
                    outOfMemoryError.initCause(cause);
                    throw outOfMemoryError;
                }
                throw new RuntimeException("Internal error in Cloud Firestore (25.0.0).", cause);
            case 3:
                // Tag 3 first verifies that it is running on the owning WorkQueue. The stored
                // runnable runs only while future is non-null, and complete is called before it; a
                // null future skips both.
                AppDao delayed = (AppDao) target;
                ((WorkQueue) delayed.queue).verifyOnQueue();
                if (((ScheduledFuture) delayed.future) != null) {
                    delayed.complete();
                    ((Runnable) delayed.runnable).run();
                    return;
                }
                return;
            case 4:
                // Tag 4 recreates the activity unless it is already finishing, and API 28 and up
                // always use plain recreate.
                Activity activity = (Activity) target;
                if (activity.isFinishing()) {
                    return;
                }
                int sdkInt = Build.VERSION.SDK_INT;
                if (sdkInt >= 28) {
                    activity.recreate();
                    return;
                }
                // API 26 and 27 need the reflected relaunch method, while other older levels need
                // only one of the two performStop handles. If these are missing, or the token or
                // thread read below is null, or anything throws, control reaches the plain
                // recreate at the end.
                boolean relaunchApi = sdkInt == 26 || sdkInt == 27;
                Method relaunchMethod = ActivityRecreateHelper.relaunchMethod;
                if ((!relaunchApi || relaunchMethod != null)
                        && (ActivityRecreateHelper.performStopTwoArgs != null || ActivityRecreateHelper.performStopThreeArgs != null)) {
                    try {
                        Object token = ActivityRecreateHelper.tokenField.get(activity);
                        if (token != null) {
                            Object activityThread = ActivityRecreateHelper.mainThreadField.get(activity);
                            if (activityThread != null) {
                                Application application = activity.getApplication();
                                // The callbacks are registered before the relaunch, and a task
                                // built from them and the token is posted to the main handler.
                                RecreateCallbacks callbacks = new RecreateCallbacks(activity);
                                application.registerActivityLifecycleCallbacks(callbacks);
                                Handler handler = ActivityRecreateHelper.mainHandler;
                                handler.post(new xv(callbacks, 4, token));
                                try {
                                    if (relaunchApi) {
                                        // The reflected relaunch is given the token followed by
                                        // fixed null, zero and false arguments, on the thread
                                        // object read above.
                                        relaunchMethod.invoke(activityThread, token, null, null, 0, Boolean.FALSE, null, null, Boolean.FALSE, Boolean.FALSE);
                                    } else {
                                        activity.recreate();
                                    }
                                } finally {
                                    // Sits in finally, so the task built from the application and
                                    // the callbacks is posted whether the relaunch succeeds or
                                    // throws.
                                    handler.post(new s0_2(application, 4, callbacks));
                                }
                                return;
                            }
                        }
                    } catch (Throwable ignored) {
                        // fall back to a plain recreate below
                    }
                }
                activity.recreate();
                return;
            case 5:
                // Tag 5 runs the runnable in field c and only then clears it, so a null c means
                // there is nothing to run.
                androidx.activity.k_2 executor = (androidx.activity.k_2) target;
                Runnable runnable = executor.c;
                if (runnable != null) {
                    runnable.run();
                    executor.c = null;
                    return;
                }
                return;
            case 6:
                androidx.activity.p_2.d((androidx.activity.p_2) target);
                return;
            case 7:
                // Tag 7 loads emoji font metadata. It stops at once if field i, the callback it
                // delivers to, is already null under lock e.
                androidx.emoji2.text.o_2 loader = (androidx.emoji2.text.o_2) target;
                synchronized (loader.e) {
                    if (loader.i == null) {
                        return;
                    }
                }
                try {
                    FontInfo fontInfo = loader.d();
                    int resultCode = fontInfo.resultCode;
                    if (resultCode == 2) {
                        synchronized (loader.e) {
                        }
                    }
                    // Any nonzero code, 2 included, throws here and is passed to the catch below.
                    // For example, code 1 becomes "fetchFonts result is not OK. (1)" and is handed
                    // to callback.i.
                    if (resultCode != 0) {
                        throw new RuntimeException("fetchFonts result is not OK. (" + resultCode + ")");
                    }
                    Bb metadata;
                    try {
                        int traceLevel = TraceSupport.level;
                        // The trace sections nest, with buildTypeface wrapping
                        // MetadataRepo.create, and each finally closes one of them so both end
                        // even when creation throws.
                        Trace.beginSection("EmojiCompat.FontRequestEmojiCompatConfig.buildTypeface");
                        FontProviderHelper helper = loader.d;
                        Context context = loader.b;
                        helper.getClass();
                        Typeface typeface = TypefaceHelper.impl.createFromFontInfo(context, new FontInfo[]{fontInfo}, 0);
                        MappedByteBuffer buffer = FileMapper.mmap(loader.b, fontInfo.uri);
                        // Both the typeface and the memory-mapped font file are required, and
                        // either being null takes the same failure path as any other error.
                        if (buffer == null || typeface == null) {
                            throw new RuntimeException("Unable to open file.");
                        }
                        try {
                            Trace.beginSection("EmojiCompat.MetadataRepo.create");
                            metadata = new Bb(typeface, com.bumptech.glide.e_2.i(buffer));
                        } finally {
                            int innerTraceLevel = TraceSupport.level;
                            Trace.endSection();
                        }
                    } finally {
                        int outerTraceLevel = TraceSupport.level;
                        Trace.endSection();
                    }
                    // Field i is read again under lock e and null-checked before the metadata is
                    // delivered. loader.b() runs after both success and failure.
                    synchronized (loader.e) {
                        com.bumptech.glide.d_2 callback = loader.i;
                        if (callback != null) {
                            callback.l(metadata);
                        }
                    }
                    loader.b();
                } catch (Throwable error) {
                    synchronized (loader.e) {
                        com.bumptech.glide.d_2 callback = loader.i;
                        if (callback != null) {
                            callback.i(error);
                        }
                    }
                    loader.b();
                }
                return;
            case 8:
                androidx.fragment.app.v_2 fragment = (androidx.fragment.app.v_2) target;
                // Tag 8 passes the saved Bundle in field e to the owner's f.A and then clears e,
                // so the same Bundle is not handed over twice.
                Y_2 owner = fragment.R;
                Bundle savedState = fragment.e;
                owner.f.A(savedState);
                fragment.e = null;
                return;
            case 9:
                Iterator iterator = ((androidx.fragment.app.N_2) target).n_3.iterator();
                if (iterator.hasNext()) {
                    W_2.u(iterator.next());
                    throw null;
                }
                return;
            case 10:
                // Tag 10 dispatches ON_PAUSE and sets d when c is 0. It then dispatches ON_STOP
                // and sets e only if b is 0 and d is set. For example, c=0 and b=0 give ON_PAUSE
                // then ON_STOP, while c=1 and b=0 give ON_STOP only if an earlier run set d.
                androidx.lifecycle.I_2 processOwner = (androidx.lifecycle.I_2) target;
                Intrinsics.checkNotNullParameter(processOwner, "this$0");
                int resumedCount = processOwner.c;
                androidx.lifecycle.u_2 registry = processOwner.g;
                if (resumedCount == 0) {
                    processOwner.d = true;
                    registry.d(androidx.lifecycle.m_2.ON_PAUSE);
                }
                if (processOwner.b == 0 && processOwner.d) {
                    registry.d(androidx.lifecycle.m_2.ON_STOP);
                    processOwner.e = true;
                    return;
                }
                return;
            case 11:
                ad.a((ad) target);
                return;
            case 12:
                fb.a((fb) target);
                return;
            case 13:
                InsetsDispatcher dispatcher = (InsetsDispatcher) target;
                InsetsListener insetsListener = new InsetsListener(16, dispatcher);
                ((UiExecutor) dispatcher.host).execute(insetsListener);
                return;
            // kinds 14, 16-19 and 21-23 are app kinds: they compile in TaggedRunnable.java
            case 15:
                // Tag 15 accepts a null target and does nothing in that case.
                RoomAction roomAction = (RoomAction) target;
                if (roomAction != null) {
                    roomAction.execute();
                    return;
                }
                return;
            case 20:
                ColorPickerView colorPickerView = (ColorPickerView) target;
                colorPickerView.a(colorPickerView.getColor(), true);
                colorPickerView.e(colorPickerView.d);
                return;
            case 24:
                // Tag 24 runs one index backfill inside the "Backfill Indexes" transaction, whose
                // result is read as the count of documents written. It then re-enqueues itself
                // under TimerId.INDEX_BACKFILL after BACKFILL_DELAY_MS, so backfill repeats for as
                // long as the queue keeps running.
                BackfillScheduler backfillScheduler = (BackfillScheduler) target;
                IndexFiller indexFiller = (IndexFiller) backfillScheduler.backfiller;
                InsetsListener insetsListener2 = new InsetsListener(23, indexFiller);
                Integer written = (Integer) indexFiller.persistence.runTransaction("Backfill Indexes", insetsListener2);
                if (written != null) {
                    com.bumptech.glide.e_2.f(1, "IndexBackfiller", "Documents written: %s", written);
                } else {
                    throw null;
                }
                ((WorkQueue) backfillScheduler.queue).enqueueAfterDelay(TimerId.INDEX_BACKFILL, IndexFiller.BACKFILL_DELAY_MS, new TaggedRunnable(24, backfillScheduler));
                return;
            case 25:
                // Tag 25 repeats the same pattern for garbage collection. A kind-14 TaggedSupplier
                // runs inside the "Collect garbage" transaction, started is set, and the job
                // re-enqueues itself under TimerId.GARBAGE_COLLECTION after GcParams.DELAY_MS.
                ConnectivityMonitor connectivityMonitor = (ConnectivityMonitor) target;
                GarbageCollector collector = (GarbageCollector) connectivityMonitor.collector;
                GcParams params = (GcParams) connectivityMonitor.params;
                TaggedSupplier collectTask = new TaggedSupplier(collector, 14, params);
                GcResult result = (GcResult) collector.persistence.runTransaction("Collect garbage", collectTask);
                connectivityMonitor.started = true;
                ((WorkQueue) connectivityMonitor.queue).enqueueAfterDelay(TimerId.GARBAGE_COLLECTION, GcParams.DELAY_MS, new TaggedRunnable(25, connectivityMonitor));
                return;
            case 26:
                // Tag 26 uses a one-element array so that the kind-1 RowConsumer can set a flag
                // from inside forEach over the data_migrations rows. The rest of the case runs
                // only if that flag ends up true.
                Boolean[] boolArr = new Boolean[1];
                boolArr[0] = Boolean.FALSE;
                SqliteStore store = (SqliteStore) ((SectionChangeCallback) target).persistence;
                RowConsumer rowConsumer = new RowConsumer(1, boolArr);
                store.query("SELECT migration_name FROM data_migrations").forEach(rowConsumer);
                if (boolArr[0].booleanValue()) {
                    HashSet hashSet = new HashSet();
                    // The user ids go into a set, so each user's overlays are rebuilt once even
                    // when several mutation queues share a uid.
                    Cursor cursor = store.query("SELECT DISTINCT uid FROM mutation_queues").toCursor();
                    try {
                        while (cursor.moveToNext()) {
                            hashSet.add(cursor.getString(0));
                        }
                    } catch (Throwable readError) {
                        // On a read error the cursor is still closed, any close failure is
                        // attached as suppressed, and the original error is rethrown.
                        if (cursor != null) {
                            try {
                                cursor.close();
                            } catch (Throwable closeError) {
                                readError.addSuppressed(closeError);
                            }
                        }
                        throw readError;
                    }
                    cursor.close();
                    Iterator uidIterator = hashSet.iterator();
                    while (uidIterator.hasNext()) {
                        String uid = (String) uidIterator.next();
                        UserId user = new UserId(uid);
                        RoomOpenCallback indexManager = store.openCallback(user, store.getIndexStore(user));
                        // For each user, the keys of all batches are merged into one set, which
                        // collapses duplicates, and the overlays of those documents are
                        // recalculated through a DocumentsView over that user's stores.
                        HashSet keys = new HashSet();
                        Iterator batchIterator = indexManager.getBatches().iterator();
                        while (batchIterator.hasNext()) {
                            keys.addAll(((Batch) batchIterator.next()).getKeys());
                        }
                        InstantSearchDao searchDao = store.getSearchDao(user);
                        IndexStore indexStore = store.getIndexStore(user);
                        AppDao appDao = store.appDao;
                        new DocumentsView(appDao, indexManager, searchDao, indexStore).recalculateOverlays(appDao.getAll(keys));
                    }
                    // The BUILD_OVERLAYS row is deleted only after every user has been processed,
                    // so an exception raised earlier leaves the row in place.
                    store.execute("DELETE FROM data_migrations WHERE migration_name = ?", "BUILD_OVERLAYS");
                    return;
                }
                return;
            case 27:
                // Tag 27 calls b on the pending entry only while its JobState is neither done nor
                // cancelled, and it clears current in every case, including when nothing is
                // pending.
                SerialExecutor serialExecutor = (SerialExecutor) target;
                Mn pendingCall = serialExecutor.pending;
                if (pendingCall != null) {
                    JobState jobState = (JobState) pendingCall.b;
                    if (!jobState.done && !jobState.cancelled) {
                        pendingCall.b();
                    }
                }
                serialExecutor.current = null;
                return;
            default:
                // Every tag without its own case, the app kinds included, treats target as a
                // WorkItem and submits a kind-25 DelayedTask for its worker to the worker's
                // executor, cast to SerialExecutor.
                Worker worker = ((WorkItem) target).worker;
                JobExecutor jobExecutor = worker.executor;
                ((SerialExecutor) jobExecutor).submit(new DelayedTask(25, worker));
                return;
        }
    }
}
