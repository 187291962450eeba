/*
 * Loads a native feed ad from the mediation SDK and renders it as a full-screen splash with a
 * four-second skip countdown. Two paths share the code. With an ADParam, load stores the ad in ads
 * under the param id, and show later renders it into the caller's container and reports through
 * the param. With no param, the load listeners put the ad in pendingAd and call showCached, which
 * renders into the shared splash layout and reports only through ADParam.splashTrack. The one
 * instance holds the current feed ad, layout, skip view and timer, so one splash is live at a time
 * and closeSplash tears them all down.
 */
package ad.agent;

import android.app.Activity;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.drawable.Drawable;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.brilavan.ad.common.ADContainer;
import com.brilavan.ad.common.ADParam;
import com.brilavan.ad.common.SDKManager;
import com.brilavan.ad.nat.NativeAdData;
import com.brilavan.core.common.ui.UIConmentUtil;
import com.brilavan.core.common.utils.LogUtil;
import com.brilavan.core.common.utils.NotchUtil;
import com.brilavan.core.kinetic.config.ConfigVigame;
import com.xiaomi.ad.mediation.MMAdConfig;
import com.xiaomi.ad.mediation.MMAdError;
import com.xiaomi.ad.mediation.feedad.MMAdFeed;
import com.xiaomi.ad.mediation.feedad.MMFeedAd;

import ad.sdk.res.IdRes;
import ad.sdk.res.LayoutRes;

import java.util.ArrayList;
import java.util.List;

public class NativeSplashAgent  {
    /**
     * The feed ad now on screen; replaced by each createAndShow and destroyed by closeSplash.
     */
    private MMFeedAd feedAd;
    /**
     * Ads loaded on the param path, keyed by param id; written by the load and image listeners in
     * this package.
     */
    SparseArray<NativeAdData> ads = new SparseArray<>();
    private RelativeLayout splashLayout;
    private TextView skipView;
    /**
     * Guards the skip button so repeated taps report success and close only once per splash.
     */
    private boolean skipping;
    private CountDownTimer countDownTimer;
    /**
     * Placeholder view from the config, shown on the cached path until the ad reports shown.
     */
    private View splashView;
    /**
     * Ad waiting on the cached path; the listeners set it right before showCached, and
     * createAndShow clears it when it takes it.
     */
    NativeAdData pendingAd;
    private static NativeSplashAgent instance;

    /**
     * Creates the shared instance on first call and returns it afterwards.
     */
    public static NativeSplashAgent getInstance(){
        if (instance==null){
            instance = new NativeSplashAgent();
        }
        return instance;
    }

    /**
     * Builds the timer but does not start it; onAdShown starts it, so the countdown runs only once
     * the ad is displayed. Any previous timer is cancelled first so only one can fire.
     */
    private void startCountdown(final ADParam ad,long millis) {
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        countDownTimer = new CountDownTimer(millis, 100) {
            public void onTick(long millisUntilFinished) {
                // 倒计时回调
                long curLong = millisUntilFinished/1000;
                if (skipView != null){
                    // The skip button stays hidden from layout setup until this first tick makes
                    // it visible.
                    skipView.setVisibility(View.VISIBLE);
                    skipView.setText("跳过" + (curLong+1) + "s");
                }
            }
            public void onFinish() {
                LogUtil.i("ad-Mi", "MiNativeSplash 开屏倒计时结束");
                // On natural expiry the param path reports open success; the cached path has a
                // null param and reports nothing before closing.
                if (ad != null) {
                    ad.openSuccess();
                }
                closeSplash(ad);
            }

        };
    }

    /**
     * A null param means the cached path, so only pendingAd is cleared; otherwise the param is
     * marked closed and its stored ad dropped. The countdown is stopped, the feed ad destroyed and
     * the layout removed in both cases.
     */
    public void closeSplash(ADParam param) {
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        if (feedAd != null) {
            feedAd.destroy();
        }
        if (param == null) {
            pendingAd = null;
        } else {
            param.setStatusClosed();
            // Only non-negative ids are removed from ads.
            if (param.getId()>=0) {
                ads.remove(param.getId());
            }
        }
        LogUtil.i("ad-Mi", "MiNativeSplash closeSplash");
        UIConmentUtil.removeView(splashLayout);
    }

    public void show(ADParam param,ADContainer container) {
        // The ad itself was stored under the param's id by an earlier load with the same param.
        String insertCode = param.getCode();
        createAndShow(insertCode,param,container);
    }

