/*
 * Packs several unrelated roles into one class. Each constructor sets the final kind tag and gives
 * its own meaning to the shared fields primary, secondary, target and connected. The methods of
 * each role cast those fields back to the types that role's constructor stored, so a method called
 * on an instance built for another role may throw ClassCastException or work on the wrong data.
 * The roles include a disk cache edit handle, a linked name-value text builder, a default-network
 * callback registration, per-table usage counters with change detection, a key-value map with a
 * pending background write, a cached preference string, a spatializer wrapper, a report sender and
 * a scheduled collection task.
 */
package sqlite;

import dispatch.ChartWidget;
import dispatch.MemoryWidget;
import dispatch.ScheduledAction;

import network.ConnectivitySupplier;

import validation.CpuWidget;

import kotlin.jvm.internal.Intrinsics;

import android.content.Context;
import android.content.SharedPreferences;
import android.media.AudioAttributes;
import android.media.AudioFormat;
import android.media.Spatializer;
import android.net.ConnectivityManager;
import android.os.Handler;
import android.os.Looper;

import com.bumptech.glide.manager.o_2;
import com.bumptech.glide.manager.p_2;
import com.google.android.gms.internal.ads.Fr;
import com.google.android.gms.internal.ads.Kn;
import com.google.android.gms.internal.ads.L2_2;
import com.google.android.gms.internal.ads.Oz;
import com.google.android.gms.internal.ads.cF;
import com.google.android.gms.internal.ads.d2_2;
import com.google.android.gms.internal.ads.f2_2;
import com.google.android.gms.internal.ads.hD;
import com.google.android.gms.internal.ads.hF;
import com.google.android.gms.internal.ads.j2_2;
import com.google.android.gms.internal.ads.nC;
import com.google.android.gms.internal.ads.pl;
import com.google.android.gms.internal.ads.wm;
import com.google.android.gms.internal.ads.zzamp;

import prefs.PreferencesProvider;

import async.Deferred;
import async.DeferredResult;
import async.DeferredSource;

import cache.CacheEntry;
import cache.DiskCache;

import core.TaskKind;
import core.ValueHolder;

import values.UnconditionalValueHolder;

import keys.KeyMap;

import suppliers.ValueSupplier;

import workers.BackgroundWorker;

import java.io.File;
import java.io.IOException;
import java.io.PrintWriter;
import java.io.StringWriter;
import java.util.Arrays;
import java.util.concurrent.Executor;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.atomic.AtomicMarkableReference;
import java.util.concurrent.atomic.AtomicReference;

import storage.KeyValueStore;

import db.RoomOpenCallback;

import reports.TextWidget;

import jobs.Collector;
import jobs.HomeMenuAction;
import jobs.GaugeWidget;

public final class ConnectivityMonitor implements p_2, HomeMenuAction {

    /**
     * Tag set by each constructor to mark the role. Only toString reads it: 2 selects the
     * name-value output, and any other value falls back to Object.toString.
     */
    public final int kind;
    /**
     * Session number that sendReport stamps into each report. It is read once per report, and
     * volatile makes a change from another thread visible.
     */
    public static volatile int sSessionId = 1;
    /**
     * Role-dependent flag. It means network availability for kind 3, a pending-change marker for
     * the table counters, preference loaded for kind 8, reporting enabled for kind 5, and omit
     * nulls for the kind 2 text builder.
     */
    public boolean connected;
    public Object secondary;
    public Object target;
    public Object primary;

    /**
     * Builds a kind 6 instance; every field except primary stays null or false.
     */
    public ConnectivityMonitor() {
        kind = 6;
        primary = hD.b;
    }

    /**
     * Starts one of two tasks on the executor at once, each given the DeferredSource, and chooses
     * between them by z. It returns a kind 5 reporter whose target is that source's deferred, so
     * sendReport chains onto the task's result. z also becomes connected, which decides whether
     * sendReport builds a report at all.
     */
    public static ConnectivityMonitor create(Context context, ExecutorService executor, boolean z) {
        DeferredSource source = new DeferredSource();
        ExecutorService executorService = executor;
        if (z) {
            executorService.execute(new wm(context, 7, source));
        } else {
            executorService.execute(new pl(15, source));
        }
        return new ConnectivityMonitor(5, context, executorService, source.deferred, z);
    }

