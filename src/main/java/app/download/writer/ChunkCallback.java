package app.download.writer;

/**
 * Told how many bytes of a chunk have been written.
 */
public interface ChunkCallback {
    /**
     * BufferedWriter calls this once per written block, with that block's length.
     */
    void onWritten(int length);
}
