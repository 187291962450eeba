package app.download.writer;

import java.io.IOException;

/**
 * Takes downloaded data one block at a time.
 */
public interface StreamWriter {
    /**
     * Only the block's first length bytes are data, and a failed write throws IOException.
     */
    void write(DataBlock block) throws IOException;
}