    /**
     * Stores the fields exactly as given; create uses this form for the kind 5 reporter.
     */
    public ConnectivityMonitor(int kind, Object primary, Object secondary, Object target, boolean connected) {
        this.kind = kind;
        this.primary = primary;
        this.secondary = secondary;
        this.target = target;
        this.connected = connected;
    }

    /**
     * Edit handle for one cache entry: target is the cache and primary is the entry. secondary is
     * a per-value written-flags array, allocated only when the entry is not yet readable; for
     * example, valueCount 2 gives {false, false}.
     */
    public ConnectivityMonitor(DiskCache cache, CacheEntry entry) {
        kind = 1;
        target = cache;
        primary = entry;
        boolean[] states;
        if (entry.readable) {
            states = null;
        } else {
            states = new boolean[cache.valueCount];
        }
        secondary = states;
    }

    /**
     * Completes this editor's edit on the owning cache with the success flag set. It is valid only
     * for the kind 1 role.
     */
    public void commit() throws IOException {
        DiskCache.completeEdit((DiskCache) target, this, true);
    }

    /**
     * Turns the number into text and stores it as an unconditional entry, so toString prints it
     * even when null values are being omitted.
     */
    public void addLong(long j, String str) {
        addString(str, String.valueOf(j));
    }

    public void addBoolean(String str, boolean z) {
        addString(str, String.valueOf(z));
    }

    /**
     * Appends a plain holder at the chain's tail. Because target always points at the last holder,
     * each add takes constant time and entries print in insertion order. A plain holder whose
     * value is null is dropped by toString when connected is true.
     */
    public void addValue(Object obj, String str) {
        ValueHolder holder = new ValueHolder(3, false);
        ((ValueHolder) target).next = holder;
        target = holder;
        holder.value = obj;
        holder.name = str;
    }

    /**
     * Uses the same tail append as addValue, but the UnconditionalValueHolder is always printed.
     */
    public void addString(String str, String str2) {
        ValueHolder holder = new UnconditionalValueHolder(3, false);
        ((ValueHolder) target).next = holder;
        target = holder;
        holder.value = str2;
        holder.name = str;
    }

    /**
     * Returns the dirty file for value index 0 while holding the cache's lock. Only the entry's
     * current editor may call this; any other editor gets IllegalStateException. For an entry that
     * is not yet readable, it marks index 0 as written. It also creates the cache directory so the
     * caller can write the file.
     */
    public File getFile() {
        File file;
        synchronized (((DiskCache) target)) {
            CacheEntry entry = (CacheEntry) primary;
            if (entry.currentEditor != this) {
                throw new IllegalStateException();
            } else {
                if (!entry.readable) {
                    ((boolean[]) secondary)[0] = true;
                }
                file = entry.dirtyFiles[0];
                ((DiskCache) target).directory.mkdirs();
            }
        }
        return file;
    }

    /**
     * Unregisters the callback that b registered. target holds that callback, which the kind 3
     * constructor created.
     */
    @Override
    public void a() {
        ((ConnectivityManager) ((ValueSupplier) secondary).get()).unregisterNetworkCallback((ChartWidget) target);
    }

    /**
     * Records whether a default network is active at this moment, then registers for later
     * changes.
     */
    @Override
    public boolean b() {
        boolean z;
        ValueSupplier supplier = (ValueSupplier) secondary;
        ConnectivityManager connectivityManager = (ConnectivityManager) supplier.get();
        z = connectivityManager.getActiveNetwork() != null;
        this.connected = z;
        // If registration throws a RuntimeException, the error is logged at WARN level (5) and
        // false is returned. connected keeps the snapshot value.
        try {
            ((ConnectivityManager) supplier.get()).registerDefaultNetworkCallback((ChartWidget) target);
            return true;
        } catch (RuntimeException e) {
            if (android.util.Log.isLoggable("ConnectivityMonitor", 5)) {
                android.util.Log.w("ConnectivityMonitor", "Failed to register callback", e);
            }
            return false;
        }
    }

