/*
 * Adds setters to NativeData so an agent can fill in one ad field by field. data keeps the
 * network's ad object untyped, so callers cast it back to the type they stored.
 */
package com.brilavan.ad.nat;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.View;

import com.brilavan.ad.common.ADParam;

/**
 * NativeData that an agent fills from a network's ad, which it keeps as its data.
 */
public class NativeAdData extends NativeData {
    private Object data;
    private String renderType;

    public NativeAdData(Context context, ADParam adParam) {
        // Only the ADParam is kept here; every other field stays null until its setter runs, as
        // ExampleApp does with the title, desc and big bitmap.
        this.adParam = adParam;
    }

    public Object getData() {
        return data;
    }

    public void setData(Object data) {
        this.data = data;
    }

    public void setAdLogo(Bitmap adLogo) {
        this.adLogo = adLogo;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public void setIconBitmapUrl(String iconUrl) {
        this.iconUrl = iconUrl;
    }

    public void setRenderType(String renderType) {
        this.renderType = renderType;
    }

    public void setMediaView(View mediaView) {
        this.mediaView = mediaView;
    }

    public void setBigBitmap(Bitmap bigBitmap) {
        this.bigBitmap = bigBitmap;
    }
}
