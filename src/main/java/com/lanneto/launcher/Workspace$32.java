/*
 * Item operator that refreshes items listed in a shared set, in one of two modes; it never reports
 * a match.
 */
package com.lanneto.launcher;

import android.view.View;

import java.util.HashSet;

final class Workspace$32 implements Workspace$ItemOperator {
    public final int mode;
    final HashSet folderIds;

    public Workspace$32(HashSet hashSet, int i) {
        this.mode = i;
        this.folderIds = hashSet;
    }

    @Override
    public final boolean evaluate(View view, ItemInfo itemInfo) {
        int mode = this.mode;
        HashSet hashSet = this.folderIds;
        switch (mode) {
            case 0:
                // Mode 0 expects the set to hold folder ids: the long id is boxed to Long for the
                // lookup, so a folder matches only if its id is in the set.
                if ((itemInfo instanceof FolderInfo) && hashSet.contains(itemInfo.id)) {
                    ((FolderInfo) itemInfo).itemsChanged(false);
                    return false;
                }
                return false;
            // Any other mode expects ItemInfo objects in the set: shortcut icons get their promise
            // state re-applied and pending widget views their state.
            default:
                if ((itemInfo instanceof ShortcutInfo) && (view instanceof BubbleTextView) && hashSet.contains(itemInfo)) {
                    ((BubbleTextView) view).applyPromiseState(false);
                    return false;
                } else if ((view instanceof PendingAppWidgetHostView) && (itemInfo instanceof LauncherAppWidgetInfo) && hashSet.contains(itemInfo)) {
                    ((PendingAppWidgetHostView) view).applyState();
                    return false;
                } else {
                    // Every path returns false, so all items are visited.
                    return false;
                }
        }
    }
}
