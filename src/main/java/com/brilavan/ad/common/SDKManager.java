/*
 * getLayout and getApplication both read the Activity set last, so setCurrentActivity must run
 * first. Layers are built on first request and rebuilt when the Activity changes.
 */
package com.brilavan.ad.common;

import android.app.Activity;
import android.app.Application;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import java.util.HashMap;
import java.util.Map;

/**
 * Holds the host app's Activity and the layers the SDK draws over its content, one per name.
 */
public class SDKManager {
    private static final SDKManager instance = new SDKManager();
    private Activity currentActivity;
    private final Map<String, RelativeLayout> layouts = new HashMap<>();

    public static SDKManager getInstance() {
        return instance;
    }

    /**
     * The host app hands the SDK the Activity it shows.
     */
    public void setCurrentActivity(Activity activity) {
        currentActivity = activity;
    }

    public Activity getCurrentActivity() {
        return currentActivity;
    }

    public Application getApplication() {
        // Null until an Activity has been set.
        return currentActivity == null ? null : currentActivity.getApplication();
    }

    public RelativeLayout getLayout(String name) {
        RelativeLayout layout = layouts.get(name);
        // A layer made for an earlier Activity fails the context check, so a new one is built on
        // the current Activity and stored in its place.
        if (layout == null || layout.getContext() != currentActivity) {
            layout = new RelativeLayout(currentActivity);
            ViewGroup content = currentActivity.findViewById(android.R.id.content);
            // It is added last and is MATCH_PARENT in both directions, so it covers the whole
            // content frame above the earlier views.
            content.addView(layout, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            layouts.put(name, layout);
        }
        return layout;
    }
}
