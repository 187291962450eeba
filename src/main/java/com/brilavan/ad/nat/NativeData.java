/*
 * Holds one native ad's texts, images, views and ADParam behind getters, with protected fields
 * that subclasses such as NativeAdData fill in. registerView links the ad's views to its ADParam:
 * a tap on any listed view adds "clicked" to that ADParam's history. DownloadListener declares
 * callbacks for download progress, failure, completion and install.
 */
package com.brilavan.ad.nat;

import android.graphics.Bitmap;
import android.view.View;
import android.view.ViewGroup;

import com.brilavan.ad.common.ADParam;

import java.util.List;

/**
 * One native ad's data, as its views read it.
 */
public class NativeData {
    protected ADParam adParam;
    protected String title;
    protected String desc;
    protected String iconUrl;
    protected List<String> imageList;
    protected String buttonText;
    protected String adSource;
    protected Bitmap adLogo;
    protected Bitmap bigBitmap;
    protected View mediaView;
    protected DownloadListener downloadListener;

    public interface DownloadListener {
        void downloadActive(int percent);

        void downloadFailed(int totalBytes, String fileName);

        void downloadFinished();

        void appInstalled();
    }

    public ADParam getADParam() {
        return adParam;
    }

    public String getTitle() {
        return title;
    }

    public String getDesc() {
        return desc;
    }

    public String getIconUrl() {
        return iconUrl;
    }

    public List<String> getImageList() {
        return imageList;
    }

    public String getButtonText() {
        return buttonText;
    }

    public String getAdSource() {
        return adSource;
    }

    public Bitmap getAdLogo() {
        return adLogo;
    }

    public Bitmap getBigBitmap() {
        return bigBitmap;
    }

    public View getMediaView() {
        return mediaView;
    }

    public void setDownloadListener(DownloadListener downloadListener) {
        this.downloadListener = downloadListener;
    }

    /**
     * The listed views become the ad's clickable views: a tap on one is a click on the ad.
     */
    public void registerView(ViewGroup container, List<View> clickViews, ViewGroup.LayoutParams layoutParams) {
        // An empty list registers nothing.
        for (View view : clickViews) {
            // Each call replaces any click listener the view already had, and a tap needs adParam
            // to be set, as NativeAdData's constructor does.
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    adParam.onClicked();
                }
            });
        }
    }
}
