/*
 * Runnable posted on MineThemeView that applies the theme at index 1 of mThemeDataList. While the
 * view reports that the theme's wallpaper still needs applying, it sets the wallpaper lock and
 * reposts itself every 500 ms. Once not, it clears the lock, then broadcasts within the app,
 * passes the theme to ThemeManager and moves the applied flag to it. Finally it calls
 * onApplyFinished.
 */
package com.welrovan.theme.store;

import android.content.Context;

import java.util.ArrayList;
import java.util.HashMap;

import unnamed.ThemeInfo;
import unnamed.ThemeManager;

public final class ThemeApplyTask implements Runnable {

    public final MineThemeView themeView;

    public ThemeApplyTask(MineThemeView themeView) {
        this.themeView = themeView;
    }

    @Override
    public final void run() {
        MineThemeView themeView = this.themeView;
        HashMap<String, Integer> itemPosMap = themeView.mApplyMap;
        Context context = themeView.mContext;
        int adTheme = 1;
        ArrayList<ThemeInfo> themes = themeView.mThemeDataList;
        ThemeInfo descriptor = (ThemeInfo) themes.get(adTheme);
        // wait until the pending wallpaper has been applied
        if (themeView.needApplyWallpaper(descriptor.packageName)) {
            MineThemeView.setWallpaperLock(themeView, true);
            themeView.postDelayed(this, 500);
            return;
        }
        MineThemeView.setWallpaperLock(themeView, false);
        try {
            String lastAppliedPkg = themeView.mApplyThemePkg;
            // Nothing is sent or flagged until a previous package is recorded; if it equals this
            // theme's package, only the flags are reset.
            if (lastAppliedPkg != null) {
                if (!lastAppliedPkg.equals(descriptor.packageName)) {
                    android.content.Intent intent = new android.content.Intent(context.getPackageName() + ".ACTION_APPLY_THEME");
                    intent.putExtra("EXTRA_THEME_PKG", descriptor.packageName);
                    intent.putExtra("EXTRA_THEME_NAME", descriptor.name);
                    intent.setPackage(context.getPackageName());
                    context.sendBroadcast(intent);
                    ThemeManager.instance.applyTheme(descriptor);
                }
                // mApplyMap gives the previous package's list position; with no entry adTheme
                // stays 1, so the flag cleared is this same theme's, then set true again.
                if (itemPosMap.get(themeView.mApplyThemePkg) != null) {
                    adTheme = itemPosMap.get(themeView.mApplyThemePkg);
                }
                ThemeInfo lastDescriptor = (ThemeInfo) themes.get(adTheme);
                lastDescriptor.applied = false;
                themeView.mApplyThemePkg = descriptor.packageName;
                descriptor.applied = true;
            }
        } catch (Exception exception) {
        }

        // An Exception thrown in the block above is swallowed, so it still reaches
        // onApplyFinished.
        themeView.onApplyFinished();
    }
}
