package com.lanneto.launcher.widget;

import android.content.Context;

import newer.galaxya.launcher.R;

/**
 * The one-cell one-click wallpaper widget: its layout's root is the WallpaperChangeWidget, whose
 * tap has the launcher change the wallpaper. Sized as the boost widget.
 */
public final class WallpaperChangeAppWidget extends BoostWidget {

    public WallpaperChangeAppWidget(Context context) {
        super(context);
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
    public int getWidgetLayout() {
        return R.layout.app_custom_wallpaper_change_widget;
    }
}
