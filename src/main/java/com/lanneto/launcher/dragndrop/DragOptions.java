package com.lanneto.launcher.dragndrop;

/**
 * How a drag is started.
 */
public class DragOptions {
    /** Whether the drag comes from the accessibility actions rather than a touch. */
    public boolean isAccessibleDrag = false;
    /** When set, the drag waits until the condition lets it start. */
    public DragOptions$PreDragCondition preDragCondition = null;
}
