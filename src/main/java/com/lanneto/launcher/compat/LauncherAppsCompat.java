package com.lanneto.launcher.compat;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.os.UserHandle;

import java.util.ArrayList;
import java.util.List;

/**
 * Lists the launchable activities (MAIN + LAUNCHER) of installed apps.
 */
public class LauncherAppsCompat {
    private final PackageManager mPackageManager;

    private LauncherAppsCompat(Context context) {
        mPackageManager = context.getPackageManager();
    }

    /** A lister over the package manager of the context's application. */
    public static LauncherAppsCompat getInstance(Context context) {
        return new LauncherAppsCompat(context.getApplicationContext());
    }

    /** The launchable activities of one package, or of every package when packageName is null. */
    public List<LauncherActivityInfoCompat> getActivityList(String packageName, UserHandle user) {
        Intent intent = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER);
        if (packageName != null) {
            intent.setPackage(packageName);
        }
        List<ResolveInfo> infos = mPackageManager.queryIntentActivities(intent, 0);
        ArrayList<LauncherActivityInfoCompat> result = new ArrayList<>(infos.size());
        for (ResolveInfo info : infos) {
            if (info.activityInfo != null) {
                result.add(new LauncherActivityInfoCompat(mPackageManager, info, user));
            }
        }
        return result;
    }

    /** The launchable activity the intent names, or null when the app is not installed. */
    public LauncherActivityInfoCompat resolveActivity(Intent intent, UserHandle user) {
        if (intent.getComponent() == null) {
            return null;
        }
        for (LauncherActivityInfoCompat info
                : getActivityList(intent.getComponent().getPackageName(), user)) {
            if (info.getComponentName().equals(intent.getComponent())) {
                return info;
            }
        }
        return null;
    }
}
