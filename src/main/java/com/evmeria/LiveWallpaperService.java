/*
 * Live wallpaper service that hands out a new ParallaxWallpaperEngine per engine request and keeps
 * the static running flag true from onCreate until onDestroy.
 */
package com.evmeria;

import android.service.wallpaper.WallpaperService;

import unnamed.ParallaxWallpaperEngine;

public class LiveWallpaperService extends WallpaperService {
    /**
     * Read by Wallpaper3dPreview.isLiveWallpaperSet when DebugFlags.useServiceState is on.
     */
    public static boolean running;

    @Override
    public final void onCreate() {
        super.onCreate();
        running = true;
    }

    @Override
    public final Engine onCreateEngine() {
        return new ParallaxWallpaperEngine(this);
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        running = false;
    }
}
