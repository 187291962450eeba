/*
 * Opens a download's output file for buffered writing, reporting an open failure as
 * DownloadException 1053, and closes a stream while discarding any IOException.
 */
package com.ss.android.socialbase.downloader.i;

import app.download.exception.DownloadException;
import com.ss.android.socialbase.downloader.model.DownloadInfo;
import com.ss.android.socialbase.downloader.model.BufferedFileOutput;
import java.io.Closeable;
import java.io.File;
import java.io.IOException;

/**
 * File helpers for downloads.
 */
public class DownloadUtils {

    public static BufferedFileOutput openOutput(DownloadInfo downloadInfo, String savePath, String name, int flushBufferSize) throws DownloadException {
        try {
            // The file is savePath joined with name; a missing folder makes the open throw, which
            // becomes code 1053.
            return new BufferedFileOutput(new File(savePath, name), flushBufferSize);
        } catch (IOException e) {
            throw new DownloadException(1053, e);
        }
    }

    public static void closeQuietly(Closeable closeable) {
        try {
            closeable.close();
        } catch (IOException ignored) {
        }
    }
}
