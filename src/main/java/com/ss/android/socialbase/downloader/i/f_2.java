package com.ss.android.socialbase.downloader.i;

import app.download.exception.DownloadException;
import com.ss.android.socialbase.downloader.model.DownloadInfo;
import com.ss.android.socialbase.downloader.model.g_2;
import java.io.Closeable;
import java.io.File;
import java.io.IOException;

/**
 * File helpers for downloads.
 */
public class f_2 {

    public static g_2 f(DownloadInfo downloadInfo, String savePath, String name, int flushBufferSize) throws DownloadException {
        try {
            return new g_2(new File(savePath, name), flushBufferSize);
        } catch (IOException e) {
            throw new DownloadException(1053, e);
        }
    }

    public static void D(Closeable closeable) {
        try {
            closeable.close();
        } catch (IOException ignored) {
        }
    }
}
