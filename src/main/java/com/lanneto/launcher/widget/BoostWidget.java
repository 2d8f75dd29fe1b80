/*
 * Describes the one-cell boost widget to the launcher: CustomAppWidgetLoader builds it through the
 * (Context) constructor and reads its label, spans and layout from these getters.
 */
package com.lanneto.launcher.widget;

import android.content.Context;
import android.view.View;

import newer.galaxya.launcher.R;

/**
 * The one-cell memory-boost widget: an icon-sized ring of the used memory (ClearViewIconCircle)
 * that frees memory when tapped. The layout's root is the ClearViewIconCircle.
 */
public class BoostWidget implements CustomAppWidget {
    /**
     * Package-visible so WallpaperChangeAppWidget, in the same package, can read its own label
     * string through it.
     */
    final Context context;

    public BoostWidget(Context context) {
        this.context = context;
    }

    @Override
    public String getLabel() {
        return context.getResources().getString(R.string.boost);
    }

    @Override
    public int getPreviewImage() {
        return R.drawable.weather_update_image;
    }

    @Override
    public int getIcon() {
        return R.drawable.weather_update_image;
    }

    @Override
    public int getSpanX() {
        return 1;
    }

    @Override
    public int getSpanY() {
        return 1;
    }

    @Override
    public int getMinSpanX() {
        return 1;
    }

    @Override
    public int getMinSpanY() {
        return 1;
    }

    @Override
    public int getWidgetLayout() {
        return R.layout.app_custom_boost_widget;
    }

    @Override
    public int getResizeMode() {
        // As in ComposeWidget, zero gives no resize frame; WallpaperChangeAppWidget inherits this
        // and the 1x1 spans.
        return 0;
    }

    /**
     * Left empty, so the widget keeps its colours when the wallpaper turns light or dark.
     */
    @Override
    public void updateTheme(boolean[] useDarkColor, View view) {
    }
}
