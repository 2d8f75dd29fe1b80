package com.lanneto.launcher;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.Rect;
import android.util.DisplayMetrics;

import com.lanneto.launcher.badge.BadgeRenderer;

import newer.galaxya.launcher.R;

/**
 * Pixel sizes of the launcher for one orientation: the screen, the cells of a page, the icons
 * and labels, the dock and the page indicator. Sizes that depend on the system bars are set again
 * when the insets are known.
 */
public class DeviceProfile {
    public final InvariantDeviceProfile inv;
    public final boolean isLandscape;
    public final int widthPx;
    public final int heightPx;
    public int availableWidthPx;
    public int availableHeightPx;

    public final int edgeMarginPx;
    public int cellWidthPx;
    public int cellHeightPx;
    public int iconSizePx;
    public int iconTextSizePx;
    public int iconDrawablePaddingPx;
    /** User scales of the icon and its label; 1 by default. */
    public float iconSizeScale = 1f;
    public float iconTextSizeScale = 1f;
    public int iconLabelColor = Color.WHITE;
    public boolean iconTextDoubleLine = false;
    public boolean iconTextShadow = true;
    public boolean iconTextVisible = true;

    public int allAppsNumCols;
    public int allAppsIconSizePx;
    public int allAppsIconTextSizePx;
    public int allAppsIconDrawablePaddingPx;
    public float allAppsIconSizeScale = 1f;
    public float allAppsIconTextSizeScale = 1f;
    public int allAppsIconLabelColor = Color.WHITE;
    public boolean allAppsIconTextDoubleLine = false;
    public boolean allAppsIconTextShadow = false;
    public boolean allAppsIconVisible = true;
    public int allAppsRecycleViewPaddingLeftRight;

    public int folderChildIconSizePx;
    public int folderChildTextSizePx;
    public int folderChildDrawablePaddingPx;
    public int folderCellWidthPx;
    public int folderCellHeightPx;

    public int hotseatBarSizePx;
    public int hotseatBarTopPaddingPx;
    public int hotseatBarBottomPaddingPx;
    public int hotseatCellHeightPx;
    public int pageIndicatorHeightPx;
    public int workspacePaddingPx;

    public BadgeRenderer mBadgeRenderer;

    private final Rect mInsets = new Rect();

    public DeviceProfile(Context context, InvariantDeviceProfile inv, int width, int height,
            boolean isLandscape) {
        this.inv = inv;
        this.isLandscape = isLandscape;
        this.widthPx = width;
        this.heightPx = height;
        availableWidthPx = width;
        availableHeightPx = height;
        Resources res = context.getResources();
        DisplayMetrics dm = res.getDisplayMetrics();

        edgeMarginPx = res.getDimensionPixelSize(R.dimen.dynamic_grid_edge_margin);
        workspacePaddingPx = edgeMarginPx;
        iconSizePx = Utilities.pxFromDp(inv.iconSize, dm);
        iconTextSizePx = res.getDimensionPixelSize(R.dimen.workspace_icon_text_size);
        iconDrawablePaddingPx = res.getDimensionPixelSize(R.dimen.workspace_icon_drawable_padding);

        allAppsNumCols = inv.verticalDrawerColumns;
        allAppsIconSizePx = iconSizePx;
        allAppsIconTextSizePx = iconTextSizePx;
        allAppsIconDrawablePaddingPx = iconDrawablePaddingPx;
        allAppsRecycleViewPaddingLeftRight = edgeMarginPx;

        folderChildIconSizePx = iconSizePx;
        folderChildTextSizePx = iconTextSizePx;
        folderChildDrawablePaddingPx = iconDrawablePaddingPx;
        folderCellWidthPx = iconSizePx + 2 * edgeMarginPx;
        folderCellHeightPx = iconSizePx + iconDrawablePaddingPx + iconTextSizePx * 2
                + 2 * edgeMarginPx;

        hotseatBarTopPaddingPx = res.getDimensionPixelSize(R.dimen.hotseat_bar_top_padding);
        hotseatBarBottomPaddingPx = res.getDimensionPixelSize(R.dimen.hotseat_bar_bottom_padding);
        hotseatCellHeightPx = iconSizePx;
        hotseatBarSizePx = iconSizePx + hotseatBarTopPaddingPx + hotseatBarBottomPaddingPx;
        pageIndicatorHeightPx = res.getDimensionPixelSize(R.dimen.page_indicator_height);

        mBadgeRenderer = new BadgeRenderer(context, iconSizePx);
        updateCellSize();
    }

    /**
     * A page is the screen less the system bars, the dock, the page indicator and the edge
     * margins, split evenly into the grid's cells.
     */
    private void updateCellSize() {
        int pageWidth = availableWidthPx - mInsets.left - mInsets.right - 2 * workspacePaddingPx;
        int pageHeight = availableHeightPx - mInsets.top - mInsets.bottom - hotseatBarSizePx
                - pageIndicatorHeightPx - 2 * workspacePaddingPx;
        cellWidthPx = Math.max(1, pageWidth / inv.numColumns);
        cellHeightPx = Math.max(1, pageHeight / inv.numRows);
    }

    /** Takes the system bars' insets and sizes the cells again. */
    public void updateInsets(Rect insets) {
        mInsets.set(insets);
        updateCellSize();
    }

    public Rect getInsets() {
        return mInsets;
    }

    /** The dock is a bar at the bottom in both orientations. */
    public boolean isVerticalBarLayout() {
        return false;
    }

    /** Padding of the workspace inside the drag layer: edges, and the dock and indicator below. */
    public Rect getTotalWorkspacePadding() {
        return new Rect(workspacePaddingPx, workspacePaddingPx, workspacePaddingPx,
                workspacePaddingPx + hotseatBarSizePx + pageIndicatorHeightPx);
    }

    /** Height of a widget or item of span rows. */
    public int getDesiredHeight(int spanY) {
        return spanY * cellHeightPx;
    }
}
