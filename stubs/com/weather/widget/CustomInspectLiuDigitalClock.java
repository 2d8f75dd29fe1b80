package com.weather.widget;

import android.content.Context;
import android.util.AttributeSet;

/**
 * Stands in for com.weather.widget.CustomInspectLiuDigitalClock of the weather widget library,
 * which is not served. The clock with weather of the Samsung weather widgets: the stand-in
 * LiuDigtalClock's time, date and stored weather, recoloured through updateTextColor.
 */
public class CustomInspectLiuDigitalClock extends LiuDigtalClock {
    public CustomInspectLiuDigitalClock(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CustomInspectLiuDigitalClock(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
