package ad.util;

public final class Constants
{
  public static int FLAG = 0;

  private Constants()
  {
  }
}
