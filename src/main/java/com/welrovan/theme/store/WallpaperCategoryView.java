/*
 * Feeds CategoryTabView the wallpapers that WpaperConfigService has saved, keyed by each
 * wallpaper's own category, with rows labelled by name and a tap opening the chosen wallpaper's
 * preview.
 */
package com.welrovan.theme.store;

import android.content.Context;
import android.content.Intent;
import android.util.AttributeSet;

import com.welrovan.theme.store.config.WpaperConfigService;

import java.util.List;

import unnamed.WallpaperItem;

/**
 * The online wallpapers by category (see CategoryTabView); a tap on a wallpaper opens its preview
 * (WallpaperSetActivity) with the wallpaper under "wallpaper_data".
 */
public class WallpaperCategoryView extends CategoryTabView<WallpaperItem> {

    public WallpaperCategoryView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    List<WallpaperItem> loadItems() {
        return WpaperConfigService.loadWallpapers(getContext());
    }

    @Override
    String categoryOf(WallpaperItem wallpaper) {
        return wallpaper.category;
    }

    @Override
    CharSequence rowText(WallpaperItem wallpaper) {
        // Only the bare name is shown; no applied mark is added, unlike the theme rows.
        return wallpaper.name;
    }

    @Override
    void open(WallpaperItem wallpaper) {
        // The preview is named by a class string, so renaming that activity breaks this only at
        // run time.
        Intent intent = new Intent().setClassName(getContext(), "com.welrovan.theme.store.WallpaperSetActivity");
        intent.putExtra("wallpaper_data", wallpaper);
        getContext().startActivity(intent);
    }
}
