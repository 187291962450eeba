/*
 * Collects small writes in a byte array and passes them to a read-write RandomAccessFile in one
 * call when the array fills, before a seek, on flush and on close. Writes at least as long as the
 * array bypass it after pending bytes go out, so bytes keep their call order.
 */
package com.ss.android.socialbase.downloader.model;

import java.io.Closeable;
import java.io.File;
import java.io.FileDescriptor;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.io.SyncFailedException;

/**
 * A download's file opened for writing, with writes collected in a buffer before they reach it.
 */
public class BufferedFileOutput implements Closeable {
    private static final int DEFAULT_BUFFER_SIZE = 8192;

    private final RandomAccessFile file;
    private final FileDescriptor fd;
    private final byte[] buffer;
    private int count;

    public BufferedFileOutput(File file, int bufferSize) throws IOException {
        this.file = new RandomAccessFile(file, "rw");
        this.fd = this.file.getFD();
        // A size of zero or less falls back to 8192 bytes.
        this.buffer = new byte[bufferSize > 0 ? bufferSize : DEFAULT_BUFFER_SIZE];
    }

    public void seek(long offset) throws IOException {
        flush();
        file.seek(offset);
    }

    public void write(byte[] b, int off, int len) throws IOException {
        if (len >= buffer.length) {
            flush();
            file.write(b, off, len);
            return;
        }
        // Example: a 10-byte buffer holding 7 can't take 4 more, so the 7 go out first and the 4
        // start the emptied buffer.
        if (len > buffer.length - count) {
            flush();
        }
        System.arraycopy(b, off, buffer, count, len);
        count += len;
    }

    public void flush() throws IOException {
        if (count > 0) {
            file.write(buffer, 0, count);
            count = 0;
        }
    }

    public void sync() throws SyncFailedException {
        // Only bytes already flushed are forced to the device.
        fd.sync();
    }

    @Override
    public void close() throws IOException {
        try {
            flush();
        } finally {
            file.close();
        }
    }
}
