package util;

import java.util.Observable;

import appinfo.AppInfoManager;

/**
 * The start-up sync, run off the main thread: it brings the installed-app list up to date and
 * reports "syncing", then "done" (or "failed: ...") through status.
 */
public final class SyncManager {

    /** The sync state, observable. */
    public static final class Status extends Observable {
        /**
         * volatile, so another thread reading state sees the latest value without waiting for a
         * notification.
         */
        public volatile String state = "idle";

        public void set(String state) {
            this.state = state;
            // Observable notifies only after setChanged. Observers run on the thread that calls
            // set.
            setChanged();
            notifyObservers(state);
        }
    }

    public static final Status status = new Status();

    private SyncManager() {
    }

    public static void refresh() {
        status.set("syncing");
        try {
            AppInfoManager.reload();
            status.set("done");
        } catch (RuntimeException e) {
            status.set("failed: " + e);
        }
    }
}
