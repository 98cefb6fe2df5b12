// Not compiled (pom exclusion list): the first-commit DelayedTask's library kinds
// (GMS ads and measurement, androidx RecyclerView internals) that no job reaches. Its app kinds compile in DelayedTask.java.
package app.effects;

import app.util.DebugFlags;

import android.animation.ValueAnimator;
import android.database.Cursor;
import android.database.sqlite.SQLiteException;
import android.os.Handler;
import android.os.RemoteException;
import android.util.Log;

import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import aris.hacker.launcher.view.TypewriterTextView;

import app.widget.RecyclerWidget;

import com.google.android.gms.internal.ads.Nf;
import com.google.android.gms.internal.ads.k8;
import com.google.android.gms.internal.ads.kb;
import com.google.android.gms.internal.ads.mc;

import java.io.Closeable;
import java.util.Collection;
import java.util.Collections;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.locks.Lock;

import app.data.G0;
import app.data.I0_2;
import app.data.J0;
import app.data.x_2;

import x2.A_2;

import x5.V_2;
import x5.n0_2;

import z1.t_2;

import z5.E0_2;
import z5.E1_2;
import z5.G1_2;
import z5.H0_2;
import z5.K_2;
import z5.L0_2;
import z5.M0_2;
import z5.M1_2;
import z5.O0_2;
import z5.P0_2;
import z5.X0;
import z5.j1_2;
import z5.m0_2;
import z5.r0_2;
import z5.y_2;

/**
 * Runs one of many unrelated callbacks, chosen by kind, each on a target cast to the type that
 * kind expects. The constructor checks nothing, so a target of the wrong type fails with
 * ClassCastException only when run() reaches its case.
 */
public final class DelayedTaskLibraryKinds implements Runnable {
    /**
     * Read only by run(); a value with no case there takes the default branch.
     */
    public final int kind;
    public final Object target;

