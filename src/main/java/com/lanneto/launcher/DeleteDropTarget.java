package com.lanneto.launcher;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import com.lanneto.launcher.dragndrop.DragController;
import com.lanneto.launcher.dragndrop.DragOptions;

/**
 * The "Remove" bar at the top of the screen, shown while an item is dragged. An item dropped
 * on it is taken off the desktop and its row deleted.
 */
public class DeleteDropTarget extends TextView implements DropTarget, DragController.DragListener {
    protected final Launcher mLauncher;

    public DeleteDropTarget(Context context, AttributeSet attrs) {
        super(context, attrs);
        mLauncher = Launcher.getLauncher(context);
    }

    /**
     * Removes the item's view from the desktop, the dock or its folder, and its row from the
     * database; a folder's rows go with it.
     */
    public static void removeWorkspaceOrFolderItem(View view, ItemInfo item, Launcher launcher) {
        if (view != null) {
            launcher.getWorkspace().removeWorkspaceItem(view);
        }
        if (item instanceof ShortcutInfo && item.container >= 0) {
            View folderIcon = launcher.getWorkspace().getHomescreenIconByItemId(item.container);
            if (folderIcon != null && folderIcon.getTag() instanceof FolderInfo) {
                ((FolderInfo) folderIcon.getTag()).remove((ShortcutInfo) item, false);
            }
        }
        if (item instanceof FolderInfo) {
            // A folder goes with the apps in it.
            for (ShortcutInfo content : ((FolderInfo) item).contents) {
                launcher.getModelWriter().deleteItemFromDatabase(content);
            }
        }
        launcher.getModelWriter().deleteItemFromDatabase(item);
    }

    @Override
    public void onDragStart(DropTarget$DragObject dragObject, DragOptions options) {
        setVisibility(VISIBLE);
    }

    @Override
    public void onDragEnd() {
        setVisibility(GONE);
        setSelected(false);
    }

    @Override
    public boolean isDropEnabled() {
        return isShown();
    }

    @Override
    public boolean acceptDrop(DropTarget$DragObject dragObject) {
        return dragObject.dragInfo != null && dragObject.dragInfo.id != ItemInfo.NO_ID;
    }

    /** The row goes; the source takes the view away when told the drop succeeded. */
    @Override
    public void onDrop(DropTarget$DragObject dragObject) {
        removeWorkspaceOrFolderItem(null, dragObject.dragInfo, mLauncher);
    }

    @Override
    public void onDragEnter(DropTarget$DragObject dragObject) {
        setSelected(true);
    }

    @Override
    public void onDragOver(DropTarget$DragObject dragObject) {
    }

    @Override
    public void onDragExit(DropTarget$DragObject dragObject) {
        setSelected(false);
    }

    @Override
    public void getHitRectRelativeToDragLayer(Rect outRect) {
        mLauncher.getDragLayer().getDescendantRectRelativeToSelf(this, outRect);
    }
}
