package app.download.writer;

/**
 * Downloaded bytes: the first {@code length} bytes of {@code buffer}.
 */
public class DataBlock {
    public final byte[] buffer;
    /**
     * Bytes of buffer past length are not data, so readers use length, not buffer.length.
     */
    public final int length;

    public DataBlock(byte[] buffer, int length) {
        this.buffer = buffer;
        this.length = length;
    }
}
