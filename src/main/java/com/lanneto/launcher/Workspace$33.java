/*
 * Item operator that re-applies badges on shortcut icons whose package and user have updated
 * badges. It records the container of each one it updates, and it never reports a match.
 */
package com.lanneto.launcher;

import android.view.View;

import com.lanneto.launcher.util.PackageUserKey;

import java.util.HashSet;
import java.util.Set;

final class Workspace$33 implements Workspace$ItemOperator {
    /**
     * One key object is reused: it is overwritten from each item's info before being checked
     * against the updated badges.
     */
    final PackageUserKey packageUserKey;
    final Set updatedBadges;
    final HashSet folderIds;

    public Workspace$33(PackageUserKey packageUserKey, Set set, HashSet hashSet) {
        this.packageUserKey = packageUserKey;
        this.updatedBadges = set;
        this.folderIds = hashSet;
    }

    @Override
    public final boolean evaluate(View view, ItemInfo itemInfo) {
        // Checks are in order: the shortcut and icon types, then the key refresh, then the set
        // lookup; if the refresh returns false the item is skipped.
        if ((itemInfo instanceof ShortcutInfo) && (view instanceof BubbleTextView) && this.packageUserKey.updateFromItemInfo(itemInfo) && this.updatedBadges.contains(this.packageUserKey)) {
            ((BubbleTextView) view).applyBadgeState(itemInfo, true);
            // The container is added to the caller's set so those folders can be refreshed
            // afterwards; duplicates collapse in the HashSet.
            this.folderIds.add(itemInfo.container);
            return false;
        }
        return false;
    }
}
