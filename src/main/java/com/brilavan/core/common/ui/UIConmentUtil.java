package com.brilavan.core.common.ui;

import android.view.View;
import android.view.ViewGroup;

public class UIConmentUtil {
    /**
     * Takes the view out of its parent; a null view or one with no parent is left as it is.
     */
    public static void removeView(View view) {
        // A parent that is not a ViewGroup, such as a window's root, is left alone.
        if (view != null && view.getParent() instanceof ViewGroup) {
            ((ViewGroup) view.getParent()).removeView(view);
        }
    }
}
