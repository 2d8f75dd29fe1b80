/*
 * Pre-drag condition that never lets a drag start; once the item moves past the deep-shortcut
 * threshold it asks the launcher to show the desktop lock dialog instead.
 */
package com.lanneto.launcher;

import android.view.View;

import com.lanneto.launcher.dragndrop.DragOptions$PreDragCondition;

import newer.galaxya.launcher.R;

final class Workspace$16 implements DragOptions$PreDragCondition {
    final View child;
    final Workspace workspace;

    public Workspace$16(Workspace workspace, View view) {
        this.workspace = workspace;
        this.child = view;
    }

    @Override
    public final void onPreDragEnd(DropTarget$DragObject dragObject, boolean dragStarted) {
        // The child is made visible whatever happened, undoing any hiding done when the pre-drag
        // began.
        this.child.setVisibility(View.VISIBLE);
    }

    @Override
    public final void onPreDragStart(DropTarget$DragObject dragObject) {
    }

    @Override
    public final boolean shouldStartDrag(double distanceDragged) {
        Workspace workspace = this.workspace;
        if (distanceDragged > ((double) workspace.getResources().getDimensionPixelSize(R.dimen.deep_shortcuts_start_drag_threshold))) {
            // Because this returns false, the check may be repeated as the distance keeps growing,
            // and each call past the threshold shows the dialog again.
            workspace.mLauncher.showDesktopLockDialog();
            return false;
        }
        return false;
    }
}
