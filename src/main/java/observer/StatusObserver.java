/*
 * Writes each reported sync state to the debug log under the SyncManager tag, but only while the
 * debug flag is on.
 */
package observer;

import android.util.Log;

import java.util.Observable;
import java.util.Observer;

import app.debug.DebugFlags;

/** Logs each state the start-up sync reports. */
public final class StatusObserver implements Observer {
    @Override
    public void update(Observable observable, Object state) {
        if (DebugFlags.debug) Log.d("SyncManager", "status: " + state);
    }
}