    /**
     * Returns null when no count has crossed zero since the last call. Otherwise, for each table,
     * it compares the current state (count above zero) with the last reported state and writes 1
     * for became active, 2 for became inactive and 0 for unchanged. It then stores the new states
     * and clears the flag. For example, counts {1, 0} with states {false, false} give {1, 0}.
     */
    public int[] getChangeTypes() {
        int i;
        synchronized (this) {
            if (this.connected) {
                int i2 = 0;
                for (long j : (long[]) this.primary) {
                    int i3 = i2 + 1;
                    boolean z = true;
                    if (j <= 0) {
                        z = false;
                    }
                    boolean[] states = (boolean[]) this.secondary;
                    if (z != states[i2]) {
                        int[] changes = (int[]) this.target;
                        if (z) {
                            i = 1;
                        } else {
                            i = 2;
                        }
                        changes[i2] = i;
                    } else {
                        ((int[]) this.target)[i2] = 0;
                    }
                    states[i2] = z;
                    i2 = i3;
                }
                this.connected = false;
                int[] changes = (int[]) this.target;
                // Returns a copy because target is reused and overwritten on the next call.
                return (int[]) changes.clone();
            }
            return null;
        }
    }

    /**
     * Increments the count of each listed table. It returns true and sets the pending flag when
     * any count goes from 0 to 1, so that getChangeTypes reports the change. A table id repeated
     * in one call is incremented twice, and an id outside the constructor size throws
     * ArrayIndexOutOfBoundsException.
     */
    public boolean incrementTableUsage(int... tableIds) {
        boolean z;
        Intrinsics.checkNotNullParameter(tableIds, "tableIds");
        synchronized (this) {
            z = false;
            for (int i : tableIds) {
                long[] counts = (long[]) this.primary;
                long j = counts[i];
                counts[i] = 1 + j;
                if (j == 0) {
                    z = true;
                    this.connected = true;
                }
            }
        }
        return z;
    }

    /**
     * Mirrors incrementTableUsage: a count dropping from 1 to 0 is the transition that marks a
     * change.
     */
    public boolean decrementTableUsage(int... tableIds) {
        boolean z;
        Intrinsics.checkNotNullParameter(tableIds, "tableIds");
        synchronized (this) {
            z = false;
            for (int i : tableIds) {
                long[] counts = (long[]) this.primary;
                long j = counts[i];
                counts[i] = j - 1;
                if (j == 1) {
                    z = true;
                    this.connected = true;
                }
            }
        }
        return z;
    }

    /**
     * Puts the pair into the current map under the lock and sets the map's mark. It returns false
     * without scheduling anything when put reports no change.
     */
    public boolean addToCache(String key, String value) {
        synchronized (this) {
            if (!((KeyMap) ((AtomicMarkableReference) this.primary).getReference()).put(key, value)) {
                return false;
            }
            AtomicMarkableReference atomicMarkableReference = (AtomicMarkableReference) this.primary;
            atomicMarkableReference.set((KeyMap) atomicMarkableReference.getReference(), true);
        }
        // Only the caller whose compareAndSet from null succeeds submits the task to the store's
        // worker; every other caller returns true without submitting.
        MemoryWidget memoryWidget = new MemoryWidget(5, this);
        AtomicReference atomicReference = (AtomicReference) this.secondary;
        while (!atomicReference.compareAndSet(null, memoryWidget)) {
            // Another write is already pending and will pick up this change.
            if (atomicReference.get() != null) {
                return true;
            }
        }
        ((BackgroundWorker) ((KeyValueStore) this.target).worker).submit(memoryWidget);
        return true;
    }

    /**
     * Reads the preference once and caches it in primary, and later calls return the cached copy.
     * A missing key gives null, and that null is cached too.
     */
    public String getPreferenceString() {
        if (!this.connected) {
            this.connected = true;
            this.primary = ((PreferencesProvider) this.target).getPreferences().getString((String) this.secondary, (String) null);
        }
        return (String) this.primary;
    }

    /**
     * Saves the value with apply and updates the cached copy immediately, so an already loaded
     * getPreferenceString returns the new value.
     */
    public void setPreferenceString(String str) {
        SharedPreferences.Editor edit = ((PreferencesProvider) this.target).getPreferences().edit();
        edit.putString((String) this.secondary, str);
        edit.apply();
        this.primary = str;
    }

    /**
     * Acts only when no listener and no handler are stored yet, so any later call is ignored, even
     * one with a different listener. A Handler on the given looper is created, kept in secondary
     * and used to build the executor passed to the Spatializer.
     */
    public void registerSpatializerListener(hF listener, Looper looper) {
        if (((cF) this.target) == null && ((Handler) this.secondary) == null) {
            this.target = new cF(listener);
            Handler handler = new Handler(looper);
            this.secondary = handler;
            ((Spatializer) this.primary).addOnSpatializerStateChangedListener(new f2_2(handler, 2), (cF) this.target);
        }
    }

