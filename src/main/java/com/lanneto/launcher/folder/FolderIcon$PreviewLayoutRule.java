package com.lanneto.launcher.folder;

/**
 * Where a folder icon draws the previews of its first items inside its background.
 */
public interface FolderIcon$PreviewLayoutRule {

    /** The background is availableSpace pixels wide; the items' icons are iconSize wide. */
    void init(float iconSize, int availableSpace, boolean isRtl);

    /** Offset and scale of the item at index of count, written into params when given. */
    PreviewItemDrawingParams computePreviewItemDrawingParams(int index, int count,
            PreviewItemDrawingParams params);

    float scaleForItem(int index, int count);

    float getIconSize();

    int maxNumItems();

    boolean clipToBackground();

    boolean hasEnterExitIndices();

    int getExitIndex();

    int getEnterIndex();
}
