/*
 * Holds a mutable request description that HttpExecutor turns into a connection: method, base URL,
 * params and headers. Callers fill it through addParam and addHeader. buildUrl puts the params
 * into the query only for GET, while for POST HttpExecutor sends them as a form body. toString
 * renders the params unencoded for logging.
 */
package ad.http;

import ad.util.Log;
import ad.util.QueryStrings;

import java.util.ArrayList;
import java.util.List;

public class HttpRequest
{
  public enum HttpMethod
  {
    POST, GET
  }

  public HttpMethod method = HttpMethod.GET;
  public List<NameValuePair> params = new ArrayList<NameValuePair>();
  public List<NameValuePair> headers = new ArrayList<NameValuePair>();
  public String url;

  /**
   * A null url throws NullPointerException, which create turns into a null return. A URL without
   * "://" is accepted without any further checks.
   */
  public HttpRequest(String url)
  {
    this.url = url;
    int domainStart = url.indexOf("://");
    if (domainStart >= 0)
    {
      // Splits the URL into domain and page only to validate its shape; the parts are not kept.
      String usefulPart = this.url.substring(domainStart + 3);
      domainStart = usefulPart.indexOf("/");
      // With no "/" before the query or the end, the page is empty.
      int queryStart = usefulPart.contains("?") ? usefulPart.indexOf("?") : usefulPart.length();
      if (domainStart < 0 || domainStart > queryStart)
      {
        domainStart = queryStart;
      }
      String domain = usefulPart.substring(0, domainStart);
      String page = usefulPart.substring(domainStart, queryStart);
    }
  }

  /**
   * Logs the url and returns null instead of throwing when the constructor fails.
   */
  public static HttpRequest create(String url)
  {
    try
    {
      return new HttpRequest(url);
    }
    catch (Exception e)
    {
      Log.exception("HttpRequest", "Exception when building http request for " + url, e);
    }
    return null;
  }

  public String buildUrl()
  {
    // Encoding of the params is left to QueryStrings.build.
    if(method == HttpMethod.GET)
    {
      String params = QueryStrings.build(this.params);
      String url = this.url;
      // A URL that already has a query gets the params after an "&".
      if(!url.contains("?"))
      {
        url += "?";
      }
      else
      {
        url += "&";
      }
      // With no params, the result still ends in the "?" or "&" added above.
      url += params;
      return url;
    }
    return url;
  }

  public void setMethod(HttpMethod method)
  {
    this.method = method;
  }

  public void addHeader(String name, String value)
  {
    headers.add(new NameValuePair(name,value));
  }

  public List<NameValuePair> getHeaders()
  {
    return headers;
  }

  public void addParam(String key, String value)
  {
    params.add(new NameValuePair(key, value));
  }

  public HttpMethod getMethod()
  {
    return method;
  }

  public List<NameValuePair> getParams()
  {
    return params;
  }

  /**
   * Unlike buildUrl, this joins the params without encoding and appends them for either method;
   * ServerTask uses it only for logging.
   */
  @Override
  public String toString()
  {
    try
    {
      StringBuilder stringBuilder = new StringBuilder();
      int i = 0;
      for (NameValuePair param : params)
      {
        if (i++ != 0)
        {
          stringBuilder.append("&");
        }
        stringBuilder.append(param.getKey());
        stringBuilder.append("=");
        stringBuilder.append(param.getValue());
      }
      String url = this.url;
      if (!url.contains("?"))
      {
        url += "?";
      }
      url += stringBuilder.toString();
      return url;
    }
    catch (Exception ignore)
    {
    }
    // Any exception while rendering falls back to the bare URL.
    return url;
  }
}
