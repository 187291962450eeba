/*
 * Stand-in for the ad network's SDK (not the real one): loads feed ads for a tag id from
 * MMAdNetwork's answers.
 */
package com.xiaomi.ad.mediation.feedad;

import android.content.Context;

import com.xiaomi.ad.mediation.MMAdConfig;
import com.xiaomi.ad.mediation.MMAdError;
import com.xiaomi.ad.mediation.MMAdNetwork;

import java.util.List;

public class MMAdFeed {
    private final String tagId;

    public interface FeedAdListener {
        void onFeedAdLoaded(List<MMFeedAd> ads);

        void onFeedAdLoadError(MMAdError error);
    }

    public MMAdFeed(Context context, String tagId) {
        this.tagId = tagId;
    }

    @SuppressWarnings("unchecked")
    public void load(MMAdConfig config, final FeedAdListener listener) {
        final Object answer = MMAdNetwork.answerFor(tagId);
        MMAdNetwork.later(new Runnable() {
            @Override
            public void run() {
                if (answer instanceof MMAdError) {
                    listener.onFeedAdLoadError((MMAdError) answer);
                } else {
                    listener.onFeedAdLoaded((List<MMFeedAd>) answer);
                }
            }
        });
    }
}
