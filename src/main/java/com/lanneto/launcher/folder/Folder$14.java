/*
 * Wraps a deferred onDropCompleted call, capturing the drop target, drag object and the fling and
 * success flags at creation so the folder can replay them later.
 */
package com.lanneto.launcher.folder;

import android.view.View;

import com.lanneto.launcher.DropTarget$DragObject;

final class Folder$14 implements Runnable {
    final Folder this$0;
    final View val$target;
    final DropTarget$DragObject val$d;
    final boolean val$isFlingToDelete;
    final boolean val$success;

    @Override // java.lang.Runnable
    public final void run() {
        this.this$0.onDropCompleted(this.val$target, this.val$d, this.val$isFlingToDelete, this.val$success);
        // Cleared after the call so the folder no longer holds this completed action.
        this.this$0.mDeferredAction = null;
    }

    public Folder$14(Folder folder, View view, DropTarget$DragObject dragObject, boolean z, boolean z2) {
        this.this$0 = folder;
        this.val$target = view;
        this.val$d = dragObject;
        this.val$isFlingToDelete = z;
        this.val$success = z2;
    }
}
