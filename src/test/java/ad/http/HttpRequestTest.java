/*
 * Tests URL building in HttpRequest, ApiUrl's choice of host from AppEnvironment.testEnvironment,
 * and the protocols TlsSocketFactory enables. The flag sits in a process-wide singleton, so the
 * @After method resets it to keep later tests on the default host.
 */
package ad.http;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.IOException;
import java.net.Socket;
import java.util.Arrays;
import java.util.List;

import javax.net.ssl.SSLSocket;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import sdk.config.AppEnvironment;

@RunWith(RobolectricTestRunner.class)
public class HttpRequestTest
{
  @After
  public void resetEnvironment()
  {
    AppEnvironment.getInstance().testEnvironment = false;
  }

  @Test
  public void buildUrlJoinsParamsToAnExistingQuery()
  {
    HttpRequest request = new HttpRequest("http://host/api?x=1");
    request.addParam("a", "b c");

    // The URL already has a query, so the param joins with & and its space is form-encoded as +.
    assertEquals("http://host/api?x=1&a=b+c", request.buildUrl());
  }

  @Test
  public void createAcceptsUrlWithoutPath()
  {
    // The slash inside the query must not be read as the start of a path.
    HttpRequest request = HttpRequest.create("http://host?x=a/b");
    request.addParam("a", "b");

    assertEquals("http://host?x=a/b&a=b", request.buildUrl());
    assertEquals("http://host", HttpRequest.create("http://host").url);
  }

  @Test
  public void apiUrlSwitchesHostWithEnvironment()
  {
    assertEquals("https://api.ads.example/ads", ApiUrl.buildUrl("ads"));

    AppEnvironment.getInstance().testEnvironment = true;

    assertEquals("http://test.ads.example/ads", ApiUrl.buildUrl("ads"));
  }

  @Test
  public void tlsSocketsAllowOnlyTls11And12() throws IOException
  {
    try (Socket socket = TlsSocketFactory.create().createSocket())
    {
      // The JDK drops TLSv1.1 from the enabled list when its security policy disables it.
      List<String> protocols = Arrays.asList(((SSLSocket) socket).getEnabledProtocols());
      assertTrue(protocols.contains("TLSv1.2"));
      // Together the checks accept exactly TLSv1.2 alone or TLSv1.1 with TLSv1.2.
      assertTrue(Arrays.asList("TLSv1.1", "TLSv1.2").containsAll(protocols));
    }
  }
}
