/*
 * Exposes one drawable id as a constant in this package.
 */
package ad.sdk.res;

import com.brilavan.mediation.ad.manager.R;

public final class DrawableRes {
    public static final int mi_adlogo = R.drawable.mi_adlogo;
}
