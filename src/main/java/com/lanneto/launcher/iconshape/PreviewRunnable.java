/*
 * Background job that rebuilds the preview icons. It clears the shared icon cache and
 * re-initialises the adaptive-icon shadow, then for each preview app looks up its launcher
 * activities for the current user, reloads title and icon from the first one into the AppInfo, and
 * posts an IconPreviewUpdater to rebind that slot.
 */
package com.lanneto.launcher.iconshape;

import android.os.Process;

import com.lanneto.launcher.AppInfo;
import com.lanneto.launcher.LauncherApplication;
import com.lanneto.launcher.compat.LauncherActivityInfoCompat;
import com.lanneto.launcher.compat.LauncherAppsCompat;
import com.lanneto.launcher.icon.AdaptiveIconUtil;

import java.util.List;

final class PreviewRunnable implements Runnable {
    final IconShapeSettingActivity activity;
    /**
     * Set from the UI thread by invalidateIcon; checked before and after each cache load so a
     * replaced job stops early.
     */
    boolean stop;

    public PreviewRunnable(IconShapeSettingActivity activity) {
        this.activity = activity;
        this.stop = false;
    }

    @Override
    public final void run() {
        IconShapeSettingActivity iconShapeSettingActivity = activity;
        iconShapeSettingActivity.iconCache.clear();
        AdaptiveIconUtil.initIconShadow();
        if (iconShapeSettingActivity.iconInfos.size() > 0) {
            for (int i = 0; i < iconShapeSettingActivity.iconInfos.size(); i++) {
                if (stop) {
                    return;
                }
                AppInfo appInfo = (AppInfo) iconShapeSettingActivity.iconInfos.get(i);
                List<LauncherActivityInfoCompat> activityList = LauncherAppsCompat.getInstance(LauncherApplication.getContext()).getActivityList(appInfo.componentName.getPackageName(), Process.myUserHandle());
                if (activityList.size() > 0) {
                    activityList.get(0).getComponentName().toShortString();
                    iconShapeSettingActivity.iconCache.getTitleAndIcon(appInfo, activityList.get(0), false);
                }
                if (stop) {
                    return;
                }
                activity.runOnUiThread(new IconPreviewUpdater(this, i, appInfo));
            }
        }
    }
}
