/*
 * Wraps the mediation SDK's full-screen interstitial for the ad framework. load fetches an ad and
 * stores it in ads under the param's id. openFullScreen looks the ad up by the same id and shows
 * it on the container's activity. close, or the SDK's close and render-fail callbacks, then
 * destroy the ad and remove its entry, so a stored ad is shown once and a new open for that id
 * needs a new load. Results go back through the ADParam status and event methods.
 */
package ad.agent;

import android.app.Activity;
import android.util.SparseArray;

import com.brilavan.ad.common.ADContainer;
import com.brilavan.ad.common.ADManager;
import com.brilavan.ad.common.ADParam;
import com.brilavan.ad.common.SDKManager;
import com.brilavan.core.common.utils.LogUtil;
import com.brilavan.core.kinetic.config.ConfigVigame;
import com.xiaomi.ad.mediation.MMAdConfig;
import com.xiaomi.ad.mediation.MMAdError;
import com.xiaomi.ad.mediation.fullscreeninterstitial.MMAdFullScreenInterstitial;
import com.xiaomi.ad.mediation.fullscreeninterstitial.MMFullScreenInterstitialAd;

public class FullScreenAgent {
    /**
     * Created on the first load with that call's placement code, then reused by every later load
     * whatever code later params carry.
     */
    private MMAdFullScreenInterstitial interstitialLoader;
    /**
     * Loaded ads keyed by ADParam id; an entry lives from a successful load until a close, a
     * render failure or an explicit close destroys it.
     */
    private SparseArray<MMFullScreenInterstitialAd> ads = new SparseArray<>();
    /**
     * Set when the SDK reports the ad shown; one field serves every open, so it is reset just
     * before each showAd.
     */
    private boolean shown;

    public FullScreenAgent() {
    }

    /**
     * A null param is ignored; otherwise ADManager is told to close the position by name even when
     * no ad was stored for the id.
     */
    public void close(final ADParam param) {
        if (param == null) {
            return;
        }
        param.setStatusClosed();
        // The stored ad is destroyed and dropped, so a later open must load again.
        MMFullScreenInterstitialAd ad = ads.get(param.getId());
        if (ad != null) {
            ad.onDestroy();
            ads.remove(param.getId());
        }
        ADManager.getInstance().closeAD(param.getPositionName());
    }

    public void openFullScreen(final ADParam param, ADContainer container) {
        LogUtil.i("ad-Mi", "MiPlaqueVideoAgent openFullIntersitial,id=" + param.getId());
        final MMFullScreenInterstitialAd ad = ads.get(param.getId());
        Activity curActivity = container.getActivity();
        if(curActivity == null){
            LogUtil.i("ad-Mi", "MiPlaqueVideoAgent activity is null");
            // A missing activity fails with -14 before the stored ad is touched, so the ad stays
            // in ads for a later open.
            param.openFail("-14", "activity is null", "", "");
            return;
        }
        // No entry means load never succeeded for this id, or the ad was already shown or
        // destroyed.
        if (ad == null||container.getActivity()==null) {
            LogUtil.i("ad-Mi", "MiPlaqueVideoAgent MMFullScreenInterstitialAd is null");
            param.openFail("-18", "MMFullScreenInterstitialAd is null", "", "");
            return;
        }
        shown = false;
        ad.setInteractionListener(new MMFullScreenInterstitialAd.FullScreenInterstitialAdInteractionListener() {
            @Override
            public void onAdClicked(MMFullScreenInterstitialAd fullScreenInterstitialAd) {
                LogUtil.i("ad-Mi", "MiPlaqueVideoAgent FullIntersitial clicked");
                param.onClicked();
            }

            @Override
            public void onAdShown(MMFullScreenInterstitialAd fullScreenInterstitialAd) {
                LogUtil.i("ad-Mi", "MiPlaqueVideoAgent FullIntersitial opened,id=" + param.getId());
                shown=true;
                param.onADShow();
            }

            @Override
            public void onAdVideoComplete(MMFullScreenInterstitialAd mmFullScreenInterstitialAd) {
                LogUtil.i("ad-Mi", "MiPlaqueVideoAgent FullIntersitial play complete");
            }

            @Override
            public void onAdVideoSkipped(MMFullScreenInterstitialAd mmFullScreenInterstitialAd) {
                LogUtil.i("ad-Mi", "MiPlaqueVideoAgent FullIntersitial skipped");
            }

            @Override
            public void onAdRenderFail(MMFullScreenInterstitialAd mmFullScreenInterstitialAd, int errorCode, String errorMsg) {
                LogUtil.i("ad-Mi", "MiPlaqueVideoAgent onAdRenderFail errorCode=" + errorCode + ",errorMsg=" + errorMsg);
                // A render failure reports -20 with the SDK code and message, then drops and
                // destroys the ad so it cannot be shown again.
                param.openFail("-20", "", ""+errorCode, errorMsg);
                ads.remove(param.getId());
                mmFullScreenInterstitialAd.onDestroy();
            }

            @Override
            public void onAdClosed(MMFullScreenInterstitialAd fullScreenInterstitialAd) {
                LogUtil.i("ad-Mi", "MiPlaqueVideoAgent FullIntersitial closed");
                // Open success is reported at close time and only if onAdShown ran first; closing
                // an ad that never showed reports only the closed status.
                if(shown) {
                    param.openSuccess();
                }
                param.setStatusClosed();
                ads.remove(param.getId());
                fullScreenInterstitialAd.onDestroy();
            }
        });
        ad.showAd(container.getActivity());
    }

