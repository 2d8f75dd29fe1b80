package com.tortadex.wallpaper;

import android.service.wallpaper.WallpaperService;

import unnamed.LiveWallpaperEngine;

/**
 * Live effect wallpaper drawn with OpenGL ES. isRunning is set once an engine has finished its
 * setup and cleared when the service is destroyed; the preview screen reads it before applying.
 */
public class GlLiveWallpaperServices extends WallpaperService {
    public static boolean isRunning;

    @Override
    public Engine onCreateEngine() {
        // The service is both the engine's host and the context it reads and registers through.
        return new LiveWallpaperEngine(this, this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        isRunning = false;
    }
}
