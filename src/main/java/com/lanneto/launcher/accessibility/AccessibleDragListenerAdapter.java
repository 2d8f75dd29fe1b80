package com.lanneto.launcher.accessibility;

import android.view.View;
import android.view.ViewGroup;

import com.lanneto.launcher.CellLayout;
import com.lanneto.launcher.DropTarget$DragObject;
import com.lanneto.launcher.Launcher;
import com.lanneto.launcher.dragndrop.DragController;
import com.lanneto.launcher.dragndrop.DragOptions;

/**
 * Turns accessible drag on for the content while an accessibility drag runs, and off again when
 * it ends; it is then no longer a drag listener.
 */
public class AccessibleDragListenerAdapter implements DragController.DragListener {
    private final ViewGroup mViewGroup;

    /** dragType names the kind of content: 1 for a folder's items. */
    public AccessibleDragListenerAdapter(ViewGroup viewGroup, int dragType) {
        mViewGroup = viewGroup;
    }

    @Override
    public void onDragStart(DropTarget$DragObject dragObject, DragOptions options) {
        enableAccessibleDrag(true);
    }

    @Override
    public void onDragEnd() {
        enableAccessibleDrag(false);
        Launcher.getLauncher(mViewGroup.getContext()).getDragController().removeDragListener(this);
    }

    /** While on, the content's views can be reached by the accessibility drag actions. */
    protected void enableAccessibleDrag(boolean enable) {
        mViewGroup.setImportantForAccessibility(enable ? View.IMPORTANT_FOR_ACCESSIBILITY_YES
                : View.IMPORTANT_FOR_ACCESSIBILITY_AUTO);
    }

    /** The same switch for another cell layout that takes part in the drag (the hotseat's). */
    protected void setEnableForLayout(CellLayout layout, boolean enable) {
        layout.setImportantForAccessibility(enable ? View.IMPORTANT_FOR_ACCESSIBILITY_YES
                : View.IMPORTANT_FOR_ACCESSIBILITY_AUTO);
    }
}
