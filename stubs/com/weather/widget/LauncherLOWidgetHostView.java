package com.weather.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * Stands in for com.weather.widget.LauncherLOWidgetHostView of the weather widget library, which
 * is not served. The base of the launcher's own widget views that build their content from a
 * widget id: the launcher hands the id in through setAppWidget, and getTitle names the widget.
 */
public class LauncherLOWidgetHostView extends FrameLayout {
    private int mAppWidgetId = -1;

    public LauncherLOWidgetHostView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public String getTitle() {
        return "";
    }

    public void setAppWidget(int appWidgetId) {
        mAppWidgetId = appWidgetId;
    }

    public int getAppWidgetId() {
        return mAppWidgetId;
    }
}
