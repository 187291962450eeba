/*
 * A TextView drawn as a rounded pill: one GradientDrawable is its background, and the two setters
 * change that same drawable's fill and border.
 */
package com.brilavan.ad.nat;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.TextView;

/**
 * A rounded button with white text: the button colour fills it and the ripples colour rings it.
 */
public class DYButtonView extends TextView {
    private final GradientDrawable background = new GradientDrawable();
    private final int ringWidth;

    public DYButtonView(Context context) {
        this(context, null);
    }

    public DYButtonView(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = getResources().getDisplayMetrics().density;
        // Sizes are in dp scaled by density: at density 2 the ring is 8 px wide and the corners
        // have a 48 px radius, and the int cast drops any fraction.
        ringWidth = (int) (4 * density);
        background.setCornerRadius(24 * density);
        setBackground(background);
        setGravity(Gravity.CENTER);
        setTextColor(Color.WHITE);
    }

    public void setButtonColor(int color) {
        background.setColor(color);
    }

    public void setRipplesColor(int color) {
        background.setStroke(ringWidth, color);
    }
}
