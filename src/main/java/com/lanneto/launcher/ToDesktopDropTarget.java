package com.lanneto.launcher;

/**
 * The "move to desktop" drop target, shown while an item is dragged out of a folder.
 */
public class ToDesktopDropTarget {

    /**
     * A drag source that waits for the move to the desktop before it completes its drop:
     * dropTargetToDesktopEnter when the item is dropped on the target, dropTargetToDesktop with
     * the result once it is placed.
     */
    public interface DropTargetToDesktopCallBack {
        void dropTargetToDesktop(boolean success);

        void dropTargetToDesktopEnter();

        boolean supportsToDesktopDropTarget();
    }
}
