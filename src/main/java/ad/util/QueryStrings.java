/*
 * Turns a list of name-value pairs into the body of a query string.
 */
package ad.util;

import ad.http.NameValuePair;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.List;

public final class QueryStrings
{
  private QueryStrings()
  {
  }

  /**
   * Joins the pairs as UTF-8 URL-encoded key=value, separated by "&".
   */
  public static String build(List<NameValuePair> params)
  {
    StringBuilder stringBuilder = new StringBuilder();
    try
    {
      // An empty list gives an empty string; a null list, key or value throws
      // NullPointerException.
      for (NameValuePair param : params)
      {
        if (stringBuilder.length() > 0)
        {
          stringBuilder.append("&");
        }
        // URLEncoder turns a space into + and & into %26, so (name, a b) and (x, 1&2) give
        // name=a+b&x=1%262.
        stringBuilder.append(URLEncoder.encode(param.getKey(), "UTF-8"));
        stringBuilder.append("=");
        stringBuilder.append(URLEncoder.encode(param.getValue(), "UTF-8"));
      }
    }
    catch (UnsupportedEncodingException e)
    {
      // Every Java platform must support UTF-8, so this cannot be reached in practice.
      throw new AssertionError(e);
    }
    return stringBuilder.toString();
  }
}
