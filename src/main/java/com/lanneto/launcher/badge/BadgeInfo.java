package com.lanneto.launcher.badge;

/**
 * The badge of one package: how many notifications it has.
 */
public class BadgeInfo {
    public static final int MAX_COUNT = 999;

    private int mNotificationCount;

    public void setNotificationCount(int count) {
        mNotificationCount = count;
    }

    public int getNotificationCount() {
        return Math.min(mNotificationCount, MAX_COUNT);
    }
}
