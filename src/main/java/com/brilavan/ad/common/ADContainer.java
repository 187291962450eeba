/*
 * Wraps one Activity as the place where ads put their views.
 */
package com.brilavan.ad.common;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

/**
 * An ad's place on screen: the content of one Activity.
 */
public class ADContainer {
    private final Activity activity;

    public ADContainer(Activity activity) {
        this.activity = activity;
    }

    public Activity getActivity() {
        return activity;
    }

    public void addADView(View view, String type) {
        // The view becomes the last child of the content frame, so it draws on top of what is
        // already there.
        ViewGroup content = activity.findViewById(android.R.id.content);
        content.addView(view);
    }
}
