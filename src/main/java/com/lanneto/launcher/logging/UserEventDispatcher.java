package com.lanneto.launcher.logging;

import android.os.SystemClock;

/**
 * Keeps the times that user events are measured from. A container (a folder, the drawer) resets
 * its time when it opens, so its events count from that moment.
 */
public class UserEventDispatcher {
    private long mElapsedContainerMillis = SystemClock.uptimeMillis();

    public void resetElapsedContainerMillis() {
        mElapsedContainerMillis = SystemClock.uptimeMillis();
    }

    /** Milliseconds since the current container was opened. */
    public long getElapsedContainerMillis() {
        return SystemClock.uptimeMillis() - mElapsedContainerMillis;
    }
}
