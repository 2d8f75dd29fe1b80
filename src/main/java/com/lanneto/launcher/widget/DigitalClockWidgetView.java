package com.lanneto.launcher.widget;

import android.content.Context;
import android.text.format.DateFormat;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import java.util.Date;

/**
 * Digital clock widget: on each time broadcast it shows the current time, in the user's 12 or
 * 24 hour format, as its content description and redraws.
 */
public class DigitalClockWidgetView extends FrameLayout {

    public DigitalClockWidgetView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public static void refreshTime(DigitalClockWidgetView view) {
        view.setContentDescription(DateFormat.getTimeFormat(view.getContext()).format(new Date()));
        view.invalidate();
    }
}
