package com.lanneto.launcher;

import com.lanneto.launcher.accessibility.DragViewStateAnnouncer;
import com.lanneto.launcher.dragndrop.DragView;

/**
 * One drag in progress: the dragged item, where it came from and the touch point in the drag
 * layer's coordinates.
 */
public class DropTarget$DragObject {
    public int x = -1;
    public int y = -1;
    /** Offset of the touch point from the dragged view's top-left corner. */
    public int xOffset = -1;
    public int yOffset = -1;
    /** Set once the item has been dropped. */
    public boolean dragComplete = false;
    public DragView dragView = null;
    public ItemInfo dragInfo = null;
    public DragSource dragSource = null;
    /** Whether the dragged view stays in the drag layer until the drop's animation ends. */
    public boolean deferDragViewCleanupPostAnimation = true;
    /** Whether the drop was refused, so the item goes back to where it came from. */
    public boolean cancelled = false;
    /** Speaks the drag's moves, for an accessibility drag; else null. */
    public DragViewStateAnnouncer stateAnnouncer = null;

    /**
     * The centre of the dragged view, in the drag layer's coordinates, written into recycle when
     * given.
     */
    public final float[] getVisualCenter(float[] recycle) {
        final float[] res = (recycle == null) ? new float[2] : recycle;
        int left = x - xOffset;
        int top = y - yOffset;
        res[0] = left + dragView.getWidth() / 2f;
        res[1] = top + dragView.getHeight() / 2f;
        return res;
    }
}
