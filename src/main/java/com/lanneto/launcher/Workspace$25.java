/*
 * Item operator that removes the listeners of every folder icon it visits; it never reports a
 * match.
 */
package com.lanneto.launcher;

import android.view.View;

import com.lanneto.launcher.folder.FolderIcon;

final class Workspace$25 implements Workspace$ItemOperator {
    @Override
    public final boolean evaluate(View view, ItemInfo itemInfo) {
        if (view instanceof FolderIcon) {
            ((FolderIcon) view).removeListeners();
            // Returns false for every view, so all items are visited and none is picked out.
            return false;
        }
        return false;
    }

    public Workspace$25() {
    }
}
