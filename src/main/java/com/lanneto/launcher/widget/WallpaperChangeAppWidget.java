package com.lanneto.launcher.widget;

import android.content.Context;
import android.view.View;

import newer.galaxya.launcher.R;

/**
 * The one-cell one-click wallpaper widget: its layout's root is the WallpaperChangeWidget, whose
 * tap has the launcher change the wallpaper.
 */
public final class WallpaperChangeAppWidget implements CustomAppWidget {
    private final Context context;

    public WallpaperChangeAppWidget(Context context) {
        this.context = context;
    }

    @Override
    public String getLabel() {
        return context.getResources().getString(R.string.wallpaper_change_widget);
    }

    @Override
    public int getPreviewImage() {
        return R.drawable.ic_wallpapers_change;
    }

    @Override
    public int getIcon() {
        return R.drawable.ic_wallpapers_change;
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
        return R.layout.app_custom_wallpaper_change_widget;
    }

    @Override
    public int getResizeMode() {
        return 0;
    }

    @Override
    public void updateTheme(boolean[] useDarkColor, View view) {
    }
}
