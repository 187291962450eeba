/*
 * Singleton whose closeAD only logs the position name at info level; it takes no other action and
 * changes no state.
 */
package com.brilavan.ad.common;

import com.brilavan.core.common.utils.LogUtil;

public class ADManager {
    private static final ADManager instance = new ADManager();

    public static ADManager getInstance() {
        return instance;
    }

    public void closeAD(String positionName) {
        LogUtil.i("ADManager", "closeAD position=" + positionName);
    }
}
