/*
 * Declares a Binder interface with no methods beyond asBinder, along with the usual stub and proxy
 * pair. A stub attaches itself under the descriptor string. For a binder living in this process,
 * asInterface hands back the stub directly; any other binder is wrapped in a proxy that only
 * returns the remote binder.
 */
package com.ss.android.socialbase.downloader.cache;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;

/**
 * Binder callback handed to DownloadCache.insertTask.
 */
public interface DownloadListener extends IInterface {

    abstract class DownloadListenerStub extends Binder implements DownloadListener {
        private static final String DESCRIPTOR = "com.ss.android.socialbase.downloader.cache.DownloadListener";

        public DownloadListenerStub() {
            attachInterface(this, DESCRIPTOR);
        }

        public static DownloadListener asInterface(IBinder iBinder) {
            IInterface iin;
            if (iBinder == null) {
                return null;
            }
            // A local object counts only if it was attached under this descriptor and implements
            // the interface.
            iin = iBinder.queryLocalInterface(DESCRIPTOR);
            if (iin != null && (iin instanceof DownloadListener)) {
                return (DownloadListener) iin;
            }
            return new DownloadListenerProxy(iBinder);
        }

        @Override
        public IBinder asBinder() {
            return this;
        }

        public static class DownloadListenerProxy implements DownloadListener {
            public IBinder remote;

            public DownloadListenerProxy(IBinder remote) {
                this.remote = remote;
            }

            @Override
            public IBinder asBinder() {
                return this.remote;
            }
        }
    }
}
