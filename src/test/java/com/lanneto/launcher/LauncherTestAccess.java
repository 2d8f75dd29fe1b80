package com.lanneto.launcher;

import org.robolectric.android.controller.ActivityController;

/** Lets tests of other packages start the launcher as LauncherTestSupport does. */
public final class LauncherTestAccess {
    private LauncherTestAccess() {
    }

    public static void resetProcessState() throws Exception {
        LauncherTestSupport.resetProcessState();
    }

    public static ActivityController<Launcher> startLauncherFirstRun() {
        return LauncherTestSupport.startLauncherFirstRun();
    }
}
