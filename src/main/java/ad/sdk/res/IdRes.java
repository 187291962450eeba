/*
 * Each constant holds the same int as the same-named id it copies, so code in this package reads
 * the ids through one class; renaming an id in the layouts means renaming it here too.
 */
package ad.sdk.res;

import com.brilavan.mediation.ad.manager.R;

/**
 * The splash's view ids, as aapt numbers them in R.
 */
public final class IdRes {
    public static final int app_title = R.id.app_title;
    public static final int app_desc = R.id.app_desc;
    public static final int app_icon = R.id.app_icon;
    public static final int skip_view = R.id.skip_view;
    public static final int img_pic = R.id.img_pic;
    public static final int media_layout = R.id.media_layout;
    public static final int tv_desc = R.id.tv_desc;
    public static final int tv_title = R.id.tv_title;
    public static final int splash_container = R.id.splash_container;
    public static final int fm_splashview = R.id.fm_splashview;
    public static final int container_view = R.id.container_view;
}
