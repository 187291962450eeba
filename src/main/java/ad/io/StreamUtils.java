/*
 * Stream helpers: close while ignoring I/O errors, and read a whole stream into a byte array,
 * which NewPictureLoader then decodes.
 */
package ad.io;

import java.io.ByteArrayOutputStream;
import java.io.Closeable;
import java.io.IOException;
import java.io.InputStream;

public final class StreamUtils
{
  private StreamUtils()
  {
  }

  public static void closeQuietly(Closeable closeable)
  {
    if (closeable == null)
    {
      return;
    }
    try
    {
      // Only IOException is swallowed; an unchecked exception from close still propagates.
      closeable.close();
    }
    catch (IOException ignore)
    {
    }
  }

  /**
   * Reads the stream to its end and closes it; gives null for a null stream or a read failure.
   */
  public static byte[] readBytes(InputStream inputStream)
  {
    if (inputStream == null)
    {
      return null;
    }
    try
    {
      ByteArrayOutputStream outputStream = new ByteArrayOutputStream();
      byte[] buffer = new byte[4096];
      int count;
      while ((count = inputStream.read(buffer)) != -1)
      {
        outputStream.write(buffer, 0, count);
      }
      // An empty stream gives an empty array, not null.
      return outputStream.toByteArray();
    }
    catch (IOException e)
    {
      // Bytes read before the failure are dropped.
      return null;
    }
    finally
    {
      // Runs on every path, so callers never close the stream themselves.
      closeQuietly(inputStream);
    }
  }
}
