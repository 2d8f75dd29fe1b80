package com.weather.widget;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;

/**
 * Stands in for com.weather.widget.LiuDigtalClock6 of the weather widget library, which is not
 * served. A LiuDigtalClock whose subclass finds its own views in initViews once its layout is
 * inflated, and restyles them in updateStyle: first in white, then on every text colour change.
 */
public class LiuDigtalClock6 extends LiuDigtalClock {

    public LiuDigtalClock6(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews();
        updateStyle(Color.WHITE);
    }

    public void initViews() {
    }

    public void updateStyle(int color) {
    }

    @Override
    public void updateTextColor(int color) {
        super.updateTextColor(color);
        if (isSupportChangeTextColor()) {
            updateStyle(color);
        }
    }
}
