/*
 * Holds two Folder tasks chosen by kind: kind 0 clears the folder name's hint and notifies the
 * folder, and any other kind replaces the folder on the workspace with its last remaining item.
 * That replacement writes the item's new position to the database, removes the folder, unregisters
 * its icon as a drop target, then adds and focuses the item's view.
 */
package com.lanneto.launcher.folder;

import android.view.View;

import com.lanneto.launcher.DropTarget;
import com.lanneto.launcher.ItemInfo;
import com.lanneto.launcher.Launcher;
import com.lanneto.launcher.ShortcutInfo;
import com.lanneto.launcher.Workspace;
import com.lanneto.launcher.model.ModelWriter;

final class Folder$3 implements Runnable {
    // Selects which of the merged runnables this instance acts as.
    public final int kind;
    final Folder this$0;

    @Override // java.lang.Runnable
    public final void run() {
        View createShortcut;
        int i = this.kind;
        Folder folder = this.this$0;
        switch (i) {
            case 0:
                folder.mFolderName.setHint("");
                Folder.onNameHintCleared(folder);
                return;
            default:
                Launcher launcher = folder.mLauncher;
                int size = folder.mInfo.contents.size();
                // Folders with two or more items are left untouched.
                if (size > 1) {
                    return;
                }
                if (size == 1) {
                    ItemInfo itemInfo = folder.mInfo;
                    launcher.getCellLayout(itemInfo.container, itemInfo.screenId);
                    // The single item is taken out of the contents list and given a view of its
                    // own.
                    ShortcutInfo remove = folder.mInfo.contents.remove(0);
                    createShortcut = launcher.createShortcut$1(remove);
                    ModelWriter modelWriter = launcher.getModelWriter();
                    ItemInfo itemInfo2 = folder.mInfo;
                    // The item takes over the folder's container, screen and cell, so it sits
                    // where the folder was.
                    modelWriter.addOrMoveItemInDatabase(remove, itemInfo2.container, itemInfo2.screenId, itemInfo2.cellX, itemInfo2.cellY);
                } else {
                    // An empty folder is simply removed with nothing put in its place.
                    createShortcut = null;
                }
                launcher.removeItem(folder.mFolderIcon, folder.mInfo, true);
                FolderIcon folderIcon = folder.mFolderIcon;
                // The icon is unregistered from the drag controller only when it implements
                // DropTarget.
                if (folderIcon instanceof DropTarget) {
                    folder.mDragController.removeDropTarget((DropTarget) folderIcon);
                }
                if (createShortcut != null) {
                    Workspace workspace = launcher.mWorkspace;
                    workspace.getClass();
                    // The new view is placed using the folder's info, which holds the same
                    // container, screen and cell written to the database above.
                    workspace.addInScreenFromBind(createShortcut, folder.mInfo);
                    createShortcut.requestFocus();
                    return;
                }
                return;
        }
    }

    public Folder$3(Folder folder, int i) {
        this.kind = i;
        this.this$0 = folder;
    }
}
