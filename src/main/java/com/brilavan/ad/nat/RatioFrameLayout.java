/*
 * Derives one side of a FrameLayout from the other, so its content keeps a fixed aspect. Both
 * setters call requestLayout, so the next measure pass uses the new values.
 */
package com.brilavan.ad.nat;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * A FrameLayout that, when its ratio (width / height) is above 0, takes its height from its width
 * in portrait (1) and its width from its height in landscape (0).
 */
public class RatioFrameLayout extends FrameLayout {
    private float ratio;
    /**
     * Defaults to portrait; it takes the same 0 and 1 values that
     * ConfigVigame.getScreenOrientation returns.
     */
    private int screenOrientation = 1;

    public RatioFrameLayout(Context context) {
        super(context);
    }

    public RatioFrameLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setRatio(float ratio) {
        this.ratio = ratio;
        requestLayout();
    }

    public float getRatio() {
        return ratio;
    }

    public void setScreenOrientation(int screenOrientation) {
        this.screenOrientation = screenOrientation;
        requestLayout();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // With ratio 0, the default, or with any orientation other than 0 or 1, the specs pass
        // through unchanged.
        if (ratio > 0) {
            if (screenOrientation == 1) {
                int width = MeasureSpec.getSize(widthMeasureSpec);
                widthMeasureSpec = MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY);
                // Portrait: width 320 with ratio 1.6 gives height 200; the cast drops fractions,
                // so width 321 also gives 200.
                heightMeasureSpec = MeasureSpec.makeMeasureSpec((int) (width / ratio), MeasureSpec.EXACTLY);
            } else if (screenOrientation == 0) {
                int height = MeasureSpec.getSize(heightMeasureSpec);
                // Landscape: height 200 with ratio 1.6 gives width 320; both sides are then
                // EXACTLY, whatever mode the parent asked for.
                widthMeasureSpec = MeasureSpec.makeMeasureSpec((int) (height * ratio), MeasureSpec.EXACTLY);
                heightMeasureSpec = MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY);
            }
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }
}
