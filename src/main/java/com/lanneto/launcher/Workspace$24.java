package com.lanneto.launcher;

import android.view.View;

final class Workspace$24 implements Runnable {
    final CellLayout$CellInfo dragInfo;
    final DropTarget$DragObject dragObject;
    final boolean isFlingToDelete;
    final boolean success;
    final View target;
    final Workspace workspace;

    public Workspace$24(Workspace workspace, CellLayout$CellInfo cellLayout$CellInfo, View view, DropTarget$DragObject dropTarget$DragObject, boolean z, boolean z2) {
        this.workspace = workspace;
        this.dragInfo = cellLayout$CellInfo;
        this.target = view;
        this.dragObject = dropTarget$DragObject;
        this.isFlingToDelete = z;
        this.success = z2;
    }

    @Override
    public final void run() {
        // Workspace.i runs on the drag info before the drop completes.
        Workspace.setDragInfo(this.workspace, this.dragInfo);
        this.workspace.onDropCompleted(this.target, this.dragObject, this.isFlingToDelete, this.success);
        // Cleared after completion, so the workspace no longer holds this action.
        this.workspace.mDeferredAction = null;
    }
}
