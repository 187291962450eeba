/*
 * Finishes a splash load once the cover picture has been fetched or has failed. It hands the ad on
 * the same way NativeSplashLoadListener does for ads without a picture: stored in the agent's ads
 * on the param path, or put in pendingAd and shown at once through showCached on the cached path.
 */
package ad.agent;

import android.graphics.Bitmap;
import android.view.View;

import com.brilavan.ad.common.ADParam;
import com.brilavan.ad.nat.NativeAdData;
import com.brilavan.core.common.img.NewPictureLoader;
import com.brilavan.core.common.utils.LogUtil;

class NativeSplashImageListener implements NewPictureLoader.PictureBitmapListener {
    final NativeSplashLoadListener listener;
    final NativeAdData adData;
    final View mediaView;

    NativeSplashImageListener(NativeSplashLoadListener listener, NativeAdData adData, View mediaView) {
        this.listener = listener;
        this.adData = adData;
        this.mediaView = mediaView;
    }

    @Override
    public void onLoadFail(String url, String reason) {
        // A failed picture is tolerated when the ad has a video view, which can fill the media
        // area; an ad without one fails with -11.
        if (mediaView != null) {
            LogUtil.e("ad-Mi", "MiNativeSplash load image failed, mediaview is ready");
            if (!listener.cacheOnly) {
                listener.param.setStatusLoadSuccess();
                listener.agent.ads.put(listener.param.getId(), adData);
            } else {
                listener.agent.pendingAd = adData;
                listener.agent.showCached(listener.code);
            }
        } else {
            LogUtil.e("ad-Mi", "MiNativeSplash load image failed");
            if (!listener.cacheOnly) {
                listener.param.setStatusLoadFail("-11", "load image failed", "", "");
            } else {
                ADParam.splashTrack("Mi", ADParam.EVENTStatus.LOADFAIL, listener.code);
            }
        }
    }

    @Override
    public void onLoadSuccess(String url, Bitmap bmp) {
        // The bitmap becomes the splash's main image in createAndShow.
        adData.setBigBitmap(bmp);
        if (!listener.cacheOnly) {
            LogUtil.i("ad-Mi", "MiNativeSplash 加载图片成功");
            listener.param.setStatusLoadSuccess();
            listener.agent.ads.put(listener.param.getId(), adData);
        } else {
            listener.agent.pendingAd = adData;
            ADParam.splashTrack("Mi", ADParam.EVENTStatus.LOADSUCC, listener.code);
            listener.agent.showCached(listener.code);
        }
    }

}