    /**
     * Shows whatever load left in pendingAd with no param or container, which takes the cached
     * branch in createAndShow.
     */
    public void showCached(String insertCode) {
        createAndShow( insertCode,null,null);
    }

    //预加载
    public void load(final String insertCode,final ADParam param) {
        LogUtil.i("ad-Mi", "MiNativeSplash start load splash code:" + insertCode);
        Activity curActivity = SDKManager.getInstance().getCurrentActivity();
        // A new loader is made for each call, bound to the activity that is current at load time.
        MMAdFeed feedAdLoader = new MMAdFeed(curActivity,insertCode);
        MMAdConfig adConfig = new MMAdConfig();
        // A null param marks the load as cache-only: the listeners then show the ad at once
        // through showCached instead of storing it.
        boolean cacheOnly = param==null;
        feedAdLoader.load(adConfig, new NativeSplashLoadListener(this, cacheOnly, param, curActivity, insertCode));
    }
    public void createAndShow(final String insertCode, final ADParam param,ADContainer container){
        // Cached means there is no param and no container; every report below then goes to
        // splashTrack instead of the param.
        final boolean isCached = (param == null);
        Activity curActivity;
        if(container != null){
            curActivity = container.getActivity();
        }else{
            curActivity = SDKManager.getInstance().getCurrentActivity();
        }
        if (curActivity == null) {
            LogUtil.e("ad-Mi", "MiNativeSplash activity is null");
            if (isCached){
                ADParam.splashTrack("Mi", ADParam.EVENTStatus.LOADFAIL, insertCode);
            }else{
                param.openFail("-14", "activity is null", "", "");
            }
            // closeSplash also runs on this early exit, which clears pendingAd on the cached path
            // or marks the param closed.
            closeSplash(param);
            return;
        }

        NativeAdData addata;
        if (!isCached) {
            addata = ads.get(param.getId());
        } else {
            addata = pendingAd;
            // Clearing pendingAd here means a cached ad is displayed at most once.
            pendingAd = null;
        }

        if(addata==null){
            LogUtil.e("ad-Mi","MiNativeSplash NativeAdData is null");
            if (isCached){
                ADParam.splashTrack("Mi", ADParam.EVENTStatus.LOADFAIL, insertCode);
            }else{
                param.openFail("-10", "NativeAdData is null", "", "");
            }

            closeSplash(param);
            return;
        }
        LogUtil.i("ad-Mi", "MiNativeSplash create natsplash and open");
        skipping = false;
        feedAd = (MMFeedAd) addata.getData();
        // A layout left from an earlier splash is removed before the new one is inflated, since
        // the field holds only one.
        if (splashLayout != null) {
            UIConmentUtil.removeView(splashLayout);
        }
        splashLayout = (RelativeLayout) LayoutInflater.from(curActivity).inflate(LayoutRes.mi_native_splash, null);
        TextView titleText = splashLayout.findViewById(IdRes.app_title);
        TextView descText = splashLayout.findViewById(IdRes.app_desc);
        ImageView iconImage = splashLayout.findViewById(IdRes.app_icon);
        skipView = splashLayout.findViewById(IdRes.skip_view);
        ImageView imageView = splashLayout.findViewById(IdRes.img_pic);
        FrameLayout mediaLayout = splashLayout.findViewById(IdRes.media_layout);
        TextView splashDesc =  splashLayout.findViewById(IdRes.tv_desc);
        TextView splashTitle =  splashLayout.findViewById(IdRes.tv_title);
        LinearLayout splashContainer =  splashLayout.findViewById(IdRes.splash_container);

        // Fills the header with the app's label, version name and icon; a NameNotFoundException is
        // only printed, and the header keeps its layout defaults.
        try {
            PackageManager manager = curActivity.getPackageManager();
            PackageInfo info = manager.getPackageInfo(curActivity.getPackageName(), 0);
            int labelRes = info.applicationInfo.labelRes;
            String appName = curActivity.getResources().getString(labelRes);

            titleText.setText(appName);
            descText.setText(info.versionName);
            Drawable icon = info.applicationInfo.loadIcon(manager);
            iconImage.setImageDrawable(icon);

        }catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        skipView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(skipping){
                    return;
                }else{
                    skipping = true;
                    LogUtil.i("ad-Mi","MiNativeSplash 跳过开屏");
                    // A skip counts as a successful open on the param path.
                    if (!isCached){
                        param.openSuccess();
                    }
                    closeSplash(param);
                }
            }
        });
        splashTitle.setText(!TextUtils.isEmpty(addata.getTitle()) ? addata.getTitle() : "");
        splashDesc.setText(!TextUtils.isEmpty(addata.getDesc()) ? addata.getDesc() : "");

        // 适配刘海屏手机
        if (NotchUtil.hasNotchMi(curActivity)) {
            // On a notched screen the skip button is pushed down by the status bar height so it
            // clears the cutout.
            int statusBarHeight = NotchUtil.getStatusBarHeight(curActivity);
            RelativeLayout.LayoutParams skipLp = (RelativeLayout.LayoutParams) skipView.getLayoutParams();
            skipLp.topMargin += statusBarHeight;
            skipView.setLayoutParams(skipLp);
        }
        skipView.setVisibility(View.GONE);

        if (!isCached) {
            // The param path adds the layout to the caller's container; the cached path adds it to
            // the shared splash root instead.
            container.addADView(splashLayout,"splash");
        } else {
            splashView = ConfigVigame.getInstance().createSplashView(SDKManager.getInstance().getCurrentActivity(), false);
            // With a placeholder present, the ad container is hidden until onAdShown removes the
            // placeholder and reveals it.
            if (splashView != null) {
                FrameLayout fmLayout = splashLayout.findViewById(IdRes.fm_splashview);
                fmLayout.addView(splashView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
                splashLayout.findViewById(IdRes.container_view).setVisibility(View.GONE);
            }

            RelativeLayout root = SDKManager.getInstance().getLayout("splash");
            ViewGroup.LayoutParams lp = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            root.addView(splashLayout, lp);
        }
        // Four seconds; the timer must exist before registerView, because onAdShown calls start on
        // the field.
        startCountdown(param,4000);
        if(addata.getBigBitmap()!=null){
            imageView.setImageBitmap(addata.getBigBitmap());
        }
        if(addata.getMediaView()!=null){
            ViewGroup.LayoutParams mediaLp =  new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            mediaLayout.addView(addata.getMediaView(),mediaLp);
        }
        List<View> clickableInteractionViews = new ArrayList<>();
        // The whole splash layout is registered as the clickable area.
        clickableInteractionViews.add(splashLayout);
        ViewGroup.LayoutParams childLp =  new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        feedAd.registerView(curActivity,splashLayout,splashLayout, clickableInteractionViews,clickableInteractionViews,childLp,new MMFeedAd.FeedAdInteractionListener() {
            @Override
            public void onAdClicked(MMFeedAd mmFeedAd) {
                LogUtil.i("ad-Mi", "MiNativeSplash onAdClicked");
                if (!isCached) {
                    param.onClicked();
                } else {
                    ADParam.splashTrack("Mi", ADParam.EVENTStatus.CLICKED, insertCode);
                }
            }

            @Override
            public void onAdError(MMFeedAd mmFeedAd, MMAdError adError) {
                LogUtil.e("ad-Mi","MiNativeSplash errorCode=" + adError.errorCode + ",externalErrorCode=" + adError.externalErrorCode + ",errorMsg=" + adError.errorMessage);
                // An SDK error after registration reports -20 on the param path or LOADFAIL on the
                // cached path, then closes the splash.
                if (!isCached) {
                    param.openFail("-20", "", "" + adError.errorCode, "externalErrorCode=" + adError.externalErrorCode + ",errorMsg=" + adError.errorMessage);
                } else {
                    ADParam.splashTrack("Mi", ADParam.EVENTStatus.LOADFAIL, insertCode);
                }
                closeSplash(param);
            }

            @Override
            public void onAdShown(MMFeedAd mmFeedAd) {
                LogUtil.i("ad-Mi", "MiNativeSplash onAdShown");
                countDownTimer.start();
                if (!isCached){
                    param.onADShow();
                }else{
                    // The cached path records load success and show together at display time.
                    ADParam.splashTrack("Mi", ADParam.EVENTStatus.LOADSUCC, insertCode);
                    ADParam.splashTrack("Mi", ADParam.EVENTStatus.SHOW, insertCode);
                }

                if (splashView != null) {
                    UIConmentUtil.removeView(splashView);
                }
                splashLayout.findViewById(IdRes.container_view).setVisibility(View.VISIBLE);
            }
        }, new MMFeedAd.FeedAdVideoListener() {
            @Override
            public void onVideoLoaded(int duration) {
            }

            @Override
            public void onVideoStart() {

            }

            @Override
            public void onVideoPause() {

            }

            @Override
            public void onVideoResume() {

            }

            @Override
            public void onVideoError(MMAdError mmAdError) {

            }

            @Override
            public void onVideoCompleted() {

            }

            @Override
            public void onProgressUpdate(long current, long duration) {

            }
        });
    }
}
