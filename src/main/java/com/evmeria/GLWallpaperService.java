/*
 * Supplies a live wallpaper service whose engine is a GLWallpaperEngine built with this service.
 */
package com.evmeria;

import android.service.wallpaper.WallpaperService;

import unnamed.GLWallpaperEngine;

public class GLWallpaperService extends WallpaperService {

    @Override
    public Engine onCreateEngine() {
        return new GLWallpaperEngine(this);
    }

}
