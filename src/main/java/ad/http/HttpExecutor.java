/*
 * Sends one HttpRequest over HttpURLConnection and wraps the outcome in an HttpResponse. execute
 * builds the URL from the request and gets a connection from openConnection, which installs
 * TlsSocketFactory on HTTPS. It then copies the headers, sets the method and timeouts, writes a
 * form body for POST through writeBody and reads the status. On a 200 the body stream is handed
 * back unread, unwrapped from gzip when the server says so; any other status yields a response
 * with no stream. Failures are logged and reported as a null return instead of being thrown.
 */
package ad.http;

import android.text.TextUtils;

import ad.io.StreamUtils;
import ad.util.Log;

import java.io.InputStream;
import java.io.OutputStreamWriter;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.List;
import java.util.Locale;
import java.util.zip.GZIPInputStream;

import javax.net.ssl.HttpsURLConnection;

public class HttpExecutor
{
  public static final String TAG = HttpExecutor.class.getSimpleName();

  public HttpExecutor()
  {
  }

  /**
   * Returns null when no connection could be opened or when any step throws, so a caller must
   * treat null as a transport failure, separate from a non-200 status.
   */
  public HttpResponse execute(HttpRequest httpRequest, int connectWaitTime)
  {
    try
    {
      String url = httpRequest.buildUrl();
      HttpURLConnection httpURLConnection = openConnection(url);

      if (httpURLConnection == null)
      {
        Log.warn(TAG,"HttpUrlConnection is null");
        return null;
      }

      List<NameValuePair> headers = httpRequest.getHeaders();
      if (headers != null)
      {
        for (NameValuePair nameValuePair : headers)
        {
          httpURLConnection.setRequestProperty(nameValuePair.getKey(), nameValuePair.getValue());
        }
      }

      // The enum has only GET and POST, so anything that is not GET is sent as POST.
      httpURLConnection.setRequestMethod(httpRequest.getMethod() == HttpRequest.HttpMethod.GET ? "GET" : "POST");
      // The same value in milliseconds is used for both the connect timeout and the read timeout.
      // They are set first, because writing the POST body opens the connection.
      httpURLConnection.setConnectTimeout(connectWaitTime);
      httpURLConnection.setReadTimeout(connectWaitTime);
      if (httpRequest.getMethod() == HttpRequest.HttpMethod.POST)
      {
        writeBody(httpURLConnection, httpRequest);
      }

      // For POST, writeBody has already opened the connection, so this call has no further effect.
      httpURLConnection.connect();

      int responseCode = httpURLConnection.getResponseCode();
      if (responseCode == 200)
      {
        InputStream inputStream = httpURLConnection.getInputStream();
        // Content-Encoding is lower-cased and matched as a substring, so a value such as "x-gzip"
        // also selects the gzip decoder.
        if (!TextUtils.isEmpty(httpURLConnection.getContentEncoding()))
        {
          String contentEncoding = httpURLConnection.getContentEncoding().toLowerCase(Locale.getDefault());
          if (!TextUtils.isEmpty(contentEncoding) && contentEncoding.contains("gzip"))
          {
            inputStream = new GZIPInputStream(httpURLConnection.getInputStream());
          }
        }
        // The stream is not closed here; the caller reads it from the response.
        return new HttpResponse(responseCode, httpURLConnection.getContentLength(), inputStream);
      }
      else
      {
        // Every non-200 status, including other 2xx codes, gets no stream and a length of zero.
        return new HttpResponse(responseCode, 0, null);
      }
    }
    catch(Exception e)
    {
      Log.exception(TAG, "performRequest", e);
      return null;
    }
  }

  /**
   * Returns null on a malformed URL or any failure while opening. If TlsSocketFactory.create
   * fails, the HTTPS connection keeps its default socket factory.
   */
  public final HttpURLConnection openConnection(String url)
  {
    try{
      // The prefix check is case-sensitive, so an upper-case scheme takes the plain branch and
      // gets no custom factory.
      if (url.startsWith("https"))
      {
        URL u = new URL(url);
        HttpsURLConnection connection = (HttpsURLConnection) u.openConnection();
        TlsSocketFactory tlsSocketFactory = TlsSocketFactory.create();
        if (tlsSocketFactory != null)
        {
          connection.setSSLSocketFactory(tlsSocketFactory);
        }
        return connection;
      }
      else
      {
        URL u = new URL(url);
        return (HttpURLConnection) u.openConnection();
      }
    }
    catch (Exception e)
    {
      e.printStackTrace();
    }
    return null;
  }

  /**
   * Writes the request's params as a URL-encoded POST body.
   */
  public final void writeBody(HttpURLConnection connection, HttpRequest httpRequest)
  {
    OutputStreamWriter writer = null;
    try
    {
      // Output is enabled before the params check, so it is set even when no body is written.
      connection.setDoOutput(true);
      List<NameValuePair> params = httpRequest.getParams();
      if (params != null && params.size() > 0)
      {
        StringBuilder stringBuilder = new StringBuilder();
        for (int i = 0; i < params.size(); ++i)
        {
          NameValuePair nameValuePair = params.get(i);
          // Pairs with an empty key or an empty value are dropped entirely, not sent as "key=".
          // Example: a=1, b="" and c=2 give "a=1&c=2".
          if(nameValuePair!=null&&!TextUtils.isEmpty(nameValuePair.getKey())&&!TextUtils.isEmpty(nameValuePair.getValue())){
            stringBuilder.append(URLEncoder.encode(nameValuePair.getKey(), "UTF8"));
            stringBuilder.append("=");
            stringBuilder.append(URLEncoder.encode(nameValuePair.getValue(), "UTF8"));
            stringBuilder.append("&");
          }
        }
        // Removes the trailing "&". When every pair was skipped the builder stays empty, nothing
        // is deleted, and an empty body is still written.
        if(stringBuilder.length() > 0)
        {
          stringBuilder.deleteCharAt(stringBuilder.length() - 1);
        }
        // The writer uses the default charset, which cannot change the bytes because URL-encoded
        // text is pure ASCII.
        writer = new OutputStreamWriter(connection.getOutputStream());
        writer.write(stringBuilder.toString());
        writer.flush();
      }
    }
    catch (Exception ex)
    {
      // A write failure is only logged; execute still goes on to connect and read the response
      // code.
      Log.exception(TAG, "post", ex);
    }
    finally
    {
      StreamUtils.closeQuietly(writer);
    }
  }
}
