/*
 * Runnable that finishes a deferred drop. It restores the saved drag info on the workspace,
 * reports the drop as completed, and clears the deferred action.
 */
package com.lanneto.launcher;

import android.view.View;

final class Workspace$24 implements Runnable {
    final CellLayout$CellInfo dragInfo;
    final DropTarget$DragObject dragObject;
    final boolean isFlingToDelete;
    final boolean success;
    final View target;
    final Workspace workspace;

    public Workspace$24(Workspace workspace, CellLayout$CellInfo cellInfo, View view, DropTarget$DragObject draggedObject, boolean flingToDelete, boolean succeeded) {
        this.workspace = workspace;
        this.dragInfo = cellInfo;
        this.target = view;
        this.dragObject = draggedObject;
        this.isFlingToDelete = flingToDelete;
        this.success = succeeded;
    }

    @Override
    public final void run() {
        // The drag info is restored first because onDropCompleted works on the workspace's current
        // drag info.
        Workspace.setDragInfo(this.workspace, this.dragInfo);
        this.workspace.onDropCompleted(this.target, this.dragObject, this.isFlingToDelete, this.success);
        // Cleared last, so the workspace no longer treats a drop as pending once it has been
        // completed.
        this.workspace.mDeferredAction = null;
    }
}
