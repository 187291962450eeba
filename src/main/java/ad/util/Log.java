/*
 * Thin static wrappers that pass each tag and message straight to android.util.Log at debug,
 * warning or error level.
 */
package ad.util;

/**
 * Static logging helpers over android.util.Log.
 */
public final class Log
{
  private Log()
  {
  }

  public static void debug(String tag, String msg)
  {
    android.util.Log.d(tag, msg);
  }

  public static void warn(String tag, String msg)
  {
    android.util.Log.w(tag, msg);
  }

  public static void error(String tag, String msg)
  {
    android.util.Log.e(tag, msg);
  }

  public static void exception(String tag, String msg, Throwable throwable)
  {
    // Also logs the throwable's stack trace.
    android.util.Log.e(tag, msg, throwable);
  }
}
