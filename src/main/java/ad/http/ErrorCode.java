package ad.http;

/**
 * Failure reasons a ServerTask reports through Callback.onError.
 */
public enum ErrorCode
{
  /**
   * The codes are negative, so none of them equals an HTTP status code.
   */
  NULL_RESPONSE(-1),
  INVALID_RESPONSE(-2),
  EXCEPTION(-3);

  private final int code;

  private ErrorCode(int code)
  {
    this.code = code;
  }

  public int getCode()
  {
    return code;
  }
}
