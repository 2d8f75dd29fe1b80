package com.renmeria.ui;

import android.content.Context;
import android.util.AttributeSet;

import androidx.recyclerview.widget.RecyclerView;

/**
 * The DIY editor's pick list. It shows either the backgrounds ("wallpaper_tab") or a sticker
 * category ("sticker_tab"); switching to another tab starts it from its first entry.
 */
public class ImagePickRecycle extends RecyclerView {
    private String wallpaperTab;

    public ImagePickRecycle(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setWallpaperTab(String tab) {
        if (!tab.equals(wallpaperTab)) {
            scrollToPosition(0);
        }
        wallpaperTab = tab;
    }
}
