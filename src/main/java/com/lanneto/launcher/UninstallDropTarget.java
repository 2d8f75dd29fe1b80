package com.lanneto.launcher;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.util.AttributeSet;

import com.lanneto.launcher.dragndrop.DragOptions;

/**
 * The "Uninstall" bar at the top of the screen, shown while an app is dragged. An app dropped on
 * it is handed to the system's uninstaller; its icon goes back to its place. Hiding, highlighting
 * and hit testing are the remove bar's.
 */
public class UninstallDropTarget extends DeleteDropTarget {

    /**
     * A drag source that completes its drop only once the uninstaller has answered: first
     * deferCompleteDropAfterUninstallActivity, then onDragObjectRemoved with the result.
     */
    public interface DropTargetSource {
        void deferCompleteDropAfterUninstallActivity();

        void onDragObjectRemoved(boolean success);
    }

    public UninstallDropTarget(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** The app the item starts, when it is an app; else null. */
    private static ComponentName getUninstallTarget(ItemInfo item) {
        if (item instanceof ShortcutInfo
                && item.itemType == LauncherSettings.Favorites.ITEM_TYPE_APPLICATION) {
            return item.getTargetComponent();
        }
        return null;
    }

    /** Shown only for apps. */
    @Override
    public void onDragStart(DropTarget$DragObject dragObject, DragOptions options) {
        setVisibility(getUninstallTarget(dragObject.dragInfo) != null ? VISIBLE : GONE);
    }

    @Override
    public boolean acceptDrop(DropTarget$DragObject dragObject) {
        return getUninstallTarget(dragObject.dragInfo) != null;
    }

    /** Starts the uninstaller for the app's package. */
    @Override
    public void onDrop(DropTarget$DragObject dragObject) {
        ComponentName component = getUninstallTarget(dragObject.dragInfo);
        Intent intent = new Intent(Intent.ACTION_DELETE,
                Uri.fromParts("package", component.getPackageName(), component.getClassName()))
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS);
        mLauncher.startActivity(intent);
        dragObject.cancelled = true;
    }
}
