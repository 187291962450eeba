/*
 * Key/value pair on android.util.Pair, used for both headers and params.
 */
package ad.http;

import android.util.Pair;

public class NameValuePair extends Pair<String, String>
{

  public NameValuePair(String key, String value)
  {
    super(key, value);
    // Null keys or values are rejected; empty strings are allowed.
    if (key == null)
    {
      throw new IllegalArgumentException("key may not be null");
    }
    if (value == null)
    {
      throw new IllegalArgumentException("value may not be null");
    }
  }

  public String getKey()
  {
    return first;
  }

  public String getValue()
  {
    return second;
  }
}
