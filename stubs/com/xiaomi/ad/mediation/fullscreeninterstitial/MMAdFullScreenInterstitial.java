/*
 * Stand-in for the ad network's SDK (not the real one): loads full-screen interstitials for a tag
 * id from MMAdNetwork's answers.
 */
package com.xiaomi.ad.mediation.fullscreeninterstitial;

import android.content.Context;

import com.xiaomi.ad.mediation.MMAdConfig;
import com.xiaomi.ad.mediation.MMAdError;
import com.xiaomi.ad.mediation.MMAdNetwork;

public class MMAdFullScreenInterstitial {
    private final String tagId;

    public interface FullScreenInterstitialAdListener {
        void onFullScreenInterstitialAdLoaded(MMFullScreenInterstitialAd ad);

        void onFullScreenInterstitialAdLoadError(MMAdError error);
    }

    public MMAdFullScreenInterstitial(Context context, String tagId) {
        this.tagId = tagId;
    }

    /**
     * The stand-in has nothing to set up.
     */
    public void onCreate() {
    }

    public void load(MMAdConfig config, final FullScreenInterstitialAdListener listener) {
        final Object answer = MMAdNetwork.answerFor(tagId);
        MMAdNetwork.later(new Runnable() {
            @Override
            public void run() {
                if (answer instanceof MMAdError) {
                    listener.onFullScreenInterstitialAdLoadError((MMAdError) answer);
                } else {
                    listener.onFullScreenInterstitialAdLoaded((MMFullScreenInterstitialAd) answer);
                }
            }
        });
    }
}