    /**
     * Sends a report with no message strings. The returned result is dropped.
     */
    public void reportError(int i, long j, Exception exc) {
        sendReport(i, j, exc, null, null);
    }

    /**
     * Sends a report with no exception and no strings. The returned result is dropped.
     */
    public void report(int i, long j) {
        sendReport(i, j, null, null, null);
    }

    /**
     * When connected is false, no report is built and the deferred is only chained with a fixed
     * continuation. Otherwise the report gets the package name, j and the current session id. When
     * they are given, it also gets the exception's stack trace and class name and the two strings.
     * A task carrying the report and i is then chained onto the deferred and runs on the stored
     * executor.
     */
    public DeferredResult sendReport(int i, long j, Exception exc, String str, String str2) {
        if (!this.connected) {
            return ((Deferred) this.target).then((Executor) this.secondary, Kn.q);
        }
        Context context = (Context) this.primary;
        Oz report = L2_2.v();
        String packageName = context.getPackageName();
        report.d();
        L2_2.B((L2_2) report.c, packageName);
        report.d();
        L2_2.w((L2_2) report.c, j);
        int i2 = sSessionId;
        report.d();
        L2_2.C((L2_2) report.c, i2);
        if (exc != null) {
            StringWriter stringWriter = new StringWriter();
            exc.printStackTrace(new PrintWriter(stringWriter));
            String stackTrace = stringWriter.toString();
            report.d();
            L2_2.x((L2_2) report.c, stackTrace);
            String name = exc.getClass().getName();
            report.d();
            L2_2.y((L2_2) report.c, name);
        }
        if (str2 != null) {
            report.d();
            L2_2.z((L2_2) report.c, str2);
        }
        if (str != null) {
            report.d();
            L2_2.A((L2_2) report.c, str);
        }
        return ((Deferred) this.target).then((Executor) this.secondary, new TextWidget(report, i, 14));
    }

    /**
     * Scheduled collection role: target holds the settings, primary the scheduler and secondary
     * the collector. connected starts false, and start uses it to choose the delay.
     */
    public ConnectivityMonitor(GaugeWidget gaugeWidget, ValueHolder holder, Collector collector) {
        this.kind = 12;
        this.target = gaugeWidget;
        this.connected = false;
        this.primary = holder;
        this.secondary = collector;
    }

    /**
     * Does nothing when the settings period is -1. Otherwise it schedules a GARBAGE_COLLECTION
     * action after the default delay, or after the flagged delay once connected is true. The
     * action holds this instance.
     */
    @Override
    public void start() {
        if (((GaugeWidget) this.target).settings.period != -1) {
            long j = GaugeWidget.defaultDelay;
            if (this.connected) {
                j = GaugeWidget.flaggedDelay;
            }
            TaskKind taskKind = TaskKind.GARBAGE_COLLECTION;
            ValueHolder holder = (ValueHolder) this.primary;
            ScheduledAction action = new ScheduledAction(25, this);
            holder.schedule(taskKind, j, action);
        }
    }

    /**
     * Table tracker for i tables. It holds the usage counts, the last reported states and a reused
     * change buffer, all indexed by table id.
     */
    public ConnectivityMonitor(int i) {
        this.kind = 10;
        this.primary = new long[i];
        this.secondary = new boolean[i];
        this.target = new int[i];
    }

    /**
     * The map is created with 8192 when z is true and 1024 otherwise. Its mark starts false, and
     * addToCache sets it when a put changes the map.
     */
    public ConnectivityMonitor(KeyValueStore store, boolean z) {
        this.kind = 9;
        this.target = store;
        this.secondary = new AtomicReference(null);
        this.connected = z;
        this.primary = new AtomicMarkableReference(new KeyMap(z ? 8192 : 1024), false);
    }

    /**
     * Builds a 16-bit PCM format (encoding 2) with the channel mask for i and asks the Spatializer
     * whether it can be spatialized. For the audio/eac3-joc MIME type with format.x equal to 16, i
     * becomes 12. The sample rate comes from format.y and is set only when that is not -1.
     */
    public boolean canBeSpatialized2(nC attributes, j2_2 format) {
        int i;
        if ("audio/eac3-joc".equals(format.k) && format.x == 16) {
            i = 12;
        } else {
            i = format.x;
        }
        AudioFormat.Builder builder = new AudioFormat.Builder().setEncoding(2).setChannelMask(Fr.m(i));
        int i2 = format.y;
        if (i2 != -1) {
            builder.setSampleRate(i2);
        }
        Spatializer spatializer = (Spatializer) this.primary;
        AudioAttributes audioAttributes = (AudioAttributes) attributes.a().c;
        return spatializer.canBeSpatialized(audioAttributes, builder.build());
    }

