package com.lanneto.launcher;

import android.appwidget.AppWidgetHostView;
import android.content.Context;

/**
 * The desktop's frame around one widget. For a launcher widget it holds the view inflated from
 * the widget's layout as its only child; the resize frame and the widget popup work on it.
 */
public class LauncherAppWidgetHostView extends AppWidgetHostView {

    public LauncherAppWidgetHostView(Context context) {
        super(context);
    }
}
