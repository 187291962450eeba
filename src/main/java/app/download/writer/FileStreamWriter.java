/*
 * Writes downloaded bytes for one chunk into the download's target file. It opens an output
 * positioned at the chunk's current offset and moves that offset forward as each block is written.
 * It also exposes a BufferedWriter built over this writer and the chunk callback. flush, sync and
 * close all act on that single output.
 */
package app.download.writer;

import app.download.exception.DownloadException;
import app.download.settings.DownloadSettings;
import com.ss.android.socialbase.downloader.i.DownloadUtils;
import com.ss.android.socialbase.downloader.model.BufferedFileOutput;
import com.ss.android.socialbase.downloader.model.DownloadChunk;
import com.ss.android.socialbase.downloader.model.DownloadInfo;
import java.io.IOException;
import java.io.SyncFailedException;

/**
 * @brief 文件流写入器
 * */
public class FileStreamWriter implements StreamWriter{

    private final DownloadChunk chunkInfo;
    private final BufferedFileOutput fileOutput;
    private final StreamWriter bufferedWriter;

    public FileStreamWriter(DownloadInfo downloadInfo, ChunkCallback chunkCallback, DownloadChunk chunkInfo) throws DownloadException {
        this.chunkInfo = chunkInfo;
        // The output is opened before the buffered writer is built, so if opening fails the
        // exception propagates and no writer exists.
        fileOutput = createOutput(downloadInfo, chunkInfo);
        bufferedWriter = new BufferedWriter(chunkCallback, this);
    }

    private BufferedFileOutput createOutput(DownloadInfo downloadInfo, DownloadChunk chunkInfo) throws DownloadException {
        // The flush buffer size comes from this download's settings and defaults to -1 when unset.
        BufferedFileOutput output = DownloadUtils.openOutput(downloadInfo,downloadInfo.getSavePath(),downloadInfo.getName(), DownloadSettings.forId(downloadInfo.getId()).getInt("flush_buffer_size_byte",-1));
        try {
            // Seeking to the current offset resumes where the chunk stopped; on failure the output
            // is closed so it isn't left open.
            output.seek(chunkInfo.getCurrentOffset());
        } catch (IOException e) {
            DownloadUtils.closeQuietly(output);
            throw new DownloadException(1054,e);
        }

        return output;
    }

    public StreamWriter getBufferedWriter() {
        return bufferedWriter;
    }

    @Override
    public void write(DataBlock chunk) throws IOException {
        fileOutput.write(chunk.buffer,0,chunk.length);
        // The offset moves only after the write returns, so a failed write leaves it unchanged;
        // offset 1000 plus a 512-byte block becomes 1512.
        this.chunkInfo.advanceOffset(chunk.length);
    }

    public void flush() throws IOException {
        fileOutput.flush();
    }

    public void sync() throws SyncFailedException {
        fileOutput.sync();
    }

    public void close() {
        // Closes without throwing any error.
        DownloadUtils.closeQuietly(fileOutput);
    }

    public DownloadChunk getChunkInfo() {
        return chunkInfo;
    }
}
