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
public class g_2 implements Closeable {
    private static final int DEFAULT_BUFFER_SIZE = 8192;

    private final RandomAccessFile file;
    private final FileDescriptor fd;
    private final byte[] buffer;
    private int count;

    public g_2(File file, int bufferSize) throws IOException {
        this.file = new RandomAccessFile(file, "rw");
        this.fd = this.file.getFD();
        this.buffer = new byte[bufferSize > 0 ? bufferSize : DEFAULT_BUFFER_SIZE];
    }

    public void a(long offset) throws IOException {
        e0();
        file.seek(offset);
    }

    public void z(byte[] b, int off, int len) throws IOException {
        if (len >= buffer.length) {
            e0();
            file.write(b, off, len);
            return;
        }
        if (len > buffer.length - count) {
            e0();
        }
        System.arraycopy(b, off, buffer, count, len);
        count += len;
    }

    public void e0() throws IOException {
        if (count > 0) {
            file.write(buffer, 0, count);
            count = 0;
        }
    }

    public void g0() throws SyncFailedException {
        fd.sync();
    }

    @Override
    public void close() throws IOException {
        try {
            e0();
        } finally {
            file.close();
        }
    }
}
