/*
 * Base for one server call. A subclass supplies buildRequest, parse and getEndpoint, and the
 * inherited code runs the request on Executors.taskExecutor, parses the body into a Result and
 * reports to a Callback on Executors.callbackExecutor. The future field doubles as the running
 * flag: doExecute refuses to start while it is set, and the notify method that delivers the
 * outcome clears it just before calling the listener. Set the listener before execute, because a
 * missing listener makes the outcome be dropped.
 */
package ad.http;

import android.content.Context;
import android.text.TextUtils;

import ad.io.StreamUtils;
import ad.util.Executors;
import ad.util.Log;

import java.util.concurrent.Future;

public abstract class ServerTask<T>
{
  public final String name;
  public Future future;
  public Callback<T> listener;
  public Context context;

  public ServerTask(String name)
  {
    this.name = name;
  }

  public String getLogTag()
  {
    return getEndpoint() + "@Server";
  }

  public abstract HttpRequest buildRequest();

  public void notifyError(final int errorCode)
  {
    Executors.callbackExecutor.execute(new Runnable()
    {
      @Override
      public void run()
      {
        // The check runs on the callback executor, so a cancel that arrives after the request
        // finished still suppresses the callback.
        if (future == null || future.isCancelled())
        {
          return;
        }
        // When no listener is set, the outcome is dropped and future stays set, so isRunning keeps
        // returning true.
        if (listener == null)
        {
          return;
        }
        // Cleared before the listener runs, so onSuccess or onError can start the task again.
        future = null;
        listener.onError(errorCode);
      }
    });
  }

  public final void execute(Context context, int connectWaitTime)
  {
    executeWithParams(context, null, null, connectWaitTime);
  }

  public final void executeWithParams(Context context, String param, String arg, int connectWaitTime)
  {
    HttpExecutor httpExecutor = new HttpExecutor();
    doExecute(httpExecutor, context, param, arg, connectWaitTime);
  }

  /**
   * Skips null inputs silently instead of letting NameValuePair throw.
   */
  public void addParamIfValid(HttpRequest request, String name, String value)
  {
    if (request == null || name == null || value == null)
    {
      return;
    }
    request.addParam(name, value);
  }

  public boolean isRunning()
  {
    return future != null;
  }

  public void setListener(Callback<T> listener)
  {
    this.listener = listener;
  }

  public final void doExecute(final HttpExecutor httpExecutor, Context context, final String param, final String arg, final int connectWaitTime)
  {
    if (future != null)
    {
      return;
    }
    // The context must be non-null. Only the application context is kept, so the task does not
    // hold a shorter-lived context.
    this.context = context.getApplicationContext();
    future = Executors.taskExecutor.submit(new Runnable()
    {
      @Override
      public void run()
      {
        try
        {
          HttpRequest httpRequest = buildRequest();
          // Added after buildRequest on every run: for GET it goes into the query, for POST into
          // the body.
          httpRequest.addParam("isbase64", "false");
          Log.debug(getLogTag(), "httpRequest:" + httpRequest.toString());
          HttpResponse response = httpExecutor.execute(httpRequest, connectWaitTime);
          if (response != null)
          {
            if (response.isSuccess())
            {
              // Only a 200 reaches parsing; other statuses report INVALID_RESPONSE without reading
              // a body.
              Result<T> ret = parseResult(response);
              if (ret.isValue())
              {
                notifySuccess(ret.getValue());
              }
              else
              {
                // parseResult returns success only with a non-null value, so on this path getError
                // is always set.
                notifyError(ret.getError().getCode());
              }
            }
            else
            {
              Log.error(getLogTag(),"HttpResponse: Error code: " + response.getCode());
              notifyError(ErrorCode.INVALID_RESPONSE.getCode());
            }
          }
          else
          {
            Log.error(getLogTag(),"Get response failed: ");
            // A null response, from a failed open or a caught exception in HttpExecutor, is
            // reported as EXCEPTION.
            notifyError(ErrorCode.EXCEPTION.getCode());
          }
        }
        catch (Exception e)
        {
          // Exceptions from buildRequest, including a null request, or from parse end here as
          // EXCEPTION.
          e.printStackTrace();
          notifyError(ErrorCode.EXCEPTION.getCode());
        }
      }
    });
  }

  public void notifySuccess(final T what)
  {
    Executors.callbackExecutor.execute(new Runnable()
    {
      @Override
      public void run()
      {
        if (future == null || future.isCancelled())
        {
          return;
        }
        if (listener == null)
        {
          return;
        }
        future = null;
        listener.onSuccess(what);
      }
    });
  }

  /**
   * A missing or empty body gives NULL_RESPONSE; a body that parse turns into null gives
   * INVALID_RESPONSE.
   */
  public final Result<T> parseResult(HttpResponse response)
  {
    String body = readBody(response);
    if (TextUtils.isEmpty(body))
    {
      Log.warn(getLogTag(),"response null");
      return Result.error(ErrorCode.NULL_RESPONSE);
    }
    T obj = parse(body);
    if (obj != null)
    {
      return Result.success(obj);
    }
    Log.warn(getLogTag(),"response invalid");
    return Result.error(ErrorCode.INVALID_RESPONSE);
  }

  public abstract T parse(String body);

  public final String readBody(HttpResponse response)
  {
    if (response != null)
    {
      byte[] byteList = StreamUtils.readBytes(response.getStream());
      if (byteList != null)
      {
        // Bytes are decoded with the platform default charset.
        String body = new String(byteList);
        Log.debug(getLogTag(), String.format("HttpResponse: %s", body));
        return body;
      }
    }
    return null;
  }

  public abstract String getEndpoint();

  /**
   * Receives at most one call per run, on the callback executor.
   */
  public static interface Callback<T>
  {
    public void onSuccess(T response);
    public void onError(int code);
  }
}
