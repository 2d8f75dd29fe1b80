package com.lanneto.launcher.dragndrop;

import com.lanneto.launcher.DropTarget$DragObject;

/**
 * Holds back the start of a drag until the touch has moved far enough.
 */
public interface DragOptions$PreDragCondition {

    boolean shouldStartDrag(double distanceDragged);

    /** The long press began: the drag waits for shouldStartDrag. */
    void onPreDragStart(DropTarget$DragObject dragObject);

    /** The wait ended: dragStarted is false when the touch was lifted first. */
    void onPreDragEnd(DropTarget$DragObject dragObject, boolean dragStarted);
}
