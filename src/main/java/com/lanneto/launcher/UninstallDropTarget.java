package com.lanneto.launcher;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.graphics.Rect;
import android.net.Uri;
import android.util.AttributeSet;
import android.widget.TextView;

import com.lanneto.launcher.dragndrop.DragController;
import com.lanneto.launcher.dragndrop.DragOptions;

/**
 * The "Uninstall" bar at the top of the screen, shown while an app is dragged. An app dropped on
 * it is handed to the system's uninstaller; its icon goes back to its place.
 */
public class UninstallDropTarget extends TextView implements DropTarget, DragController.DragListener {
    private final Launcher mLauncher;

    public UninstallDropTarget(Context context, AttributeSet attrs) {
        super(context, attrs);
        mLauncher = Launcher.getLauncher(context);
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
