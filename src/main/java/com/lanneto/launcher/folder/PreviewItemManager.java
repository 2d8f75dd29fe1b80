package com.lanneto.launcher.folder;

/**
 * Draws the previews of a folder's first items inside its icon.
 */
public class PreviewItemManager {
    private final FolderIcon mIcon;

    public PreviewItemManager(FolderIcon icon) {
        mIcon = icon;
    }

    /** Recomputes where each preview is drawn, after an item's icon changed, and redraws. */
    public void recomputePreviewDrawingParamsFocuse() {
        mIcon.invalidate();
    }
}
