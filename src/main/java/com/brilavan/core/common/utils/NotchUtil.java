/*
 * Screen checks for notch handling: a system-property test and the status bar's height in pixels.
 */
package com.brilavan.core.common.utils;

import android.content.Context;

import java.lang.reflect.Method;

/**
 * Notch checks: Xiaomi phones report a notch through the system property ro.miui.notch.
 */
public class NotchUtil {
    public static boolean hasNotchMi(Context context) {
        try {
            Method getInt = Class.forName("android.os.SystemProperties").getMethod("getInt", String.class, int.class);
            // Read through reflection with a default of 0; only 1 counts, and any failure gives
            // false.
            return (Integer) getInt.invoke(null, "ro.miui.notch", 0) == 1;
        } catch (Exception e) {
            return false;
        }
    }

    public static int getStatusBarHeight(Context context) {
        int resId = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        // getIdentifier gives 0 when the platform has no such dimen, and the height is then 0.
        return resId > 0 ? context.getResources().getDimensionPixelSize(resId) : 0;
    }
}
