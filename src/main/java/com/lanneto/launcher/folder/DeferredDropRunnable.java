/*
 * Holds the arguments of a drop completion that Folder2 postponed, replays them through
 * onDropCompleted when run, and then empties the folder's pending-action slot.
 */
package com.lanneto.launcher.folder;

import android.view.View;

import com.lanneto.launcher.DropTarget$DragObject;

final class DeferredDropRunnable implements Runnable {

    final boolean isFlingToDelete;
    final boolean success;

    final Folder2 folder;
    final DropTarget$DragObject dragObject;

    final View target;

    public DeferredDropRunnable(Folder2 folder, View target, DropTarget$DragObject dragObject, boolean isFlingToDelete, boolean success) {
        this.folder = folder;
        this.target = target;
        this.dragObject = dragObject;
        this.isFlingToDelete = isFlingToDelete;
        this.success = success;
    }

    @Override
    public final void run() {
        folder.onDropCompleted(target, dragObject, isFlingToDelete, success);
        // The slot is cleared only after the call, so during the replay onDropCompleted still sees
        // a pending action and treats the drop as successful only if the uninstall or to-desktop
        // callback reported success.
        folder.mDeferredAction = null;
    }
}
