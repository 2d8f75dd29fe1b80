/*
 * Runnable that decodes the image file at imagePath, scales it to the screen size from
 * WallpaperHelper and sets it as the wallpaper. On API 24 and later it also calls the flag-taking
 * setter with flag 2. It then notifies the wallpaper change and posts a ThemeViewRefresher onto
 * the MineThemeView, so only that refresh runs through the view's queue.
 */
package com.welrovan.theme.store;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.PointF;
import android.os.Build;
import android.view.WindowManager;

import unnamed.ThemeViewRefresher;
import unnamed.WallpaperHelper;

public final class WallpaperApplyTask implements Runnable {

    public final MineThemeView themeView;

    public final String imagePath;

    public WallpaperApplyTask(MineThemeView themeView, String imagePath) {
        this.themeView = themeView;
        this.imagePath = imagePath;
    }

    @Override
    public final void run() {
        String imagePath = this.imagePath;
        MineThemeView themeView = this.themeView;
        Context appContext = themeView.mContext;
        Bitmap wallpaperBitmap = null;
        try {
            wallpaperBitmap = BitmapFactory.decodeFile(imagePath);
        } catch (OutOfMemoryError | Exception error) {
        }
        // A failed decode, OutOfMemoryError included, leaves the bitmap null and ends the task
        // with no wallpaper change and no refresh.
        if (wallpaperBitmap == null) {
            return;
        }
        appContext.getResources();
        WindowManager windowManager = (WindowManager) appContext.getSystemService("window");
        PointF pointF = WallpaperHelper.getScreenSize(windowManager);
        Bitmap bitmap = WallpaperHelper.scaleBitmap(wallpaperBitmap, pointF);
        WallpaperHelper.setWallpaper(appContext, bitmap, pointF);
        if (Build.VERSION.SDK_INT >= 24) {
            WallpaperHelper.setWallpaperWithFlags(appContext, bitmap, pointF, 2);
        }
        WallpaperHelper.notifyWallpaperChanged(appContext);
        themeView.post(new ThemeViewRefresher(themeView, 1));
    }
}
