/*
 * SSLSocketFactory wrapper that limits every SSL socket it creates to TLSv1.1 and TLSv1.2. create
 * builds the delegate from a TLS SSLContext with default settings. Each createSocket overload asks
 * the delegate for a socket and passes it through enableTls before returning it, while the
 * cipher-suite queries go straight to the delegate. HttpExecutor installs a new instance on each
 * HTTPS connection.
 */
package ad.http;

import java.io.IOException;
import java.net.InetAddress;
import java.net.Socket;
import java.security.KeyManagementException;
import java.security.NoSuchAlgorithmException;

import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocket;
import javax.net.ssl.SSLSocketFactory;

public class TlsSocketFactory extends SSLSocketFactory
{
  public SSLSocketFactory delegate;

  public TlsSocketFactory(SSLSocketFactory delegate)
  {
    this.delegate = delegate;
  }

  public static TlsSocketFactory create()
  {
    try
    {
      SSLContext sslContext = SSLContext.getInstance("TLS");
      // Null key managers, trust managers and random source select the platform defaults, so
      // certificate checks stay the system's usual ones.
      sslContext.init(
              null,
              null,
              null);
      return new TlsSocketFactory(sslContext.getSocketFactory());
    }
    catch (NoSuchAlgorithmException e)
    {
      e.printStackTrace();
    }
    catch (KeyManagementException e)
    {
      e.printStackTrace();
    }
    // Null tells HttpExecutor to keep the connection's default factory.
    return null;
  }

  public final Socket enableTls(Socket socket)
  {
    // Sockets that are not SSLSocket pass through unchanged. setEnabledProtocols replaces the
    // whole list, so no other TLS version is offered, even one the platform supports.
    if (socket != null && (socket instanceof SSLSocket))
    {
      ((SSLSocket) socket).setEnabledProtocols(new String[]{"TLSv1.1", "TLSv1.2"});
    }
    return socket;
  }

  @Override
  public Socket createSocket() throws IOException
  {
    Socket socket = delegate.createSocket();
    return enableTls(socket);
  }

  @Override
  public Socket createSocket(String host, int port) throws IOException
  {
    Socket socket = delegate.createSocket(host, port);
    return enableTls(socket);
  }

  @Override
  public Socket createSocket(String host, int port, InetAddress localHost, int localPort) throws IOException
  {
    Socket socket = delegate.createSocket(host, port, localHost, localPort);
    return enableTls(socket);
  }

  @Override
  public Socket createSocket(InetAddress host, int port) throws IOException
  {
    Socket socket = delegate.createSocket(host, port);
    return enableTls(socket);
  }

  @Override
  public Socket createSocket(InetAddress address, int port, InetAddress localAddress, int localPort) throws IOException
  {
    Socket socket = delegate.createSocket(address, port, localAddress, localPort);
    return enableTls(socket);
  }

  /**
   * Layers TLS over the existing socket s; the wrapped socket gets the same protocol limit.
   */
  @Override
  public Socket createSocket(Socket s, String host, int port, boolean autoClose) throws IOException
  {
    Socket socket = delegate.createSocket(s, host, port, autoClose);
    return enableTls(socket);
  }

  @Override
  public String[] getDefaultCipherSuites()
  {
    return delegate.getDefaultCipherSuites();
  }

  @Override
  public String[] getSupportedCipherSuites()
  {
    return delegate.getSupportedCipherSuites();
  }

}
