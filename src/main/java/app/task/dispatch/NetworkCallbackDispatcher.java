/*
 * Forwards ConnectivityManager network callbacks to one of several kinds of receiver, chosen by
 * the type code given at construction, with target cast to the class that code expects. Each
 * override switches on type, and any type it doesn't handle falls back to the NetworkCallback
 * default. Type 1 re-reads and stores the tracker's state on loss or capability change. Type 3
 * keeps the latest capabilities under a lock on the t3_2 class, and type 5 calls the monitor's
 * callback on availability. Types 0, 2 and 4 pass a true or false flag onward.
 */
package app.task.dispatch;

import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkCapabilities;

import com.google.android.gms.internal.ads.cc;
import com.google.android.gms.internal.ads.t3_2;
import com.google.android.gms.internal.measurement.G1_2;

import connectivity.ConnectivityMonitor;
import logging.Logger;
import threading.MainThread;
import tracking.NetworkStateTracker;

public final class NetworkCallbackDispatcher extends ConnectivityManager.NetworkCallback {
    // Selects which kind of target the callbacks are forwarded to.
    public final int type;
    public final Object target;

    /**
     * The caller must pair type with a target of the matching class; a mismatch raises
     * ClassCastException at the first callback that handles that type.
     */
    public NetworkCallbackDispatcher(int type, Object target) {
        this.type = type;
        this.target = target;
    }

    @Override
    public void onAvailable(Network network) {
        switch (type) {
            case 0:
                ((G1_2)target).r(true);
                break;
            case 2: {
                // The work is posted to the main-thread handler instead of running on the callback
                // thread; the runnable gets this dispatcher and the flag true.
                android.os.Handler mainExecutor = MainThread.handler();
                com.bumptech.glide.manager.q_2 runnable = new com.bumptech.glide.manager.q_2(this, true, 0);
                mainExecutor.post(runnable);
                break;
            }
            case 4:
                ((cc)target).n.set(true);
                break;
            case 5:
                ((ConnectivityMonitor)target).callback.onNetworkAvailable();
                break;
            default:
                super.onAvailable(network);
                break;
        }
    }

    @Override
    public void onBlockedStatusChanged(Network network, boolean blocked) {
        switch (type) {
            case 5:
                // An unblocked network is reported as available again, while a change to blocked
                // is ignored.
                if (!blocked) {
                    ((ConnectivityMonitor)target).callback.onNetworkAvailable();
                }
                break;
            default:
                super.onBlockedStatusChanged(network, blocked);
                break;
        }
    }

    @Override
    public void onLost(Network network) {
        switch (type) {
            case 0:
                ((G1_2)target).r(false);
                break;
            case 1: {
                Logger.get().debug(NetworkStateTracker.TAG, "Network connection lost");
                NetworkStateTracker tracker = (NetworkStateTracker)target;
                // Reads a fresh state from the tracker and stores it back through updateState; the
                // lost Network argument is not used.
                tracker.updateState(tracker.readState());
                break;
            }
            case 2: {
                android.os.Handler mainExecutor = MainThread.handler();
                com.bumptech.glide.manager.q_2 runnable = new com.bumptech.glide.manager.q_2(this, false, 0);
                mainExecutor.post(runnable);
                break;
            }
            case 3:
                // Locking on the t3_2 class object serializes this clear with the store in
                // onCapabilitiesChanged, so after a loss the field holds null.
                synchronized (t3_2.class) {
                    ((t3_2)target).c = null;
                }
                break;
            case 4:
                ((cc)target).n.set(false);
                break;
            default:
                super.onLost(network);
                break;
        }
    }

    @Override
    public void onCapabilitiesChanged(Network network, NetworkCapabilities networkCapabilities) {
        switch (type) {
            case 1: {
                Logger.get().debug(NetworkStateTracker.TAG, "Network capabilities changed: " + networkCapabilities);
                NetworkStateTracker tracker = (NetworkStateTracker)target;
                tracker.updateState(tracker.readState());
                break;
            }
            case 3:
                synchronized (t3_2.class) {
                    ((t3_2)target).c = networkCapabilities;
                }
                break;
            default:
                super.onCapabilitiesChanged(network, networkCapabilities);
                break;
        }
    }

}
