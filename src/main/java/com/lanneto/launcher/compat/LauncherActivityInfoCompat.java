/*
 * Wraps one activity resolved by the package manager, with the user it was listed for, and answers
 * its name, label, icon, app info and install time by asking that package manager.
 */
package com.lanneto.launcher.compat;

import android.content.ComponentName;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.drawable.Drawable;
import android.os.UserHandle;

/**
 * One launchable activity of an installed app, as the package manager resolved it.
 */
public class LauncherActivityInfoCompat {
    private final PackageManager mPackageManager;
    private final ResolveInfo mResolveInfo;
    /**
     * Only stored and returned by getUser; no lookup below uses it.
     */
    private final UserHandle mUser;

    /**
     * Package-private: LauncherAppsCompat builds these only from entries whose activityInfo is
     * set, so the getters read it without null checks.
     */
    LauncherActivityInfoCompat(PackageManager packageManager, ResolveInfo info, UserHandle user) {
        mPackageManager = packageManager;
        mResolveInfo = info;
        mUser = user;
    }

    /**
     * A new object on each call, so compare with equals, as resolveActivity does.
     */
    public ComponentName getComponentName() {
        return new ComponentName(mResolveInfo.activityInfo.packageName,
                mResolveInfo.activityInfo.name);
    }

    public UserHandle getUser() {
        return mUser;
    }

    public CharSequence getLabel() {
        return mResolveInfo.loadLabel(mPackageManager);
    }

    /** The activity's icon, or the system's default app icon when it has none. */
    public Drawable getIcon() {
        Drawable icon = mResolveInfo.loadIcon(mPackageManager);
        return icon != null ? icon : mPackageManager.getDefaultActivityIcon();
    }

    public ApplicationInfo getApplicationInfo() {
        return mResolveInfo.activityInfo.applicationInfo;
    }

    public long getFirstInstallTime() {
        try {
            // Gives 0 when the package is no longer found, so 0 means no known time.
            return mPackageManager.getPackageInfo(mResolveInfo.activityInfo.packageName, 0)
                    .firstInstallTime;
        } catch (PackageManager.NameNotFoundException e) {
            return 0;
        }
    }
}
