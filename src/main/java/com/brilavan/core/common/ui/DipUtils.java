/*
 * Converts dp to pixels with rounding: 3 dp at density 1.5 gives 4.5 + 0.5, so 5.
 */
package com.brilavan.core.common.ui;

import android.content.Context;

public class DipUtils {
    public static int dip2px(Context context, float dipValue) {
        return (int) (dipValue * context.getResources().getDisplayMetrics().density + 0.5f);
    }
}
