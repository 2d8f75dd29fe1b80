/*
 * Provides three small Workspace jobs as one Runnable, chosen by mode. Mode 0 syncs the wallpaper
 * size hint, mode 1 ends the animating-into-place state, and every other mode refreshes the
 * time-tick view.
 */
package com.lanneto.launcher;

import android.app.WallpaperManager;
import android.graphics.Point;

final class Workspace$12 implements Runnable {
    public final int mode;
    final Workspace workspace;

    public Workspace$12(Workspace workspace, int mode) {
        this.mode = mode;
        this.workspace = workspace;
    }

    @Override
    public final void run() {
        int mode = this.mode;
        Workspace workspace = this.workspace;
        switch (mode) {
            case 0:
                WallpaperManager wallpaperManager = workspace.mWallpaperManager;
                try {
                    Point defaultWallpaperSize = LauncherAppState.getIDP(workspace.getContext()).defaultWallpaperSize;
                    // Dimensions are suggested only when width or height differs from the current
                    // desired minimum, so a matching size makes no call.
                    if (defaultWallpaperSize.x != wallpaperManager.getDesiredMinimumWidth() || defaultWallpaperSize.y != wallpaperManager.getDesiredMinimumHeight()) {
                        wallpaperManager.suggestDesiredDimensions(defaultWallpaperSize.x, defaultWallpaperSize.y);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                return;
            case 1:
                // The flag is cleared before child layers are updated, so that update sees the
                // drop animation as finished.
                workspace.mAnimatingViewIntoPlace = false;
                workspace.updateChildrenLayersEnabled(false);
                return;
            default:
                workspace.updateTimeTickView();
                return;
        }
    }
}
