/*
 * Prefixes an API path with the plain-HTTP test host or the HTTPS production host.
 */
package ad.http;

import sdk.config.AppEnvironment;

public class ApiUrl
{
  public static String buildUrl(String api)
  {
    if (AppEnvironment.getInstance().testEnvironment)
    {
      return "http://test.ads.example/" + api;
    }
    return "https://api.ads.example/" + api;
  }
}
