package com.lanneto.launcher.widget;

import android.view.View;

/**
 * A widget built into the launcher rather than served by an AppWidgetProvider. Each one names the
 * layout the desktop inflates for it, its default and minimum cell spans, its resize mode, and the
 * label, preview and icon shown in the widget list; updateTheme recolours its inflated view when
 * the wallpaper's light or dark state changes.
 */
public interface CustomAppWidget {
    String getLabel();

    int getPreviewImage();

    int getIcon();

    int getSpanX();

    int getSpanY();

    int getMinSpanX();

    int getMinSpanY();

    int getWidgetLayout();

    int getResizeMode();

    void updateTheme(boolean[] useDarkColor, View view);
}
