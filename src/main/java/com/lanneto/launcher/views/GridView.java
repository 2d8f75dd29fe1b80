package com.lanneto.launcher.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

/**
 * Lays its children out in a fixed grid of equal cells, row by row: every cell is the view's
 * width divided by the column count and its height divided by the row count. Children beyond
 * rows × columns are not shown.
 */
public class GridView extends ViewGroup {
    private int mRows = 1;
    private int mColumns = 1;

    public GridView(Context context) {
        this(context, null);
    }

    public GridView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Values below 1 count as 1.
     */
    public void setRowAndColumn(int rows, int columns) {
        mRows = Math.max(1, rows);
        mColumns = Math.max(1, columns);
        requestLayout();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int height = MeasureSpec.getSize(heightMeasureSpec);
        int cellWidth = width / mColumns;
        int cellHeight = height / mRows;
        int childWidthSpec = MeasureSpec.makeMeasureSpec(cellWidth, MeasureSpec.EXACTLY);
        int childHeightSpec = MeasureSpec.makeMeasureSpec(cellHeight, MeasureSpec.EXACTLY);
        for (int i = 0; i < getChildCount(); i++) {
            getChildAt(i).measure(childWidthSpec, childHeightSpec);
        }
        setMeasuredDimension(width, height);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int cellWidth = (r - l) / mColumns;
        int cellHeight = (b - t) / mRows;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (i >= mRows * mColumns) {
                child.layout(0, 0, 0, 0);
                continue;
            }
            int left = (i % mColumns) * cellWidth;
            int top = (i / mColumns) * cellHeight;
            child.layout(left, top, left + cellWidth, top + cellHeight);
        }
    }
}
