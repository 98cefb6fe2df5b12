package util;

import android.os.SystemClock;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Ref;

/** Runs its action at most once per 500 ms; lastRun keeps the time of the last run. */
public final class Debouncer {
    public static final long INTERVAL_MS = 500L;
    public final Ref.LongRef lastRun;
    public final Function0 action;

    public Debouncer(Ref.LongRef lastRun, Function0 action) {
        this.lastRun = lastRun;
        this.action = action;
    }

    public void open() {
        // elapsedRealtime keeps counting through sleep and ignores wall-clock changes.
        long now = SystemClock.elapsedRealtime();
        // Zero means never run, so the first call always runs. With a last run at 1000, a call at
        // 1400 is dropped and one at 1500 runs.
        if (lastRun.element != 0L && now - lastRun.element < INTERVAL_MS) return;
        lastRun.element = now;
        action.invoke();
    }
}
