/*
 * Places the item views of one CellLayout on its grid. setCellDimensions stores the cell size;
 * each measure pass hands that size to every child's CellLayout.LayoutParams through setup and
 * then measures the child exactly at the params' width and height. Layout puts each visible child
 * at the params' x and y, mirrored across the width when the parent CellLayout asks for inverted
 * layout. getChildAt(x, y) finds the child whose span covers a given cell.
 */
package com.lanneto.launcher;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

/**
 * Holds the item views of one CellLayout and places each at the cells its layout params name.
 */
public class ShortcutAndWidgetContainer extends ViewGroup {
    private final CellLayout mParent;
    /**
     * Cell size in pixels, handed to each child's params on measure; zero until setCellDimensions
     * runs.
     */
    private int mCellWidth;
    private int mCellHeight;
    private int mCountX;
    private int mCountY;

    public ShortcutAndWidgetContainer(Context context, CellLayout parent) {
        super(context);
        mParent = parent;
    }

    public void setCellDimensions(int cellWidth, int cellHeight, int countX, int countY) {
        mCellWidth = cellWidth;
        mCellHeight = cellHeight;
        mCountX = countX;
        mCountY = countY;
    }

    public CellLayout getCellLayout() {
        return mParent;
    }

    /**
     * Walks the children in order and returns the first whose span covers the cell, or null. Spans
     * are half-open: cellX 2 with cellHSpan 2 covers x 2 and 3, not 4.
     */
    public View getChildAt(int x, int y) {
        final int count = getChildCount();
        for (int i = 0; i < count; i++) {
            View child = getChildAt(i);
            CellLayout.LayoutParams lp = (CellLayout.LayoutParams) child.getLayoutParams();
            if ((lp.cellX <= x) && (x < lp.cellX + lp.cellHSpan)
                    && (lp.cellY <= y) && (y < lp.cellY + lp.cellVSpan)) {
                return child;
            }
        }
        return null;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        for (int i = 0; i < getChildCount(); i++) {
            measureChild(getChildAt(i));
        }
        setMeasuredDimension(MeasureSpec.getSize(widthMeasureSpec),
                MeasureSpec.getSize(heightMeasureSpec));
    }

    public void measureChild(View child) {
        CellLayout.LayoutParams lp = (CellLayout.LayoutParams) child.getLayoutParams();
        lp.setup(mCellWidth, mCellHeight);
        // Negative params sizes, such as MATCH_PARENT (-1), are measured as zero.
        child.measure(MeasureSpec.makeMeasureSpec(Math.max(0, lp.width), MeasureSpec.EXACTLY),
                MeasureSpec.makeMeasureSpec(Math.max(0, lp.height), MeasureSpec.EXACTLY));
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            // GONE children keep no place and are not laid out.
            if (child.getVisibility() != GONE) {
                CellLayout.LayoutParams lp = (CellLayout.LayoutParams) child.getLayoutParams();
                // Mirroring example: width 1080, lp.x 100, lp.width 200 gives a left edge of 780.
                int childLeft = mParent.invertLayoutHorizontally() ? r - l - lp.x - lp.width : lp.x;
                child.layout(childLeft, lp.y, childLeft + lp.width, lp.y + lp.height);
            }
        }
    }

    @Override
    public boolean shouldDelayChildPressedState() {
        return false;
    }

    @Override
    protected boolean checkLayoutParams(ViewGroup.LayoutParams p) {
        // Keeps the casts to CellLayout.LayoutParams in measure and layout valid; other params are
        // converted by generateLayoutParams.
        return p instanceof CellLayout.LayoutParams;
    }

    @Override
    protected ViewGroup.LayoutParams generateLayoutParams(ViewGroup.LayoutParams p) {
        return new CellLayout.LayoutParams(p);
    }
}
