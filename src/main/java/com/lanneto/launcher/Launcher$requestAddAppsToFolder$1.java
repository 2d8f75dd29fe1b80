package com.lanneto.launcher;

import com.lanneto.launcher.folder.Folder2;
import com.lanneto.launcher.util.ComponentKey;

import java.util.ArrayList;
import java.util.List;

/**
 * The answer of the app multi-select overlay opened for a folder: the folder keeps the apps still
 * selected, loses the others and gets the newly selected ones after its last item.
 */
public final class Launcher$requestAddAppsToFolder$1 {
    final Launcher launcher;
    final FolderInfo folderInfo;

    Launcher$requestAddAppsToFolder$1(Launcher launcher, FolderInfo folderInfo) {
        this.launcher = launcher;
        this.folderInfo = folderInfo;
    }

    public final void onComfit(List<AppInfo> selected) {
        ArrayList<ComponentKey> missing = new ArrayList<>();
        for (AppInfo app : selected) {
            missing.add(app.toComponentKey());
        }
        for (ShortcutInfo item : new ArrayList<>(folderInfo.contents)) {
            ComponentKey key = item.getTargetComponent() == null ? null
                    : new ComponentKey(item.getTargetComponent(), item.user);
            if (key != null && !missing.contains(key)) {
                folderInfo.remove(item, false);
                launcher.getModelWriter().deleteItemFromDatabase(item);
            }
            missing.remove(key);
        }
        int rank = folderInfo.contents.size();
        for (AppInfo app : selected) {
            if (missing.contains(app.toComponentKey())) {
                ShortcutInfo item = app.makeShortcut();
                item.rank = rank;
                launcher.getModelWriter().addItemToDatabase(item, folderInfo.id, 0, rank, 0);
                folderInfo.add(item, false);
                rank++;
            }
        }
        // The open folder shows the change.
        Folder2 folder = launcher.getFolder2();
        if (folder.getFolderIsOpen()) {
            folder.initViewWithSetCurrentPage();
        }
    }
}
