package com.lanneto.launcher.model;

import com.lanneto.launcher.FolderInfo;
import com.lanneto.launcher.ItemInfo;
import com.lanneto.launcher.LauncherAppWidgetInfo;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * What the loader read from the desktop database: every item by id, the items placed on the
 * desktop and in the dock, the folders, the widgets and the ids of the desktop pages.
 */
public class BgDataModel {
    public final HashMap<Long, ItemInfo> itemsIdMap = new HashMap<>();
    /** Items whose container is the desktop or the dock. */
    public final ArrayList<ItemInfo> workspaceItems = new ArrayList<>();
    public final ArrayList<LauncherAppWidgetInfo> appWidgets = new ArrayList<>();
    public final HashMap<Long, FolderInfo> folders = new HashMap<>();
    /** Folders shown in the drawer. */
    public final ArrayList<FolderInfo> drawerFolders = new ArrayList<>();
    /** Desktop page ids in order. */
    public final ArrayList<Long> workspaceScreens = new ArrayList<>();

    public synchronized void clear() {
        itemsIdMap.clear();
        workspaceItems.clear();
        appWidgets.clear();
        folders.clear();
        drawerFolders.clear();
        workspaceScreens.clear();
    }

    /** Records a loaded or newly added item under its id and in the lists of its kind. */
    public synchronized void addItem(ItemInfo item) {
        itemsIdMap.put(item.id, item);
        if (item instanceof FolderInfo) {
            folders.put(item.id, (FolderInfo) item);
        }
        if (item instanceof LauncherAppWidgetInfo) {
            appWidgets.add((LauncherAppWidgetInfo) item);
        } else if (item.container < 0) {
            workspaceItems.add(item);
        }
    }

    public synchronized void removeItem(ItemInfo item) {
        itemsIdMap.remove(item.id);
        folders.remove(item.id);
        workspaceItems.remove(item);
        appWidgets.remove(item);
    }
}
