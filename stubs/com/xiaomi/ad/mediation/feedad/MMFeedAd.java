/*
 * Stand-in for the ad network's SDK (not the real one): one feed ad. registerView makes the given
 * views clickable and reports the ad shown, or an error for an ad that was destroyed.
 */
package com.xiaomi.ad.mediation.feedad;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.xiaomi.ad.mediation.MMAdError;
import com.xiaomi.ad.mediation.MMAdImage;
import com.xiaomi.ad.mediation.MMAdNetwork;

import java.util.ArrayList;
import java.util.List;

public class MMFeedAd {
    private final String title;
    private final String description;
    private final MMAdImage icon;
    private final List<MMAdImage> imageList = new ArrayList<>();
    private final Bitmap adLogo;
    private final boolean video;
    private boolean destroyed;

    public interface FeedAdInteractionListener {
        void onAdClicked(MMFeedAd ad);

        void onAdError(MMFeedAd ad, MMAdError error);

        void onAdShown(MMFeedAd ad);
    }

    public interface FeedAdVideoListener {
        void onVideoLoaded(int duration);

        void onVideoStart();

        void onVideoPause();

        void onVideoResume();

        void onVideoError(MMAdError error);

        void onVideoCompleted();

        void onProgressUpdate(long current, long duration);
    }

    public MMFeedAd(String title, String description, String iconUrl, List<String> imageUrls, Bitmap adLogo, boolean video) {
        this.title = title;
        this.description = description;
        this.icon = new MMAdImage(iconUrl);
        for (String url : imageUrls) {
            imageList.add(new MMAdImage(url));
        }
        this.adLogo = adLogo;
        this.video = video;
    }

    public String getTitle() {
        return title;
    }

    public String getDescription() {
        return description;
    }

    public MMAdImage getIcon() {
        return icon;
    }

    public List<MMAdImage> getImageList() {
        return imageList;
    }

    public Bitmap getAdLogo() {
        return adLogo;
    }

    /**
     * A video ad's player view (a plain black box here); null for an ad with no video.
     */
    public View getVideoView(Context context) {
        if (!video) {
            return null;
        }
        View videoView = new FrameLayout(context);
        videoView.setBackgroundColor(0xFF000000);
        return videoView;
    }

    public void registerView(Context context, ViewGroup container, View customView, List<View> clickViews,
                             List<View> creativeViews, ViewGroup.LayoutParams layoutParams,
                             final FeedAdInteractionListener listener, FeedAdVideoListener videoListener) {
        for (View view : clickViews) {
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    listener.onAdClicked(MMFeedAd.this);
                }
            });
        }
        final boolean destroyedBefore = destroyed;
        MMAdNetwork.later(new Runnable() {
            @Override
            public void run() {
                if (destroyedBefore) {
                    listener.onAdError(MMFeedAd.this, new MMAdError(MMAdNetwork.ERROR_RENDER, "", "ad destroyed"));
                } else if (!destroyed) {
                    listener.onAdShown(MMFeedAd.this);
                }
            }
        });
    }

    public void destroy() {
        destroyed = true;
    }
}
