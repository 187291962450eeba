/*
 * Carries the status code and, only for a 200, the unread body stream; isSuccess accepts code 200
 * alone.
 */
package ad.http;

import java.io.InputStream;

public class HttpResponse
{
  public InputStream stream;
  public int code;

  public HttpResponse(int code, long contentLength, InputStream stream) {
    this.code = code;
    this.stream = stream;
  }

  public InputStream getStream()
  {
    return stream;
  }

  public int getCode()
  {
    return code;
  }

  public boolean isSuccess()
  {
    return code == 200;
  }
}