    /**
     * Kind 4 form that holds only the payload. connected starts false.
     */
    public ConnectivityMonitor(zzamp payload) {
        this.kind = 4;
        this.connected = false;
        this.primary = null;
        this.secondary = null;
        this.target = payload;
    }

    /**
     * Kind 4 form that holds a value and a listener, with no payload.
     */
    public ConnectivityMonitor(Object value, d2_2 listener) {
        this.kind = 4;
        this.connected = false;
        this.primary = value;
        this.secondary = listener;
        this.target = null;
    }

    /**
     * Network role. The callback created here refers back to this instance. b registers it and a
     * unregisters it, so a belongs after a successful b.
     */
    public ConnectivityMonitor(ConnectivitySupplier supplier, o_2 listener) {
        this.kind = 3;
        this.target = new ChartWidget(2, this);
        this.secondary = supplier;
        this.primary = listener;
    }

    /**
     * Open configuration holding the context, a name, the open callback and a flag in connected.
     * Only the context and the callback are null-checked.
     */
    public ConnectivityMonitor(Context context, String str, RoomOpenCallback roomOpenCallback, boolean z) {
        this.kind = 0;
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(roomOpenCallback, "callback");
        this.primary = context;
        this.secondary = str;
        this.target = roomOpenCallback;
        this.connected = z;
    }

    /**
     * connected records whether the immersive audio level was anything other than 0 when the
     * object was built; it is never refreshed.
     */
    public ConnectivityMonitor(Spatializer spatializer) {
        this.kind = 7;
        this.primary = spatializer;
        this.connected = spatializer.getImmersiveAudioLevel() != 0;
    }

    /**
     * The key is passed to CpuWidget.validate before it is stored. The value itself loads on the
     * first getPreferenceString call.
     */
    public ConnectivityMonitor(PreferencesProvider preferences, String str) {
        this.kind = 8;
        this.target = preferences;
        CpuWidget.validate(str);
        this.secondary = str;
    }

    /**
     * primary and target both start at the same empty head holder. primary stays on the head while
     * target moves to each new tail. The head itself is never printed. connected starts false, so
     * null values are included in the output.
     */
    public ConnectivityMonitor(String str) {
        this.kind = 2;
        this.target = this.primary = new ValueHolder(3, false);
        this.connected = false;
        this.secondary = str;
    }

    @Override
    public String toString() {
        // For kind 2, prints the name followed by {name=value, ...} in insertion order. For
        // example, Foo with a=1 and a null plain b, omitting nulls, gives Foo{a=1}. An entry
        // without a name prints only its value.
        switch (this.kind) {
            case 2:
                {
                    boolean omitNullValues = this.connected;
                    StringBuilder builder = new StringBuilder(32);
                    builder.append((String) this.secondary);
                    builder.append('{');
                    ValueHolder holder = (ValueHolder) ((ValueHolder) this.primary).next;
                    String separator = "";
                    for (; holder != null; holder = (ValueHolder) holder.next) {
                        Object value = holder.value;
                        // Unconditional entries always print. Plain entries are skipped only when
                        // their value is null and omission is on.
                        if (holder instanceof UnconditionalValueHolder || value != null || !omitNullValues) {
                            builder.append(separator);
                            String name = (String) holder.name;
                            if (name != null) {
                                builder.append(name);
                                builder.append('=');
                            }
                            if (value != null && value.getClass().isArray()) {
                                // Strip the brackets of the wrapping array.
                                String array = Arrays.deepToString(new Object[]{value});
                                // For example, an int array {1, 2} gives [[1, 2]], which is
                                // printed as [1, 2].
                                builder.append(array, 1, array.length() - 1);
                            } else {
                                builder.append(value);
                            }
                            // The separator becomes ", " only after the first printed entry, so
                            // skipped entries add nothing.
                            separator = ", ";
                        }
                    }
                    return builder.append('}').toString();
                }
            default:
                return super.toString();
        }
    }
}
