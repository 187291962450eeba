/*
 * Exposes one layout id as a constant in this package.
 */
package ad.sdk.res;

import com.brilavan.mediation.ad.manager.R;

public final class LayoutRes {
    public static final int mi_native_splash = R.layout.mi_native_splash;
}
