/*
 * Describes one row of the all-apps adapter. AlphabeticalAppsList creates these while rebuilding,
 * fills in the position, view type and app, folder or section data, and later sets rowIndex and
 * rowAppIndex during grid layout.
 */
package com.lanneto.launcher.allapps;

import com.lanneto.launcher.AppInfo;
import com.lanneto.launcher.FolderInfo;

import unnamed.AdapterSection;

public final class AlphabeticalAppsList$AdapterItem {
    public AppInfo appInfo;
    public int appIndex;
    public FolderInfo folderInfo;
    public AdapterSection sectionInfo;
    public int sectionAppIndex;
    public String sectionName;
    public int viewType;
    public int position;
    public int rowIndex;
    public int rowAppIndex;

    /**
     * The index fields start at -1, so items that are not apps, such as headers and dividers, keep
     * -1 rather than a real app index.
     */
    public AlphabeticalAppsList$AdapterItem() {
        this.sectionName = null;
        this.sectionInfo = null;
        this.appInfo = null;
        this.appIndex = -1;
        this.sectionAppIndex = -1;
        this.folderInfo = null;
    }

    /**
     * Builds an app item with view type 2. Callers may overwrite the type afterwards, as the
     * pinned and predicted sections do.
     */
    public static AlphabeticalAppsList$AdapterItem asApp(int pos, String sectionName, AppInfo appInfo, int appIndex, AdapterSection sectionInfo, int sectionAppIndex) {
        AlphabeticalAppsList$AdapterItem item = new AlphabeticalAppsList$AdapterItem();
        item.viewType = 2;
        item.position = pos;
        item.sectionName = sectionName;
        item.appInfo = appInfo;
        item.appIndex = appIndex;
        item.sectionInfo = sectionInfo;
        item.sectionAppIndex = sectionAppIndex;
        return item;
    }
}
