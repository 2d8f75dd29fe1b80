/*
 * A fixed 4 by 2 widget whose label, icon, preview and layout all come from app resources.
 */
package com.lanneto.launcher.widget;

import android.content.Context;
import android.view.View;

import newer.galaxya.launcher.R;

public final class ParallaxWallpaperDisplayWidget implements CustomAppWidget {
    private final Context context;

    /**
     * The context is kept only to look up the label string in getLabel.
     */
    public ParallaxWallpaperDisplayWidget(Context context) {
        this.context = context;
    }

    @Override
    public String getLabel() {
        return context.getResources().getString(R.string.wallpaper_parallax_display);
    }

    @Override
    public int getIcon() {
        return R.drawable.weather_update_image;
    }

    /**
     * Minimum spans equal the default spans of 4 and 2, so the widget starts at its smallest size.
     */
    @Override
    public int getMinSpanX() {
        return 4;
    }

    @Override
    public int getMinSpanY() {
        return 2;
    }

    @Override
    public int getPreviewImage() {
        return R.drawable.parallax_wallpaper_widget_preview;
    }

    @Override
    public int getResizeMode() {
        return 0;
    }

    @Override
    public int getSpanX() {
        return 4;
    }

    @Override
    public int getSpanY() {
        return 2;
    }

    @Override
    public int getWidgetLayout() {
        return R.layout.app_custom_paralaxy_wallpaper_display_widget;
    }

    /**
     * Ignores both arguments, so theme changes leave the widget's views unchanged.
     */
    @Override
    public void updateTheme(boolean[] isDark, View rootView) {
    }
}
