/*
 * Starts a drag from a pressed workspace item only after it moves past the deep-shortcut
 * threshold. Once the drag begins it closes the quick-action popup and hides the original view; if
 * no drag starts, the view is shown again.
 */
package com.lanneto.launcher;

import android.view.View;

import com.lanneto.launcher.dragndrop.DragOptions$PreDragCondition;

import newer.galaxya.launcher.R;

final class Workspace$15 implements DragOptions$PreDragCondition {
    final View child;
    final Workspace workspace;

    public Workspace$15(Workspace workspace, View view) {
        this.workspace = workspace;
        this.child = view;
    }

    @Override
    public final void onPreDragEnd(DropTarget$DragObject dropTarget$DragObject, boolean dragStarted) {
        View view = this.child;
        // Hiding the child leaves only the drag view on screen; the popup is dismissed first so it
        // does not stay above the dragged item.
        if (dragStarted) {
            Workspace workspace = this.workspace;
            if (Workspace.getQuickAction(workspace) != null) {
                Workspace.getQuickAction(workspace).dismiss();
            }
            view.setVisibility(View.INVISIBLE);
            return;
        }
        if (!dragStarted) {
            view.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public final void onPreDragStart(DropTarget$DragObject dropTarget$DragObject) {
    }

    @Override
    public final boolean shouldStartDrag(double distance) {
        // The distance is compared with the dimension in pixels; moving exactly the threshold does
        // not start a drag.
        return distance > ((double) this.workspace.getResources().getDimensionPixelSize(R.dimen.deep_shortcuts_start_drag_threshold));
    }
}
