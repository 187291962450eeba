/*
 * Stand-in for the ad network's SDK (not the real one): a full-screen ad, shown as a plain view
 * over the activity with a close control. A destroyed ad fails to render.
 */
package com.xiaomi.ad.mediation.fullscreeninterstitial;

import android.app.Activity;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.xiaomi.ad.mediation.MMAdNetwork;

public class MMFullScreenInterstitialAd {
    private final String content;
    private FullScreenInterstitialAdInteractionListener listener;
    private View adView;
    private boolean destroyed;

    public interface FullScreenInterstitialAdInteractionListener {
        void onAdClicked(MMFullScreenInterstitialAd ad);

        void onAdShown(MMFullScreenInterstitialAd ad);

        void onAdVideoComplete(MMFullScreenInterstitialAd ad);

        void onAdVideoSkipped(MMFullScreenInterstitialAd ad);

        void onAdRenderFail(MMFullScreenInterstitialAd ad, int errorCode, String errorMsg);

        void onAdClosed(MMFullScreenInterstitialAd ad);
    }

    /**
     * An ad whose creative is the given text.
     */
    public MMFullScreenInterstitialAd(String content) {
        this.content = content;
    }

    public void setInteractionListener(FullScreenInterstitialAdInteractionListener listener) {
        this.listener = listener;
    }

    public void showAd(Activity activity) {
        if (destroyed) {
            listener.onAdRenderFail(this, MMAdNetwork.ERROR_RENDER, "ad destroyed");
            return;
        }
        FrameLayout frame = new FrameLayout(activity);
        TextView creative = new TextView(activity);
        creative.setText(content);
        creative.setGravity(Gravity.CENTER);
        creative.setTextColor(Color.WHITE);
        creative.setBackgroundColor(Color.rgb(0x1E, 0x3A, 0x8A));
        creative.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onAdClicked(MMFullScreenInterstitialAd.this);
            }
        });
        frame.addView(creative, new FrameLayout.LayoutParams(-1, -1));
        TextView close = new TextView(activity);
        close.setText("Close");
        close.setTextColor(Color.BLACK);
        close.setBackgroundColor(Color.LTGRAY);
        close.setPadding(24, 12, 24, 12);
        close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                removeAdView();
                listener.onAdClosed(MMFullScreenInterstitialAd.this);
            }
        });
        frame.addView(close, new FrameLayout.LayoutParams(-2, -2, Gravity.TOP | Gravity.RIGHT));
        adView = frame;
        ((ViewGroup) activity.findViewById(android.R.id.content)).addView(frame, new ViewGroup.LayoutParams(-1, -1));
        listener.onAdShown(this);
    }

    public void onDestroy() {
        destroyed = true;
        removeAdView();
    }

    private void removeAdView() {
        if (adView != null && adView.getParent() != null) {
            ((ViewGroup) adView.getParent()).removeView(adView);
        }
    }
}