    public boolean isSupported(String... params) {
        return true;
    }

    public void load(final ADParam param) {
        // The loader's onCreate therefore runs once, on the first load.
        if (interstitialLoader == null) {
            interstitialLoader = new MMAdFullScreenInterstitial(SDKManager.getInstance().getApplication(), param.getCode());
            interstitialLoader.onCreate();
        }

        LogUtil.i("ad-Mi", "MiPlaqueVideoAgent loadFullIntersitial,id=" + param.getId());
        Activity curActivity = SDKManager.getInstance().getCurrentActivity();
        MMAdConfig adConfig = new MMAdConfig();
        adConfig.supportDeeplink = true; // 是否支持deeplink拉起第三方应用
        adConfig.setInsertActivity(curActivity); // 传入activity

        int screenOrientation = ConfigVigame.getInstance().getScreenOrientation();
        // Orientation 0 selects landscape, with image and view 1920 wide by 1080 high; any other
        // value swaps them to 1080 by 1920 portrait.
        boolean bHor = screenOrientation == 0;
        if (bHor) {
            adConfig.videoOrientation = MMAdConfig.Orientation.ORIENTATION_HORIZONTAL;
            adConfig.imageHeight = 1080;
            adConfig.imageWidth =1920;
            adConfig.viewWidth = 1920;
            adConfig.viewHeight = 1080;
        } else {
            adConfig.videoOrientation = MMAdConfig.Orientation.ORIENTATION_VERTICAL;
            adConfig.imageHeight = 1920;
            adConfig.imageWidth = 1080;
            adConfig.viewWidth = 1080;
            adConfig.viewHeight = 1920;
        }

        interstitialLoader.load(adConfig, new MMAdFullScreenInterstitial.FullScreenInterstitialAdListener() {
            @Override
            public void onFullScreenInterstitialAdLoaded(MMFullScreenInterstitialAd fsFullScreenInterstitialAd) {
                LogUtil.i("ad-Mi", "MiPlaqueVideoAgent FullIntersitial load success,id=" +  param.getId());
                // The ad is stored before the status calls, so openFullScreen can find it once the
                // param reports success; a second load for the same id replaces the entry.
                ads.put(param.getId(), fsFullScreenInterstitialAd);

                param.onDataLoaded();
                param.setStatusLoadSuccess();
            }

            @Override
            public void onFullScreenInterstitialAdLoadError(MMAdError mmAdError) {
                LogUtil.e("ad-Mi", "MiPlaqueVideoAgent onFullScreenInterstitialAdLoadError errorCode=" + mmAdError.errorCode + ",externalErrorCode=" + mmAdError.externalErrorCode + ",errorMsg=" + mmAdError.errorMessage);
                // Load failure reports -20 with the SDK code and a detail string joining the
                // external code and message; nothing is stored.
                param.setStatusLoadFail("-20", "", ""+mmAdError.errorCode, "externalErrorCode=" + mmAdError.externalErrorCode + ",errorMsg=" + mmAdError.errorMessage);
            }
        });
    }
}
