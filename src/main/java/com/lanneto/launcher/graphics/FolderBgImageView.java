/*
 * Shows a cached blurred wallpaper behind the full-screen folder, or the default folder background
 * when no blur is cached.
 */
package com.lanneto.launcher.graphics;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.AttributeSet;
import android.widget.ImageView;

import com.lanneto.launcher.color.LauncherPrefs;

import newer.galaxya.launcher.R;

/**
 * The blurred wallpaper behind the full-screen folder. Without a cached blur it shows the
 * default folder background.
 */
public class FolderBgImageView extends ImageView {

    public FolderBgImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Fills the whole view while keeping the image's aspect ratio, cropping what extends past
        // the edges.
        setScaleType(ScaleType.CENTER_CROP);
    }

    @Override
    protected void onAttachedToWindow() {
        // The bitmap is reloaded on every attach, so the view picks up a blur cached since it was
        // last shown.
        super.onAttachedToWindow();
        Bitmap blur = LauncherPrefs.getCacheWallpaperBlur(getContext());
        if (blur == null) {
            blur = BitmapFactory.decodeResource(getResources(), R.drawable.default_folder_bg);
        }
        setImageBitmap(blur);
    }
}
