package app.download.writer;

import java.io.IOException;

/**
 * Passes blocks to the writer it wraps and reports each written length to the chunk callback.
 */
public class BufferedWriter implements StreamWriter {
    private final ChunkCallback chunkCallback;
    private final StreamWriter writer;

    public BufferedWriter(ChunkCallback chunkCallback, StreamWriter writer) {
        this.chunkCallback = chunkCallback;
        this.writer = writer;
    }

    @Override
    public void write(DataBlock block) throws IOException {
        // The callback comes after the write, so a block whose write throws is never reported.
        writer.write(block);
        chunkCallback.onWritten(block.length);
    }
}
