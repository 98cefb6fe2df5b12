/*
 * Holds the state behind AppExecutors: a four-thread pool for background tasks and a lazily built
 * main-thread Handler guarded by lock. AppExecutors.postToMainThread fills mainHandler through
 * createMainHandler on first use.
 */
package app.concurrent;

import handlers.HandlerFactory;

import android.os.Build;
import android.os.Handler;
import android.os.Looper;

import com.bumptech.glide.f;

import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public final class MainHandlerProvider extends f {

  public final Object lock;
  /**
   * Volatile so the double-checked creation in postToMainThread publishes a fully built Handler to
   * other threads.
   */
  public volatile Handler mainHandler;
  public final ExecutorService executor;

  public MainHandlerProvider() {
    lock = new Object();
    // Four worker threads, shared by every mode-0 ModeExecutor.
    executor = Executors.newFixedThreadPool(4, new PoolThreadFactory());
  }

  public static Handler createMainHandler(Looper mainLooper) {
    // API 28 and up use HandlerFactory.createAsync; older releases reach the hidden async
    // constructor by reflection, and the caught reflection exceptions fall back to a plain
    // Handler.
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
      return HandlerFactory.createAsync(mainLooper);
    }
    try {
      Constructor<Handler> ctor = Handler.class.getDeclaredConstructor(Looper.class, Handler.Callback.class, boolean.class);
      return ctor.newInstance(mainLooper, null, true);
    } catch (IllegalAccessException | InstantiationException | NoSuchMethodException e) {
      // Hidden constructor unavailable. Fall back to non-async constructor.
    } catch (InvocationTargetException e) {
      return new Handler(mainLooper);
    }
    return new Handler(mainLooper);
  }
}
