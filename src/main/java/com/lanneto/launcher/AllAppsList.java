package com.lanneto.launcher;

import java.util.ArrayList;

/**
 * Every launchable app the model knows, as shown in the drawer.
 */
public class AllAppsList {
    public final ArrayList<AppInfo> data = new ArrayList<>(42);

    /** Adds the app unless an app with the same component and user is already listed. */
    public void add(AppInfo info) {
        for (AppInfo existing : data) {
            if (existing.componentName.equals(info.componentName) && existing.user.equals(info.user)) {
                return;
            }
        }
        data.add(info);
    }

    public void clear() {
        data.clear();
    }

    public int size() {
        return data.size();
    }

    public AppInfo get(int index) {
        return data.get(index);
    }
}
