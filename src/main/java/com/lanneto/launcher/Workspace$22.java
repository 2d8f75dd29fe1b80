/*
 * Adds a pending item on the workspace after a drop, using the workspace's current target cell and
 * the span of the dropped item.
 */
package com.lanneto.launcher;

final class Workspace$22 implements Runnable {
    final long container;
    final ItemInfo item;
    final PendingAddItemInfo pendingInfo;
    final long screenId;
    final Workspace workspace;

    public Workspace$22(Workspace workspace, PendingAddItemInfo pendingAddItemInfo, long j, long j2, ItemInfo itemInfo) {
        this.workspace = workspace;
        this.pendingInfo = pendingAddItemInfo;
        this.container = j;
        this.screenId = j2;
        this.item = itemInfo;
    }

    @Override
    public final void run() {
        Workspace workspace = this.workspace;
        // Set before the add, so the extra empty screen is kept while the pending item is being
        // placed on it.
        workspace.mDeferRemoveExtraEmptyScreen = true;
        // mTargetCell is read when run() executes, not when this runnable was built, so it holds
        // the cell chosen at that time.
        workspace.mLauncher.addPendingItem(this.pendingInfo, this.container, this.screenId, workspace.mTargetCell, this.item.spanX, this.item.spanY);
    }
}
