package app.concurrent;

import android.os.Looper;

import com.bumptech.glide.f;

public final class AppExecutors extends f {
  public static volatile AppExecutors instance;

  /**
   * Lazy singleton with double-checked locking. The volatile field publishes the fully built
   * instance to other threads.
   */
  public static AppExecutors getInstance() {
    if (instance != null) {
      return instance;
    }

    synchronized (AppExecutors.class) {
      if (instance == null) {
        instance = new AppExecutors();
      }
    }

    return instance;
  }

  public final MainHandlerProvider mainHandler;

  /**
   * {@link ModeExecutor} that hands tasks to the shared thread pool.
   */
  public static final ModeExecutor MAIN_THREAD_EXECUTOR = new ModeExecutor(0);

  public AppExecutors() {
    mainHandler = new MainHandlerProvider();
  }

  /**
   * Checks if the current thread is the main thread.
   *
   * @return true if we're on the main thread, else false.
   */
  public boolean isMainThread() {
    return Looper.getMainLooper().getThread() == Thread.currentThread();
  }

  public void postToMainThread(Runnable runnable) {
    MainHandlerProvider provider = mainHandler;
    // 使用 volatile 变量来避免双重检查锁定问题
    if (provider.mainHandler == null) {
      synchronized (provider.lock) {
        if (provider.mainHandler == null) {
          provider.mainHandler = MainHandlerProvider.createMainHandler(Looper.getMainLooper());
        }
      }
    }
    provider.mainHandler.post(runnable);
  }

}
