package com.lanneto.launcher.badge;

import com.lanneto.launcher.util.PackageUserKey;

/**
 * The badge of one package: how many notifications it has.
 */
public class BadgeInfo {
    public static final int MAX_COUNT = 999;

    private final PackageUserKey mPackageUserKey;
    private int mNotificationCount;

    public BadgeInfo(PackageUserKey packageUserKey) {
        mPackageUserKey = packageUserKey;
    }

    public PackageUserKey getPackageUserKey() {
        return mPackageUserKey;
    }

    public void setNotificationCount(int count) {
        mNotificationCount = count;
    }

    public int getNotificationCount() {
        return Math.min(mNotificationCount, MAX_COUNT);
    }
}
