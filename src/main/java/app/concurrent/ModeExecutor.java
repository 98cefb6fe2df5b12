/*
 * Callers pick the route at construction; mode 0 also creates the AppExecutors singleton on first
 * use.
 */
package app.concurrent;

import java.util.concurrent.Executor;

/**
 * 按模式执行任务的执行器
 *
 * <p>
 * 模式 0 将任务交给后台线程池，其他模式直接在调用线程上运行。
 */
public final class ModeExecutor implements Executor {
  public final int mode;

  public ModeExecutor(int i) {
    mode = i;
  }

  @Override
  public void execute(Runnable runnable) {
    switch (mode) {
      case 0:
        AppExecutors.getInstance().mainHandler.executor.execute(runnable);
        break;
      default:
        // Runs before execute returns, so exceptions reach the caller.
        runnable.run();
        break;
    }
  }
}
