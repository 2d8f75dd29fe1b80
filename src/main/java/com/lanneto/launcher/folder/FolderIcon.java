package com.lanneto.launcher.folder;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.lanneto.launcher.FolderInfo;
import com.lanneto.launcher.ShortcutInfo;

/**
 * The icon of a folder on the desktop or in the dock. It follows its folder's items and title.
 */
public class FolderIcon extends FrameLayout implements FolderInfo.FolderListener {
    private FolderInfo mInfo;
    private final PreviewItemManager mPreviewItemManager = new PreviewItemManager(this);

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
    public void onAdd(ShortcutInfo item) {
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
