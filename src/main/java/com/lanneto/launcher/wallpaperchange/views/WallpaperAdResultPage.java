package com.lanneto.launcher.wallpaperchange.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import newer.galaxya.launcher.R;

/**
 * The result page shown once a new wallpaper is set. Its top layout holds the panel with the
 * next, save, cancel and "more" buttons.
 */
public class WallpaperAdResultPage extends FrameLayout {
    public ViewGroup mTopLayout;

    public WallpaperAdResultPage(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        mTopLayout = (ViewGroup) findViewById(R.id.wallpaper_result_top_layout);
    }
}
