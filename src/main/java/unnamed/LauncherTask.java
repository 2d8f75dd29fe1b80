/*
 * Runs one launcher action chosen by an action code. Codes 0 and 4 call static Launcher tasks.
 * Codes 1 and 5 queue a new LauncherTask on HttpRequestExecutor: 1 queues the wallpaper action 3,
 * and 5 queues the analytics action 2, unless ads are removed. Code 6 resets a theme flag, and any
 * other code makes the tips view clickable.
 */
package unnamed;

import android.view.View;

import com.lanneto.launcher.Launcher;
import com.lanneto.launcher.util.OsUtil;

import newer.galaxya.launcher.R;

public final class LauncherTask implements Runnable {
    public final Launcher launcher;
    public final int action;

    public LauncherTask(int action, Launcher launcher) {
        this.action = action;
        this.launcher = launcher;
    }

    @Override
    public final void run() {
        boolean needRestart = Launcher.mNeedRestart;
        Launcher launcher = this.launcher;
        switch (this.action) {
            case 0:
                Launcher.runStartupTask(launcher);
                return;
            case 1:
                HttpRequestExecutor.execute(new LauncherTask(3, launcher));
                return;
            case 2:
                // The Analytics instance is created lazily. initialized records whether
                // construction succeeded. getInstance(...).load still runs afterwards either way.
                if (Analytics.instance == null) {
                    try {
                        Analytics.instance = new Analytics(launcher);
                        Analytics.initialized = true;
                    } catch (Exception e) {
                        Analytics.initialized = false;
                        e.printStackTrace();
                    }
                }
                Analytics.getInstance(launcher).load(launcher);
                return;
            case 3:
                OsUtil.setWallpaperByResId(R.drawable.wallpaper_recommend, launcher, launcher.getResources());
                return;
            case 4:
                Launcher.runResumeTask(launcher);
                return;
            case 5:
                // The analytics job is queued only when OsUtil.isRemoveAd reports false.
                if (!OsUtil.isRemoveAd(launcher)) {
                    HttpRequestExecutor.execute(new LauncherTask(2, launcher));
                    return;
                }
                return;
            case 6:
                // The theme-change flag is cleared only when the launcher is not being recreated.
                if (!launcher.mRecreate) {
                    Launcher.mNeedChangeThemeBeforeRecreate = false;
                    return;
                }
                return;
            default:
                try {
                    // A missing tips view is ignored, and any exception while enabling clicks is
                    // swallowed.
                    View view = launcher.mPrimeTipsView;
                    if (view == null) {
                        return;
                    }
                    view.setClickable(true);
                    return;
                } catch (Exception ignored) {
                    return;
                }
        }
    }
}