    public DelayedTaskLibraryKinds(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    /**
     * Reads the id in column 0 of every room_table_modification_log row whose invalidated is 1
     * into an L5.i and passes that through A1.a_2.a. When the result's b is non-empty, it calls
     * t() on the target's h before returning the result. Only kind 10 calls it, while holding the
     * read lock and between the database's t() and v().
     */
    public L5.i queryInvalidatedIds() {
        x0.m_2 tracker = (x0.m_2) this.target;
        L5.i ids = new L5.i();
        // The target's a.m gets the query and null, and its result serves both as the Closeable
        // for cleanup and as the Cursor that is read.
        Closeable closeable = (Closeable) tracker.a.m(new B0.a_2("SELECT * FROM room_table_modification_log WHERE invalidated = 1;"), null);
        try {
            Cursor cursor = (Cursor) closeable;
            while (cursor.moveToNext()) {
                ids.add(Integer.valueOf(cursor.getInt(0)));
            }
        } catch (Throwable th) {
            // On any failure while reading, the cursor is closed with that failure passed along
            // and the same throwable is rethrown, so no ids are returned. The success path closes
            // it with a null cause just below.
            DebugFlags.closeWithCause(closeable, th);
            throw th;
        }
        DebugFlags.closeWithCause(closeable, null);
        L5.i result = A1.a_2.a(ids);
        // h is only touched when something was found; an empty result skips t() and is returned as
        // is.
        if (!result.b.isEmpty()) {
            if (((x0.m_2) this.target).h == null) {
                throw new IllegalStateException("Required value was null.".toString());
            }
            C0.k_2 statement = ((x0.m_2) this.target).h;
            if (statement == null) {
                throw new IllegalArgumentException("Required value was null.".toString());
            }
            statement.t();
        }
        return result;
    }

    @Override // java.lang.Runnable
    public final void run() {
        switch (this.kind) {
            // Kinds 0 to 2 (blink overlay, typewriter, recycler scroll) are the app kinds: they compile in
            // DelayedTask.java.
            case 3:
                // Kinds 3 and 4 reach a listener through different targets but act the same way.
                // If the listener is set, e(1) is called, and a RemoteException is logged rather
                // than thrown, so run() returns normally either way.
                x_2 adListener = ((G0) this.target).b.b;
                if (adListener != null) {
                    try {
                        adListener.e(1);
                    } catch (RemoteException e) {
                        mc.h("Could not notify onAdFailedToLoad event.", e);
                    }
                }
                break;
            case 4:
                x_2 adListener2 = ((I0_2) this.target).b;
                if (adListener2 != null) {
                    try {
                        adListener2.e(1);
                    } catch (RemoteException e) {
                        mc.h("Could not notify onAdFailedToLoad event.", e);
                    }
                }
                break;
            case 5:
                // Kind 5 answers the listener with an empty list; a missing listener is skipped.
                k8 resultListener = ((J0) this.target).b;
                if (resultListener != null) {
                    try {
                        resultListener.a2(Collections.emptyList());
                    } catch (RemoteException e) {
                        mc.h("Could not notify onComplete event.", e);
                    }
                }
                break;
            case 6:
                // Here the target itself is the callback. A null target does nothing, and its
                // RemoteException is logged through mc.i rather than mc.h.
                kb callback = (kb) this.target;
                if (callback != null) {
                    try {
                        callback.e(1);
                    } catch (RemoteException e2) {
                        mc.i("#007 Could not call remote method.", e2);
                    }
                }
                break;
            case 7:
                w0.l_2 scroller = (w0.l_2) this.target;
                // Only states 1 and 2 do anything. State 1 cancels the running animation first,
                // state 2 goes straight on, and any other state leaves the animator and A
                // untouched. For both, A becomes 3 and the animator runs from its current value to
                // 0 over 500 ms; a value of 0.6, for example, eases down to 0 in half a second.
                int scrollerState = scroller.A;
                ValueAnimator valueAnimator = scroller.z;
                if (scrollerState == 1) {
                    valueAnimator.cancel();
                } else if (scrollerState != 2) {
                    break;
                }
                scroller.A = 3;
                // getAnimatedValue is cast to Float, so the animator must already hold float
                // values.
                valueAnimator.setFloatValues(((Float) valueAnimator.getAnimatedValue()).floatValue(), 0.0f);
                valueAnimator.setDuration(500);
                valueAnimator.start();
                break;
            // Kinds 8, 9, 11, 12, 15, 16, 18 and 22 each make one call on the cast target or on
            // one of its fields.
            case 8:
                ((StaggeredGridLayoutManager) this.target).y0();
                break;
            case 9:
                ((w2.a_2) this.target).z();
                break;
            case 10:
                // Kind 10 holds the read lock of the target's a.i for the whole check and query.
                // The finally unlocks it on every path, including the early return and both logged
                // errors.
                Lock lock = ((x0.m_2) this.target).a.i.readLock();
                lock.lock();
                Set set;
                try {
                    // All three conditions must hold: c() is true, compareAndSet switches f from
                    // true to false, and y() on the database is false. Because f is cleared here,
                    // a second run before f is set back to true returns early without querying.
                    if (((x0.m_2) this.target).c() && ((x0.m_2) this.target).f.compareAndSet(true, false) && !((x0.m_2) this.target).a.g().V().y()) {
                        C0.c_2 database = ((x0.m_2) this.target).a.g().V();
                        database.t();
                        try {
                            // D() is reached only when the query returns normally; v() runs in
                            // every case, so a failed query leaves D() uncalled.
                            set = queryInvalidatedIds();
                            database.D();
                        } finally {
                            database.v();
                        }
                    } else {
                        return;
                    }
                } catch (IllegalStateException e3) {
                    // An IllegalStateException or SQLiteException is logged and replaced by
                    // K5.q_2.b, so the error does not escape run() and the notify step below still
                    // runs with that value.
                    Log.e("ROOM", "Cannot run invalidation tracker. Is the db closed?", e3);
                    set = K5.q_2.b;
                } catch (SQLiteException e4) {
                    Log.e("ROOM", "Cannot run invalidation tracker. Is the db closed?", e4);
                    set = K5.q_2.b;
                } finally {
                    lock.unlock();
                    ((x0.m_2) this.target).getClass();
                }
                // Observers are notified outside the read lock but inside the monitor of
                // tracker.k. Each entry's value gets the same set, and other code that
                // synchronizes on k waits until every a(set) call has finished.
                if (!set.isEmpty()) {
                    x0.m_2 tracker = (x0.m_2) this.target;
                    synchronized (tracker.k) {
                        Iterator it = tracker.k.iterator();
                        while (true) {
                            // The iterator of k is cast to q.b_2 on every pass and is used only
                            // through that cast.
                            q.b_2 entries = (q.b_2) it;
                            if (!entries.hasNext()) {
                                break;
                            }
                            ((x0.k_2) ((Map.Entry) entries.next()).getValue()).a(set);
                        }
                    }
                }
                break;
            case 11:
                Thread.currentThread();
                G1.a_2 task = (G1.a_2) this.target;
                task.getClass();
                task.g();
                break;
            case 12:
                ((A_2) this.target).w();
                break;
            case 13:
                // Kind 13 calls m(0) on the task's client and reports the fixed result t_2.l
                // through u with 24 and 6. It then hands the same result to the task's a.
                z1.k_2 billingTask = (z1.k_2) this.target;
                z1.b_2 client = billingTask.c;
                client.m(0);
                z1.e_2 result = t_2.l;
                client.u(24, 6, result);
                billingTask.a(result);
                break;
            case 14:
                z5.a_2 call = (z5.a_2) this.target;
                try {
                    // In kind 14, anything thrown by c(), by reading H5.b_2.a or by
                    // call.b.request() ends up in the target's d(). The inner catch rethrows after
                    // adding any second failure as suppressed, and the outer catch takes every
                    // Throwable.
                    H5.b_2.c();
                    H5.a_2 marker;
                    try {
                        marker = H5.b_2.a;
                        marker.getClass();
                        call.b.request();
                    } catch (Throwable th2) {
                        try {
                            H5.b_2.a.getClass();
                        } catch (Throwable th3) {
                            th2.addSuppressed(th3);
                        }
                        throw th2;
                    }
                    marker.getClass();
                } catch (Throwable th4) {
                    ((A5.m_2) call).d(th4);
                }
                break;
            case 15:
                ((K_2) this.target).d.i();
                break;
            case 16:
                ((y_2) ((Nf) this.target).c).c();
                break;
            case 17:
                // Kind 17 keeps r in a local before clearing q and r, so the subchannel no longer
                // holds the transport when f is called on it with the status built from the
                // address-change message.
                r0_2 subchannel = (r0_2) ((z5.e_2) this.target).d;
                X0 transport = subchannel.r;
                subchannel.q = null;
                subchannel.r = null;
                transport.f(n0_2.m.g("InternalSubchannel closed transport due to address change"));
                break;
            case 18:
                ((P0_2) ((L2.h_2) this.target).c).D();
                break;
            case 19:
                P0_2 channel = ((H0_2) this.target).b;
                // d() on m always runs; u.q() runs only when v is set.
                channel.m.d();
                if (channel.v) {
                    channel.u.q();
                }
                break;
            case 20:
                L0_2 pendingCall = (L0_2) this.target;
                // A null A means the call is ignored. Otherwise this call is removed, and if that
                // leaves A empty, X.f(B, false) runs and A is set to null, so later kind-20 runs
                // on this channel stop at the null check. E.d(P0_2.e0) follows only if F is true.
                Collection collection = pendingCall.n.d.A;
                if (collection != null) {
                    collection.remove(pendingCall);
                    M0_2 callHolder = pendingCall.n;
                    if (callHolder.d.A.isEmpty()) {
                        P0_2 owningChannel = callHolder.d;
                        owningChannel.X.f(owningChannel.B, false);
                        callHolder.d.A = null;
                        if (callHolder.d.F.get()) {
                            callHolder.d.E.d(P0_2.e0);
                        }
                    }
                }
                break;
            case 21:
                r0_2 closingSubchannel = ((O0_2) this.target).f;
                n0_2 shutdownStatus = P0_2.f0;
                closingSubchannel.getClass();
                // Kind 21 does not act inline: it builds an m0_2 from the subchannel, P0_2.f0 and
                // 0, and hands it to the subchannel's executor k.
                m0_2 shutdownTask = new m0_2(closingSubchannel, shutdownStatus, 0);
                closingSubchannel.k.execute(shutdownTask);
                break;
            case 22:
                ((j1_2) this.target).d.f();
                break;
            case 23:
                E0_2 streamState = (E0_2) this.target;
                // u.c() is skipped once z is true.
                if (!streamState.z) {
                    streamState.u.c();
                }
                break;
            case 24:
                E1_2 pending = (E1_2) this.target;
                E0_2 owner = (E0_2) pending.d.d;
                G1_2 substream = pending.c;
                V_2 key = E0_2.E;
                // Kind 24 passes the pending entry's c to s() on the E0_2 found at d.d.
                owner.s(substream);
                break;
            default:
                ((M1_2) this.target).q();
                break;
        }
    }
}
