/*
 * Eagerly created single holder of process-wide flags; testEnvironment is a plain field that
 * callers read and set directly.
 */
package sdk.config;

/**
 * Process-wide environment settings.
 */
public class AppEnvironment
{
  private static final AppEnvironment INSTANCE = new AppEnvironment();

  public boolean testEnvironment;

  private AppEnvironment()
  {
  }

  public static AppEnvironment getInstance()
  {
    return INSTANCE;
  }
}
