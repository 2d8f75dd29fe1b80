/*
 * Places up to nine preview icons of a folder in a 3 by 3 square grid, all at one shared scale;
 * any item past the ninth is centered. init must run before the other methods, because it stores
 * the available space and icon size that scaleForItem and computePreviewItemDrawingParams read.
 */
package com.lanneto.launcher.folder;

import android.content.Context;

import com.lanneto.launcher.Launcher;

public final class SquareFolderIconLayoutRule implements FolderIcon$PreviewLayoutRule {
    private float mAvailableSpace;
    /**
     * Stays at 1 unless init finds a launcher, in which case it takes the device profile's icon
     * size scale.
     */
    private float mBaselineIconScale = 1.0f;
    private float mIconSize;
    final Context mContext;

    public SquareFolderIconLayoutRule(Context context) {
        this.mContext = context;
    }

    @Override
    public final boolean clipToBackground() {
        return false;
    }

    @Override
    public final PreviewItemDrawingParams computePreviewItemDrawingParams(int index, int count, PreviewItemDrawingParams previewItemDrawingParams) {
        // The scale makes three icons fill 80% of the space. The rest is split into two outer
        // margins (80% of it) and two inner gaps (20%). For example, with space 150, icon 50 and
        // scale factor 1: the scaled icon is 40, free space 30, gap 3 and margin 12, so index 4
        // (column 1, row 1) sits at 55, 55.
        float scaleForItem = scaleForItem(index, count);
        float availableSpace = this.mAvailableSpace;
        float scaledIconSize = this.mIconSize * scaleForItem;
        float freeSpace = availableSpace - 3.0f * scaledIconSize;
        float gap = 0.2f * freeSpace / 2.0f;
        float margin = freeSpace * 0.8f / 2.0f;
        float transX;
        float transY;
        if (index >= 9) {
            // Items beyond the 3x3 grid are centered
            transX = availableSpace / 2.0f - scaledIconSize / 2.0f;
            transY = transX;
        } else {
            int column = index % 3;
            int row = index / 3;
            float step = scaledIconSize + gap;
            transX = column * step + margin;
            transY = step * row + margin;
        }
        if (previewItemDrawingParams == null) {
            return new PreviewItemDrawingParams(transX, transY, scaleForItem);
        }
        previewItemDrawingParams.update(transX, transY, scaleForItem);
        return previewItemDrawingParams;
    }

    @Override
    public final int getEnterIndex() {
        return 0;
    }

    @Override
    public final int getExitIndex() {
        return 0;
    }

    @Override
    public final float getIconSize() {
        return this.mIconSize;
    }

    @Override
    public final boolean hasEnterExitIndices() {
        return false;
    }

    @Override
    public final void init(float iconSize, int availableSpace, boolean isRtl) {
        this.mAvailableSpace = (float) availableSpace;
        this.mIconSize = iconSize;
        Launcher launcher = Launcher.getLauncher(this.mContext);
        if (launcher != null) {
            this.mBaselineIconScale = launcher.mDeviceProfile.iconSizeScale;
        }
    }

    @Override
    public final int maxNumItems() {
        return 9;
    }

    @Override
    public final float scaleForItem(int index, int count) {
        // Depends only on space, icon size and baseline scale, so the index and count never change
        // the result.
        return ((this.mAvailableSpace * 0.8f) / (this.mIconSize * 3.0f)) * this.mBaselineIconScale;
    }
}
