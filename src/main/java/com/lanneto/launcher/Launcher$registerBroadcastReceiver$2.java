package com.lanneto.launcher;

/**
 * The launcher's Home key listener, given to its KeyDownManager: a Home press while the
 * launcher is shown closes the drawer and returns the desktop to its default page.
 */
public final class Launcher$registerBroadcastReceiver$2 {
    final Launcher launcher;

    public Launcher$registerBroadcastReceiver$2(Launcher launcher) {
        this.launcher = launcher;
    }

    public final void onHomeDown() {
        launcher.onHomeKeyPressed();
    }
}
