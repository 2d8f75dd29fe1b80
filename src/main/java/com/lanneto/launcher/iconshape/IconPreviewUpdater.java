/*
 * Runs on the UI thread to rebind one preview icon from its reloaded app info, doing nothing once
 * the owning preview job's stop flag is set so a superseded job paints nothing.
 */
package com.lanneto.launcher.iconshape;

import com.lanneto.launcher.AppInfo;

public final class IconPreviewUpdater implements Runnable {
    public final PreviewRunnable owner;
    public final int index;
    public final AppInfo info;

    public IconPreviewUpdater(PreviewRunnable runnable, int index, AppInfo appInfo) {
        this.owner = runnable;
        this.index = index;
        this.info = appInfo;
    }

    @Override
    public final void run() {
        PreviewRunnable runnable = this.owner;
        if (runnable.stop) {
            return;
        }
        runnable.activity.icons.get(this.index).applyFromApplicationInfo(this.info);
    }
}
