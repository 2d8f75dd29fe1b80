/*
 * Keeps the drawer's apps in a map keyed by ComponentKey and calls the registered listeners after
 * each change. setApps replaces the map and recomputes which apps already sit in drawer folders,
 * while addOrUpdateApps and removeApps edit the map in place. updateMostApps keeps an ordered
 * most-used list, which the sort mode 1 comparator places ahead of name order. Listeners are
 * called in registration order on the calling thread.
 */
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

public final class AllAppsStore {
    /**
     * Keyed by ComponentKey, so adding an app with an existing key replaces the earlier entry.
     */
    private final HashMap<ComponentKey, AppInfo> mComponentToAppMap;
    /**
     * Resolved apps in most-used order; rebuilt by updateMostApps and read by
     * compareByMostUsedThenName.
     */
    private final ArrayList<AppInfo> mMostUseApps;
    /**
     * Last key list passed to updateMostApps, kept so the same list arriving again skips the
     * rebuild.
     */
    private final ArrayList mMostPredicts;
    /**
     * Apps whose component matches a shortcut in a drawer folder; rebuilt by
     * updateDrawerFolderInfo.
     */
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
    public static int compareByMostUsedThenName(AllAppsStore allAppsStore, AppInfo firstApp, AppInfo secondApp) {
        ArrayList<AppInfo> mostUsedApps = allAppsStore.mMostUseApps;
        if (firstApp == null || secondApp == null) {
            return -1;
        }
        // indexOf relies on AppInfo equality; -1 means the app is not in the most-used list.
        int firstIndex = mostUsedApps.indexOf(firstApp);
        int secondIndex = mostUsedApps.indexOf(secondApp);
        if (firstIndex >= 0 && secondIndex >= 0) {
            // For example, indexes 0 and 3 give -3, so the first app sorts ahead.
            return firstIndex - secondIndex;
        }
        if (firstIndex >= 0) {
            return -1;
        }
        if (secondIndex >= 0) {
            return 1;
        }
        return allAppsStore.appInfoComparator.getAppNameComparator().compare(firstApp, secondApp);
    }


    private void notifyUpdate() {
        ArrayList listeners = this.mUpdateListeners;
        int size = listeners.size();
        for (int i = 0; i < size; i++) {
            ((AllAppsStore$OnUpdateListener) listeners.get(i)).onAppsUpdated();
        }
    }

    private void updateDrawerFolderInfo(Collection<AppInfo> apps) {
        ArrayList<FolderInfo> folders = this.mDrawerFolderInfo;
        folders.clear();
        HashSet<AppInfo> filteredApps = this.mDrawerFolderFilterApp;
        filteredApps.clear();
        ArrayList folderShortcuts = new ArrayList();
        // Copies each drawer folder from the background data model and gathers all their shortcuts
        // into one list for matching.
        for (FolderInfo folder : LauncherModel.sBgDataModel.drawerFolders) {
            folders.add(folder);
            folderShortcuts.addAll(folder.contents);
        }
        for (AppInfo app : apps) {
            Iterator it = folderShortcuts.iterator();
            while (true) {
                if (it.hasNext()) {
                    // An app is added as soon as one shortcut's target component equals its
                    // component, and the inner loop then stops.
                    if (app.componentName.compareTo(((ShortcutInfo) it.next()).intent.getComponent()) == 0) {
                        filteredApps.add(app);
                        break;
                    }
                } else {
                    break;
                }
            }
        }
    }

    public final void addOrUpdateApps(List<AppInfo> apps) {
        for (AppInfo app : apps) {
            this.mComponentToAppMap.put(app.toComponentKey(), app);
        }
        // Listeners run once per call, after the whole batch is in the map, even when the list is
        // empty.
        notifyUpdate();
    }

    public final void addUpdateListener(AllAppsStore$OnUpdateListener listener) {
        this.mUpdateListeners.add(listener);
    }

    public final AppInfo getApp(ComponentKey componentKey) {
        return this.mComponentToAppMap.get(componentKey);
    }

    public final Collection<AppInfo> getApps() {
        // Returns the map's live values view, which reflects later changes to the store.
        return this.mComponentToAppMap.values();
    }

    public final Comparator<AppInfo> getComparator(Context context) {
        // Mode 1 puts most-used apps first, mode 2 uses AppSortComparator(0), and 0 or any other
        // value sorts by name.
        int sortMode = LauncherPrefsHelper.getIntCustomDefault(context, 0, "ui_drawer_sort_mode");
        if (sortMode != 1) {
            return sortMode != 2 ? appInfoComparator.getAppNameComparator() : new AppSortComparator(0);
        }
        return (firstApp, secondApp) -> {
            return AllAppsStore.compareByMostUsedThenName(this, firstApp, secondApp);
        };
    }

    public final HashSet<AppInfo> getDrawerFolderFilterApp() {
        return this.mDrawerFolderFilterApp;
    }

    public final ArrayList<FolderInfo> getDrawerFolderInfo() {
        return this.mDrawerFolderInfo;
    }

    public final void removeApps(ArrayList apps) {
        Iterator it = apps.iterator();
        while (it.hasNext()) {
            this.mComponentToAppMap.remove(((AppInfo) it.next()).toComponentKey());
        }
        notifyUpdate();
    }

    public final void setApps(ArrayList apps) {
        // The map is cleared first, so apps missing from the new list are dropped; folder
        // membership is computed from the incoming list before it is inserted.
        this.mComponentToAppMap.clear();
        updateDrawerFolderInfo(apps);
        addOrUpdateApps(apps);
    }

    public final void updateDrawerFolderInfoWithRefresh() {
        updateDrawerFolderInfo(this.mComponentToAppMap.values());
        // Recomputes folder membership against the apps already stored, then notifies, because the
        // map itself does not change here.
        notifyUpdate();
    }

    public final void updateMostApps(ArrayList mostUsedKeys) {
        HashMap<ComponentKey, AppInfo> appsByKey = this.mComponentToAppMap;
        // Does nothing while the store is empty, so keys passed before apps are loaded are not
        // remembered, and a later identical call still rebuilds the list.
        if (appsByKey.size() != 0) {
            ArrayList previousKeys = this.mMostPredicts;
            if (!previousKeys.equals(mostUsedKeys)) {
                ArrayList<AppInfo> mostUsedApps = this.mMostUseApps;
                mostUsedApps.clear();
                Iterator it = mostUsedKeys.iterator();
                while (it.hasNext()) {
                    ComponentKey key = (ComponentKey) it.next();
                    // Looks up each app with a new ComponentKey built from the key's component and
                    // user; keys with no loaded app are skipped.
                    AppInfo app = appsByKey.get(new ComponentKey(key.componentName, key.user));
                    if (app != null) {
                        mostUsedApps.add(app);
                    }
                }
                previousKeys.clear();
                // Stores the requested keys, not only the resolved ones, so the equality check
                // above compares against the caller's last list.
                previousKeys.addAll(mostUsedKeys);
                notifyUpdate();
            }
        }
    }
}
