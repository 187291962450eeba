/*
 * Runs ServerTask subclasses against a local JDK HttpServer and checks both the request they send
 * and the callback they get. Handlers run on server threads, so they store method, raw query and
 * body in volatile fields, while run() idles the main looper for up to ten seconds until onSuccess
 * or onError fires. TestTask adds params through addParamIfValid and accepts only bodies starting
 * with ok:, which lets the tests tell apart HTTP errors, empty bodies, parse rejections and
 * connection failures by error code.
 */
package ad.http;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.zip.GZIPOutputStream;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ServerTaskTest
{
  private HttpServer server;
  private volatile String method;
  private volatile String query;
  private volatile String body;

  private String successValue;
  private Integer errorCode;
  private boolean onMainThread;

  @Before
  public void startServer() throws IOException
  {
    // Port 0 asks the system for a free port, read back in url().
    server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
    server.createContext("/ok", exchange -> {
      record(exchange);
      ByteArrayOutputStream packed = new ByteArrayOutputStream();
      try (GZIPOutputStream gzip = new GZIPOutputStream(packed))
      {
        gzip.write("ok:hello".getBytes(StandardCharsets.UTF_8));
      }
      // The gzip body and its Content-Encoding header show the task unpacks the response before
      // parsing, since hello comes out.
      exchange.getResponseHeaders().set("Content-Encoding", "gzip");
      respond(exchange, 200, packed.toByteArray());
    });
    server.createContext("/post", exchange -> {
      record(exchange);
      respond(exchange, 200, "ok:posted".getBytes(StandardCharsets.UTF_8));
    });
    // The body would parse, so the 500 status alone must cause the failure.
    server.createContext("/fail", exchange -> respond(exchange, 500, "ok:ignored".getBytes(StandardCharsets.UTF_8)));
    // No body at all, which the task reports as NULL_RESPONSE.
    server.createContext("/empty", exchange -> respond(exchange, 200, new byte[0]));
    server.createContext("/bad", exchange -> respond(exchange, 200, "nope".getBytes(StandardCharsets.UTF_8)));
    server.start();
  }

  @After
  public void stopServer()
  {
    server.stop(0);
  }

  @Test
  public void getSendsEncodedParamsAndDeliversParsedBodyOnMainThread()
  {
    TestTask task = new TestTask(url("/ok"), HttpRequest.HttpMethod.GET);
    task.params.add(new NameValuePair("q", "a b&c"));
    task.params.add(new NameValuePair("n", "1"));

    run(task);

    assertEquals("GET", method);
    // Params are form-encoded in order, space to + and & to %26, and the task adds isbase64=false
    // after them.
    assertEquals("q=a+b%26c&n=1&isbase64=false", query);
    assertEquals("hello", successValue);
    assertTrue(onMainThread);
  }

  @Test
  public void postWritesNonEmptyParamsToBody()
  {
    TestTask task = new TestTask(url("/post"), HttpRequest.HttpMethod.POST);
    task.params.add(new NameValuePair("k", "v w"));
    task.params.add(new NameValuePair("blank", ""));

    run(task);

    assertEquals("POST", method);
    // For POST the params travel in the body rather than the query, and the blank value is left
    // out.
    assertNull(query);
    assertEquals("k=v+w&isbase64=false", body);
    assertEquals("posted", successValue);
  }

  @Test
  public void serverErrorGivesInvalidResponse()
  {
    run(new TestTask(url("/fail"), HttpRequest.HttpMethod.GET));
    assertEquals(Integer.valueOf(ErrorCode.INVALID_RESPONSE.getCode()), errorCode);
  }

  @Test
  public void emptyBodyGivesNullResponse()
  {
    run(new TestTask(url("/empty"), HttpRequest.HttpMethod.GET));
    assertEquals(Integer.valueOf(ErrorCode.NULL_RESPONSE.getCode()), errorCode);
  }

  @Test
  public void bodyRejectedByParseGivesInvalidResponse()
  {
    run(new TestTask(url("/bad"), HttpRequest.HttpMethod.GET));
    assertEquals(Integer.valueOf(ErrorCode.INVALID_RESPONSE.getCode()), errorCode);
  }

  @Test
  public void closedPortGivesException() throws IOException
  {
    int port;
    try (ServerSocket socket = new ServerSocket(0, 1, InetAddress.getByName("127.0.0.1")))
    {
      port = socket.getLocalPort();
    }
    run(new TestTask("http://127.0.0.1:" + port + "/api", HttpRequest.HttpMethod.GET));
    assertEquals(Integer.valueOf(ErrorCode.EXCEPTION.getCode()), errorCode);
  }

  @Test
  public void postToSilentServerTimesOut() throws IOException
  {
    // This socket queues the connection but never reads or replies, so the request can only end by
    // timing out.
    try (ServerSocket silent = new ServerSocket(0, 1, InetAddress.getByName("127.0.0.1")))
    {
      TestTask task = new TestTask("http://127.0.0.1:" + silent.getLocalPort() + "/api", HttpRequest.HttpMethod.POST);
      task.params.add(new NameValuePair("k", "v"));
      run(task);
    }
    assertEquals(Integer.valueOf(ErrorCode.EXCEPTION.getCode()), errorCode);
  }

  private String url(String path)
  {
    return "http://127.0.0.1:" + server.getAddress().getPort() + path;
  }

  private void record(HttpExchange exchange) throws IOException
  {
    method = exchange.getRequestMethod();
    query = exchange.getRequestURI().getRawQuery();
    // readAllBytes drains the request body, which is empty for GET.
    body = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
  }

  private static void respond(HttpExchange exchange, int code, byte[] bytes) throws IOException
  {
    // For HttpServer -1 means no body, whereas 0 would mean a chunked body of unknown length.
    exchange.sendResponseHeaders(code, bytes.length == 0 ? -1 : bytes.length);
    try (OutputStream out = exchange.getResponseBody())
    {
      out.write(bytes);
    }
  }

  private void run(TestTask task)
  {
    task.setListener(new ServerTask.Callback<String>()
    {
      @Override
      public void onSuccess(String response)
      {
        // Records whether the callback came on the main looper's thread.
        onMainThread = Looper.myLooper() == Looper.getMainLooper();
        successValue = response;
      }

      @Override
      public void onError(int code)
      {
        errorCode = code;
      }
    });
    task.execute(RuntimeEnvironment.getApplication(), 5000);
    long deadline = System.currentTimeMillis() + 10000;
    // Idling the main looper each round lets callbacks queued there run.
    while (successValue == null && errorCode == null && System.currentTimeMillis() < deadline)
    {
      shadowOf(Looper.getMainLooper()).idle();
      try
      {
        Thread.sleep(10);
      }
      catch (InterruptedException e)
      {
        throw new AssertionError(e);
      }
    }
    // Fails when neither callback arrived before the deadline.
    assertTrue("no callback", successValue != null || errorCode != null);
  }

  private static class TestTask extends ServerTask<String>
  {
    /**
     * Params the test fills before run; buildRequest reads them in insertion order.
     */
    final List<NameValuePair> params = new ArrayList<NameValuePair>();
    private final String url;
    private final HttpRequest.HttpMethod httpMethod;

    TestTask(String url, HttpRequest.HttpMethod httpMethod)
    {
      super("test");
      this.url = url;
      this.httpMethod = httpMethod;
    }

    @Override
    public HttpRequest buildRequest()
    {
      HttpRequest request = HttpRequest.create(url);
      request.setMethod(httpMethod);
      for (NameValuePair param : params)
      {
        // Goes through ServerTask's own filter, which is what drops the blank param in the POST
        // test.
        addParamIfValid(request, param.getKey(), param.getValue());
      }
      return request;
    }

    @Override
    public String parse(String body)
    {
      // Null marks a rejected body, reported as INVALID_RESPONSE; ok:hello parses to hello.
      return body.startsWith("ok:") ? body.substring(3) : null;
    }

    @Override
    public String getEndpoint()
    {
      return "test";
    }
  }
}
