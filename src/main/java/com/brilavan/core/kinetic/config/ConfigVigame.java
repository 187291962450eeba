/*
 * Singleton giving the app's screen orientation and a plain splash view built from the app icon.
 */
package com.brilavan.core.kinetic.config;

import android.app.Activity;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.view.View;
import android.widget.ImageView;

import com.brilavan.ad.common.SDKManager;

public class ConfigVigame {
    private static final ConfigVigame instance = new ConfigVigame();

    public static ConfigVigame getInstance() {
        return instance;
    }

    /**
     * The app's orientation as Activity's orientation constants: 0 landscape, 1 portrait.
     */
    public int getScreenOrientation() {
        // Needs SDKManager's Activity to be set first, since getApplication is null before that;
        // any orientation other than landscape, including square and undefined, counts as portrait
        // (1).
        int orientation = SDKManager.getInstance().getApplication().getResources().getConfiguration().orientation;
        return orientation == Configuration.ORIENTATION_LANDSCAPE
                ? ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE : ActivityInfo.SCREEN_ORIENTATION_PORTRAIT;
    }

    /**
     * The app's own splash: its icon in the middle of the screen.
     */
    public View createSplashView(Activity activity, boolean flag) {
        ImageView splashView = new ImageView(activity);
        // CENTER draws the icon at its own size in the middle, without scaling, on an opaque white
        // fill.
        splashView.setScaleType(ImageView.ScaleType.CENTER);
        splashView.setBackgroundColor(0xFFFFFFFF);
        splashView.setImageDrawable(activity.getApplicationInfo().loadIcon(activity.getPackageManager()));
        return splashView;
    }
}
