package com.lanneto.launcher.allapps;

import android.content.Context;

import com.lanneto.launcher.AppInfo;
import com.lanneto.launcher.FolderInfo;
import com.lanneto.launcher.LauncherApplication;
import com.lanneto.launcher.LauncherModel;
import com.lanneto.launcher.ShortcutInfo;
import com.lanneto.launcher.color.LauncherPrefsHelper;
import com.lanneto.launcher.util.ComponentKey;
import com.lanneto.launcher.util.PackageUserKey;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Comparator;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;

import unnamed.AppSortComparator;

/**
 * Drawer app data: apps keyed by component and user, the most-used order, and drawer folders with
 * the apps they contain. Listeners hear about every change.
 */
public final class AllAppsStore {
    private final HashMap<ComponentKey, AppInfo> mComponentToAppMap;
    private final ArrayList<AppInfo> mMostUseApps;
    private final ArrayList mMostPredicts;
    private final HashSet<AppInfo> mDrawerFolderFilterApp;
    private final ArrayList<FolderInfo> mDrawerFolderInfo;
    private final ArrayList mUpdateListeners;
    private final AppInfoComparator appInfoComparator;


    public AllAppsStore() {
        new PackageUserKey(null, null);
        mComponentToAppMap = new HashMap<>();
        mUpdateListeners = new ArrayList();
        new ArrayList();
        mMostUseApps = new ArrayList();
        mMostPredicts = new ArrayList();
        mDrawerFolderInfo = new ArrayList();
        mDrawerFolderFilterApp = new HashSet<>();
        appInfoComparator = new AppInfoComparator(LauncherApplication.getContext());

    }

    // Most used apps come first in their usage order, the rest are sorted by name.
    public static int compareByMostUsedThenName(AllAppsStore allAppsStore, AppInfo appInfo, AppInfo appInfo2) {
        ArrayList<AppInfo> arrayList = allAppsStore.mMostUseApps;
        if (appInfo == null || appInfo2 == null) {
            return -1;
        }
        int indexOf = arrayList.indexOf(appInfo);
        int indexOf2 = arrayList.indexOf(appInfo2);
        // Both apps are in the most-used list, so the earlier index sorts first. For example,
        // indices 2 and 5 give -3.
        if (indexOf >= 0 && indexOf2 >= 0) {
            return indexOf - indexOf2;
        }
        if (indexOf >= 0) {
            return -1;
        }
        if (indexOf2 >= 0) {
            return 1;
        }
        return allAppsStore.appInfoComparator.getAppNameComparator().compare(appInfo, appInfo2);
    }


    /**
     * Runs after adding, removing, setting apps, a most-used change, or a folder refresh.
     */
    private void notifyUpdate() {
        ArrayList arrayList = this.mUpdateListeners;
        int size = arrayList.size();
        for (int i = 0; i < size; i++) {
            ((AllAppsStore$OnUpdateListener) arrayList.get(i)).onAppsUpdated();
        }
    }

    /**
     * Rebuilds the folder list from the model and marks each app matching a shortcut in any drawer
     * folder. Matching compares the component name only, not the user.
     */
    private void updateDrawerFolderInfo(Collection<AppInfo> collection) {
        ArrayList<FolderInfo> arrayList = this.mDrawerFolderInfo;
        arrayList.clear();
        HashSet<AppInfo> hashSet = this.mDrawerFolderFilterApp;
        hashSet.clear();
        ArrayList arrayList2 = new ArrayList();
        for (FolderInfo next : LauncherModel.sBgDataModel.drawerFolders) {
            arrayList.add(next);
            arrayList2.addAll(next.contents);
        }
        for (AppInfo next2 : collection) {
            Iterator it = arrayList2.iterator();
            while (true) {
                if (it.hasNext()) {
                    if (next2.componentName.compareTo(((ShortcutInfo) it.next()).intent.getComponent()) == 0) {
                        hashSet.add(next2);
                        break;
                    }
                } else {
                    break;
                }
            }
        }
    }

    /**
     * An existing key is replaced. One notification covers the whole list.
     */
    public final void addOrUpdateApps(List<AppInfo> list) {
        for (AppInfo next : list) {
            this.mComponentToAppMap.put(next.toComponentKey(), next);
        }
        notifyUpdate();
    }

    public final void addUpdateListener(AllAppsStore$OnUpdateListener allAppsStore$OnUpdateListener) {
        this.mUpdateListeners.add(allAppsStore$OnUpdateListener);
    }

    public final AppInfo getApp(ComponentKey componentKey) {
        return this.mComponentToAppMap.get(componentKey);
    }

    /**
     * A live view of the map: later adds and removes show through.
     */
    public final Collection<AppInfo> getApps() {
        return this.mComponentToAppMap.values();
    }

    public final Comparator<AppInfo> getComparator(Context context) {
        // Mode 1 sorts most-used first, then by name. Mode 2 uses AppSortComparator(0). Any other
        // value, including the default 0, sorts by name.
        int intCustomDefault = LauncherPrefsHelper.getIntCustomDefault(context, 0, "ui_drawer_sort_mode");
        if (intCustomDefault != 1) {
            return intCustomDefault != 2 ? appInfoComparator.getAppNameComparator() : new AppSortComparator(0);
        }
        return (appInfo, appInfo2) -> {
            return AllAppsStore.compareByMostUsedThenName(this, appInfo, appInfo2);
        };
    }

    /**
     * The same set is cleared and refilled on each rebuild, so callers see the update.
     */
    public final HashSet<AppInfo> getDrawerFolderFilterApp() {
        return this.mDrawerFolderFilterApp;
    }

    public final ArrayList<FolderInfo> getDrawerFolderInfo() {
        return this.mDrawerFolderInfo;
    }

    public final void removeApps(ArrayList arrayList) {
        Iterator it = arrayList.iterator();
        while (it.hasNext()) {
            this.mComponentToAppMap.remove(((AppInfo) it.next()).toComponentKey());
        }
        notifyUpdate();
    }

    public final void setApps(ArrayList arrayList) {
        // The folder filter is computed before the apps are added, so listeners called from
        // addOrUpdateApps see both up to date.
        this.mComponentToAppMap.clear();
        updateDrawerFolderInfo(arrayList);
        addOrUpdateApps(arrayList);
    }

    public final void updateDrawerFolderInfoWithRefresh() {
        updateDrawerFolderInfo(this.mComponentToAppMap.values());
        notifyUpdate();
    }

    public final void updateMostApps(ArrayList arrayList) {
        HashMap<ComponentKey, AppInfo> hashMap = this.mComponentToAppMap;
        // Ignored while no apps are loaded. The list is also not remembered, so the same list is
        // applied once apps exist.
        if (hashMap.size() != 0) {
            ArrayList arrayList2 = this.mMostPredicts;
            // An unchanged key list causes no rebuild and no notification.
            if (!arrayList2.equals(arrayList)) {
                ArrayList<AppInfo> arrayList3 = this.mMostUseApps;
                arrayList3.clear();
                Iterator it = arrayList.iterator();
                while (it.hasNext()) {
                    ComponentKey next = (ComponentKey) it.next();
                    // Keys with no loaded app are skipped. mMostPredicts still keeps every key, so
                    // the equality check compares against the raw input.
                    AppInfo appInfo = hashMap.get(new ComponentKey(next.componentName, next.user));
                    if (appInfo != null) {
                        arrayList3.add(appInfo);
                    }
                }
                arrayList2.clear();
                arrayList2.addAll(arrayList);
                notifyUpdate();
            }
        }
    }
}
