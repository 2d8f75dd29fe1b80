package com.lanneto.launcher;

import android.view.View;

/**
 * Where a drag starts: told how the drop ended so it can keep or remove its own copy.
 */
public interface DragSource {

    /**
     * The drop ended on the target; success is false when the item went back.
     */
    void onDropCompleted(View target, DropTarget$DragObject dragObject, boolean isFlingToDelete,
            boolean success);
}
