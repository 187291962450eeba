/*
 * Each request ends in exactly one listener call, made from a task posted to the main thread so
 * listeners can touch views. The worker reads every byte through StreamUtils and decodes them with
 * BitmapFactory; getPictureBitmap hands its URL and listener straight to downPictureBitmap.
 */
package com.brilavan.core.common.img;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import ad.io.StreamUtils;
import ad.util.Executors;

import java.net.URL;

/**
 * Reads a picture from an http or file URL off the main thread, decodes it and answers on the main
 * thread.
 */
public class NewPictureLoader {
    private static final NewPictureLoader instance = new NewPictureLoader();

    public interface PictureBitmapListener {
        void onLoadSuccess(String url, Bitmap bitmap);

        void onLoadFail(String url, String reason);
    }

    public static NewPictureLoader getInstance() {
        return instance;
    }

    public void getPictureBitmap(Context context, String url, int type, PictureBitmapListener listener) {
        downPictureBitmap(context, url, listener);
    }

    public void downPictureBitmap(Context context, final String url, final PictureBitmapListener listener) {
        Executors.taskExecutor.execute(new Runnable() {
            @Override
            public void run() {
                Bitmap bitmap = null;
                // This stays the reason when the bytes were read but did not decode, or when
                // readBytes gave null after a read error.
                String reason = "decode failed";
                try {
                    // readBytes closes the stream.
                    byte[] bytes = StreamUtils.readBytes(new URL(url).openStream());
                    if (bytes != null) {
                        bitmap = BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
                    }
                } catch (Exception e) {
                    // A bad URL or a failed connection lands here, and its exception text becomes
                    // the reason.
                    reason = e.toString();
                }
                // Final copies are needed because the anonymous Runnable below can only capture
                // final locals, and bitmap is reassigned.
                final Bitmap result = bitmap;
                final String failReason = reason;
                Executors.callbackExecutor.execute(new Runnable() {
                    @Override
                    public void run() {
                        if (result != null) {
                            listener.onLoadSuccess(url, result);
                        } else {
                            listener.onLoadFail(url, failReason);
                        }
                    }
                });
            }
        });
    }
}
