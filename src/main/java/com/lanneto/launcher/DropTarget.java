package com.lanneto.launcher;

import android.graphics.Rect;

/**
 * A view that takes dropped items: the desktop pages, the remove target, folders.
 */
public interface DropTarget {

    /** Whether the target takes drops now; a hidden target takes none. */
    boolean isDropEnabled();

    /** Whether the dragged item may be dropped here at the drag's point. */
    boolean acceptDrop(DropTarget$DragObject dragObject);

    void onDrop(DropTarget$DragObject dragObject);

    void onDragEnter(DropTarget$DragObject dragObject);

    void onDragOver(DropTarget$DragObject dragObject);

    void onDragExit(DropTarget$DragObject dragObject);

    /** The target's bounds in the drag layer's coordinates. */
    void getHitRectRelativeToDragLayer(Rect outRect);
}
