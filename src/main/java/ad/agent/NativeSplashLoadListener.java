/*
 * Receives the feed load result for NativeSplashAgent and turns the first returned ad into a
 * NativeAdData with title, description, logo and the media to show. Failures go to the param's
 * load status or, when cacheOnly, to splashTrack. When a picture URL exists, completion is left to
 * NativeSplashImageListener; otherwise the load completes here.
 */
package ad.agent;

import android.app.Activity;
import android.graphics.drawable.BitmapDrawable;
import android.text.TextUtils;
import android.view.View;

import com.brilavan.ad.common.ADParam;
import com.brilavan.ad.common.SDKManager;
import com.brilavan.ad.nat.NativeAdData;
import com.brilavan.core.common.img.NewPictureLoader;
import com.brilavan.core.common.utils.LogUtil;
import com.xiaomi.ad.mediation.MMAdError;
import com.xiaomi.ad.mediation.MMAdImage;
import com.xiaomi.ad.mediation.feedad.MMAdFeed;
import com.xiaomi.ad.mediation.feedad.MMFeedAd;

import ad.sdk.res.DrawableRes;

import java.util.ArrayList;
import java.util.List;

class NativeSplashLoadListener implements MMAdFeed.FeedAdListener {
    /**
     * NativeSplashImageListener reads these fields directly to finish the load.
     */
    final NativeSplashAgent agent;
    final boolean cacheOnly;
    final ADParam param;
    final Activity activity;
    final String code;

    NativeSplashLoadListener(NativeSplashAgent agent, boolean cacheOnly, ADParam param, Activity activity, String code) {
        this.agent = agent;
        this.cacheOnly = cacheOnly;
        this.param = param;
        this.activity = activity;
        this.code = code;
    }

    @Override
    public void onFeedAdLoadError(MMAdError mmAdError) {
        LogUtil.e("ad-Mi", "MiNativeSplash load failed,errorCode=" + mmAdError.errorCode + ",externalErrorCode=" + mmAdError.externalErrorCode + ",errorMsg=" + mmAdError.errorMessage);
        if (!cacheOnly) {
            param.setStatusLoadFail("-20", "", "" + mmAdError.errorCode, "externalErrorCode=" + mmAdError.externalErrorCode + ",errorMsg=" + mmAdError.errorMessage);
        } else {
            ADParam.splashTrack("Mi", ADParam.EVENTStatus.LOADFAIL, code);
        }
    }

    @Override
    public void onFeedAdLoaded(List<MMFeedAd> list) {
        // An empty list or a null first entry fails with -11; only the first ad is ever used.
        if (list == null || list.size() <= 0 || list.get(0) == null) {
            if (!cacheOnly) {
                param.setStatusLoadFail("-11", "MMFeedAd list is null", "", "");
            } else {
                ADParam.splashTrack("Mi", ADParam.EVENTStatus.LOADFAIL, code);
            }
            LogUtil.e("ad-Mi", "MiNativeSplash MMFeedAd list is null");
            return;
        }
        if (!cacheOnly) {
            param.onDataLoaded();
        }
        MMFeedAd addata = list.get(0);
        NativeAdData adData = new NativeAdData(SDKManager.getInstance().getApplication(), param);
        adData.setData(addata);
        // When the SDK gives no logo, the bundled logo drawable is used, read through the
        // load-time activity.
        adData.setAdLogo(addata.getAdLogo() == null ? ((BitmapDrawable) activity.getResources().getDrawable(DrawableRes.mi_adlogo)).getBitmap() : addata.getAdLogo());
        adData.setTitle(addata.getTitle());
        adData.setDesc(addata.getDescription());
        adData.setIconBitmapUrl(addata.getIcon().getUrl());
        adData.setRenderType("SignleImg");

        List<String> imgUrls = new ArrayList<>();
        List<MMAdImage> images = addata.getImageList();
        // Only non-empty image URLs are kept, in SDK order.
        for (MMAdImage img : images) {
            if (!TextUtils.isEmpty(img.getUrl())) {
                imgUrls.add(img.getUrl());
            }
        }
        final View mediaView = addata.getVideoView(activity);
        // The ad is rejected with -12 only if it has no image URL, no icon URL and no video view
        // at all.
        if (imgUrls.size() == 0 && TextUtils.isEmpty(addata.getIcon().getUrl()) && mediaView == null) {
            if (!cacheOnly) {
                param.setStatusLoadFail("-12", "image data is null", "", "");
            } else {
                ADParam.splashTrack("Mi", ADParam.EVENTStatus.LOADDATAFAIL, code);
                ADParam.splashTrack("Mi", ADParam.EVENTStatus.LOADFAIL, code);
            }
            LogUtil.e("ad-Mi", "MiNativeSplash image data is null");
            return;
        }

        String imgUrl;
        // The first image URL wins, with the icon URL as fallback: images ["", b] give b, and no
        // images give the icon.
        if (imgUrls.size() > 0) {
            imgUrl = imgUrls.get(0);
        } else {
            imgUrl = addata.getIcon().getUrl();
        }
        // A video view switches the render type to video and is kept even when a picture is also
        // loaded.
        if (mediaView != null) {
            adData.setMediaView(mediaView);
            adData.setRenderType("video");
        }
        if (!TextUtils.isEmpty(imgUrl)) {
            NewPictureLoader.getInstance().getPictureBitmap(activity, imgUrl, 0, new NativeSplashImageListener(this, adData, mediaView));
        } else {
            // Reaching here with an empty URL implies the video view is present, since the check
            // above would otherwise have rejected the ad, so the load completes without a picture.
            if (!cacheOnly) {
                param.setStatusLoadSuccess();
                agent.ads.put(param.getId(), adData);
            } else {
                agent.pendingAd = adData;
                agent.showCached(code);
            }

        }
    }
}
