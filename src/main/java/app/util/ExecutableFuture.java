/*
 * Raw Future extended with an execute method taking a runnable and an executor.
 */
package app.util;

import java.util.concurrent.Executor;
import java.util.concurrent.Future;

public interface ExecutableFuture extends Future {

    void execute(Runnable runnable, Executor executor);
}
