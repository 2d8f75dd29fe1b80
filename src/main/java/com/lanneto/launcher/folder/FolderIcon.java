package com.lanneto.launcher.folder;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.lanneto.launcher.AppInfo;
import com.lanneto.launcher.DropTarget$DragObject;
import com.lanneto.launcher.FolderInfo;
import com.lanneto.launcher.Launcher;
import com.lanneto.launcher.ShortcutInfo;
import com.lanneto.launcher.dragndrop.DragLayer;
import com.lanneto.launcher.views.PreviewImageView;

/**
 * The icon of a folder on the desktop or in the dock. It follows its folder's items and title.
 */
public class FolderIcon extends FrameLayout implements FolderInfo.FolderListener {
    private FolderInfo mInfo;
    private final PreviewItemManager mPreviewItemManager = new PreviewItemManager(this);
    private PreviewImageView mPreviewImage;

    public FolderIcon(Context context) {
        super(context);
    }

    public FolderIcon(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void applyFolderInfo(FolderInfo info) {
        removeListeners();
        mInfo = info;
        setTag(info);
        info.addListener(this);
        setContentDescription(info.title);
    }

    /**
     * A picture of this icon laid over it in the drag layer, at the icon's place; a folder opening
     * out of the icon or closing into it animates the picture. Its owner takes it away.
     */
    public PreviewImageView getPreviewImage() {
        DragLayer dragLayer = Launcher.getLauncher(getContext()).getDragLayer();
        if (mPreviewImage == null) {
            mPreviewImage = new PreviewImageView(getContext(), null);
        }
        mPreviewImage.copy(this);
        mPreviewImage.removeFromParent();
        Rect rect = new Rect();
        dragLayer.getDescendantRectRelativeToSelf(this, rect);
        DragLayer.LayoutParams lp = new DragLayer.LayoutParams(getMeasuredWidth(), getMeasuredHeight());
        lp.customPosition = true;
        lp.x = rect.left;
        lp.y = rect.top;
        dragLayer.addView(mPreviewImage, lp);
        return mPreviewImage;
    }

    /** This icon draws no circle left behind while its folder is open: there is none to clear. */
    public void clearLeaveBehindIfExists() {
    }

    /** The dragged item goes (back) into this folder, at the cell it holds, and is saved there. */
    public void onDrop(DropTarget$DragObject dragObject) {
        ShortcutInfo item = dragObject.dragInfo instanceof AppInfo
                ? ((AppInfo) dragObject.dragInfo).makeShortcut() : (ShortcutInfo) dragObject.dragInfo;
        if (!mInfo.contents.contains(item)) {
            mInfo.add(item, false);
        }
        Launcher.getLauncher(getContext()).getModelWriter().addOrMoveItemInDatabase(item, mInfo.id, 0,
                item.cellX, item.cellY);
    }

    public PreviewItemManager getPreviewItemManager() {
        return mPreviewItemManager;
    }

    /** Stops following the folder, as when the icon is removed. */
    public void removeListeners() {
        if (mInfo != null) {
            mInfo.removeListener(this);
        }
    }

    @Override
    public void onAdd(ShortcutInfo item, int rank) {
        invalidate();
    }

    @Override
    public void onRemove(ShortcutInfo item) {
        invalidate();
    }

    @Override
    public void onTitleChanged(CharSequence title) {
        setContentDescription(title);
    }

    @Override
    public void onItemsChanged(boolean animate) {
        mPreviewItemManager.recomputePreviewDrawingParamsFocuse();
    }
}
