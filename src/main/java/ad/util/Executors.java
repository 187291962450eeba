package ad.util;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.Executor;
import java.util.concurrent.ExecutorService;

/**
 * Shared executors: taskExecutor runs requests in the background, callbackExecutor delivers
 * results on the main thread.
 */
public final class Executors
{
  /**
   * The pool is unbounded: a new thread starts whenever every existing thread is busy, and idle
   * threads are reused.
   */
  public static final ExecutorService taskExecutor = java.util.concurrent.Executors.newCachedThreadPool();

  public static final Executor callbackExecutor = new Executor()
  {
    private final Handler handler = new Handler(Looper.getMainLooper());

    @Override
    public void execute(Runnable command)
    {
      // The command always runs later on the main looper, even when it is posted from the main
      // thread.
      handler.post(command);
    }
  };

  private Executors()
  {
  }
}
