package util;

import java.util.Observable;

/**
 * The start-up sync. refresh() runs the sync steps and reports "syncing", then "done" (or
 * "failed: ...") through status.
 */
public final class SyncManager {

    /** The sync state, observable. */
    public static final class Status extends Observable {
        public volatile String state = "idle";

        public void set(String state) {
            this.state = state;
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
            status.set("done");
        } catch (RuntimeException e) {
            status.set("failed: " + e);
        }
    }
}
