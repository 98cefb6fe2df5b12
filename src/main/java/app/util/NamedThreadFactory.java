/*
 * Thread factory that wraps another factory and adjusts each thread it returns. When a name
 * pattern is set, each thread is named by formatting the pattern with the next value of a shared
 * counter. When a daemon flag is set, it overrides the delegate's daemon setting. A null pattern
 * or a null flag leaves the delegate's choice in place.
 */
package app.util;

import java.util.Locale;
import java.util.Objects;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.atomic.AtomicLong;

public final class NamedThreadFactory implements ThreadFactory {

    public final ThreadFactory delegate;
    public final String namePattern;
    public final AtomicLong counter;
    public final Boolean daemon;

    public NamedThreadFactory(ThreadFactory delegate, String namePattern, AtomicLong counter, Boolean daemon) {
        this.delegate = delegate;
        this.namePattern = namePattern;
        this.counter = counter;
        this.daemon = daemon;
    }

    @Override
    public final Thread newThread(Runnable runnable) {
        Thread thread = delegate.newThread(runnable);
        // The delegate must return a thread; a null result throws NullPointerException here.
        Objects.requireNonNull(thread);
        String pattern = namePattern;
        if (pattern != null) {
            AtomicLong atomicLong = counter;
            Objects.requireNonNull(atomicLong);
            // getAndIncrement gives each thread a distinct number, even when threads are created
            // concurrently; with pattern "worker-%d" and a counter starting at 0, the first thread
            // is named worker-0 and the next worker-1.
            Object[] args = {atomicLong.getAndIncrement()};
            // Locale.ROOT keeps the digits in the name the same whatever the device locale.
            thread.setName(String.format(Locale.ROOT, pattern, args));
        }
        Boolean daemonFlag = daemon;
        if (daemonFlag != null) {
            thread.setDaemon(daemonFlag);
        }
        return thread;
    }
}
