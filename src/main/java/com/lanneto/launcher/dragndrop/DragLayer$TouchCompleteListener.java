package com.lanneto.launcher.dragndrop;

/**
 * Told by the drag layer when the touch gesture it saw start has ended (up or cancel).
 */
public interface DragLayer$TouchCompleteListener {
    void onTouchComplete();
}
