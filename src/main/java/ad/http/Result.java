/*
 * Holds either a parsed value or an ErrorCode; ServerTask.parseResult creates it and the request
 * runnable reads it.
 */
package ad.http;

public class Result<T>
{
  public final ErrorCode error;
  public final T value;

  public Result(ErrorCode error)
  {
    this.value = null;
    this.error = error;
  }

  public Result(T value)
  {
    this.value = value;
    this.error = null;
  }

  public static <T> Result<T> error(ErrorCode error)
  {
    return new Result<T>(error);
  }

  public static <T> Result<T> success(T value)
  {
    return new Result<T>(value);
  }

  public ErrorCode getError()
  {
    return error;
  }

  public T getValue()
  {
    return value;
  }

  public boolean isValue()
  {
    // A null value counts as no value even when it was built through success.
    return value != null && error == null;
  }
}
