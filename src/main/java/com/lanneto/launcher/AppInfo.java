package com.lanneto.launcher;

import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.LauncherActivityInfo;
import android.os.UserHandle;

import com.lanneto.launcher.util.ComponentKey;

/**
 * An app of the drawer: one launchable activity of an installed package.
 */
public class AppInfo extends ItemInfoWithIcon {
    /** The intent that starts the activity: MAIN with category LAUNCHER. */
    public Intent intent;
    public ComponentName componentName;
    public long firstInstallTime;
    public long lastUpdateTime;
    public boolean isSystemApp;
    /** Why the app cannot start now, as flags; 0 when it can. */
    public int isDisabled;
    /** The gesture action this entry stands for in the gesture chooser, or -1. */
    public int gestureTag = -1;
    /** Keys of the drawer categories the app is sorted into. */
    public final java.util.ArrayList<String> categoryInfos = new java.util.ArrayList<>();

    public AppInfo() {
        itemType = LauncherSettings.Favorites.ITEM_TYPE_APPLICATION;
    }

    public AppInfo(ComponentName componentName, CharSequence title, UserHandle user, boolean systemApp) {
        this();
        this.componentName = componentName;
        this.title = title;
        this.contentDescription = title;
        this.user = user;
        this.isSystemApp = systemApp;
        this.intent = makeLaunchIntent(componentName);
    }

    public AppInfo(LauncherActivityInfo info, UserHandle user) {
        this(info.getComponentName(), info.getLabel(), user,
                (info.getApplicationInfo().flags & ApplicationInfo.FLAG_SYSTEM) != 0);
        firstInstallTime = info.getFirstInstallTime();
    }

    public AppInfo(AppInfo info) {
        super(info);
        componentName = info.componentName;
        intent = new Intent(info.intent);
        firstInstallTime = info.firstInstallTime;
        lastUpdateTime = info.lastUpdateTime;
        isSystemApp = info.isSystemApp;
        isDisabled = info.isDisabled;
        gestureTag = info.gestureTag;
        categoryInfos.addAll(info.categoryInfos);
    }

    /** Puts the app into the drawer category, once. */
    public void addCategoryKey(String key) {
        if (!categoryInfos.contains(key)) {
            categoryInfos.add(key);
        }
    }

    /** Takes the app out of the drawer category. */
    public void removeCategoryKey(String key) {
        categoryInfos.remove(key);
    }

    public static Intent makeLaunchIntent(ComponentName cn) {
        return new Intent(Intent.ACTION_MAIN)
                .addCategory(Intent.CATEGORY_LAUNCHER)
                .setComponent(cn)
                .setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);
    }

    @Override
    public Intent getIntent() {
        return intent;
    }

    public ComponentKey toComponentKey() {
        return new ComponentKey(componentName, user);
    }

    /** A desktop shortcut that starts this app. */
    public ShortcutInfo makeShortcut() {
        return new ShortcutInfo(this);
    }
}
