/*
 * A thread that starts itself and waits up to timeoutMillis on a one-count latch. If the latch
 * does not reach zero in time, or the wait is interrupted, it calls onTimeout on the MemoryWidget
 * and then sets timedOut. The target is held weakly, so a target that has been collected gets no
 * callback.
 */
package util.timeout;

import java.lang.ref.WeakReference;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

public final class TimeoutWatchdog extends Thread {
    public final CountDownLatch latch;
    public volatile boolean timedOut;
    public final WeakReference targetRef;

    public TimeoutWatchdog(MemoryWidget target, long timeoutMillis) {
        this.targetRef = new WeakReference(target);
        this.timeoutMillis = timeoutMillis;
        this.latch = new CountDownLatch(1);
        this.timedOut = false;
        // The thread is started last so that it sees every field already assigned, including
        // timeoutMillis.
        start();
    }

    @Override
    public final void run() {
        try {
            if (!latch.await(timeoutMillis, TimeUnit.MILLISECONDS)) {
                MemoryWidget target = (MemoryWidget) targetRef.get();
                if (target != null) {
                    target.onTimeout();
                    timedOut = true;
                }
            }
        } catch (InterruptedException e) {
            MemoryWidget target = (MemoryWidget) targetRef.get();
            if (target != null) {
                target.onTimeout();
                timedOut = true;
            }
        }
    }

    public final long timeoutMillis;
}
