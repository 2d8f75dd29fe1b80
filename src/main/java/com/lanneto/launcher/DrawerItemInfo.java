package com.lanneto.launcher;

import java.util.Comparator;

/**
 * Orders of the drawer's app lists.
 */
public class DrawerItemInfo {
    /** Newest first: by the later of install and update time. */
    public static final Comparator<AppInfo> comparable = (first, second) -> Long.compare(
            Math.max(second.firstInstallTime, second.lastUpdateTime),
            Math.max(first.firstInstallTime, first.lastUpdateTime));
}
