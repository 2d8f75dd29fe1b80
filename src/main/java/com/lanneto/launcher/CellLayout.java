package com.lanneto.launcher;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;

/**
 * One page of items: a grid of countX by countY cells. Items sit in cells of the
 * ShortcutAndWidgetContainer inside it; the cells an item covers are marked occupied.
 * Without fixed cell dimensions the cells share the page's size evenly.
 */
public class CellLayout extends ViewGroup {
    public static final int WORKSPACE = 0;
    public static final int HOTSEAT = 1;
    public static final int FOLDER = 2;

    private int mCountX;
    private int mCountY;
    private int mFixedCellWidth = -1;
    private int mFixedCellHeight = -1;
    private int mCellWidth;
    private int mCellHeight;
    private boolean[][] mOccupied;
    private final ShortcutAndWidgetContainer mShortcutsAndWidgets;
    private int mContainerType = WORKSPACE;
    private boolean mIsHotseat;
    private View.OnTouchListener mInterceptTouchListener;
    /** A size set by the owner, in place of the one the parent offers; -1 when unset. */
    private int mFixedWidth = -1;
    private int mFixedHeight = -1;
    private boolean mInvertIfRtl;

    public CellLayout(Context context) {
        this(context, null);
    }

    public CellLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CellLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        InvariantDeviceProfile idp = LauncherAppState.getIDP(context);
        mCountX = idp.numColumns;
        mCountY = idp.numRows;
        mOccupied = new boolean[mCountX][mCountY];
        mShortcutsAndWidgets = new ShortcutAndWidgetContainer(context, this);
        addView(mShortcutsAndWidgets);
    }

    public void setIsHotseat(boolean isHotseat) {
        mIsHotseat = isHotseat;
        mContainerType = isHotseat ? HOTSEAT : WORKSPACE;
    }

    public boolean isHotseat() {
        return mIsHotseat;
    }

    public void setGridSize(int x, int y) {
        mCountX = x;
        mCountY = y;
        mOccupied = new boolean[mCountX][mCountY];
        for (int i = 0; i < mShortcutsAndWidgets.getChildCount(); i++) {
            markCellsForView(mShortcutsAndWidgets.getChildAt(i), true);
        }
        requestLayout();
    }

    public void setCellDimensions(int width, int height) {
        mFixedCellWidth = mCellWidth = width;
        mFixedCellHeight = mCellHeight = height;
        mShortcutsAndWidgets.setCellDimensions(width, height, mCountX, mCountY);
        requestLayout();
    }

    public int getCountX() {
        return mCountX;
    }

    public int getCountY() {
        return mCountY;
    }

    public int getCellHeight() {
        return mCellHeight;
    }

    /** Measures to this size, padding included, whatever the parent offers. */
    public void setFixedSize(int width, int height) {
        mFixedWidth = width;
        mFixedHeight = height;
        requestLayout();
    }

    /** Whether the columns run right to left in a right-to-left layout. */
    public void setInvertIfRtl(boolean invert) {
        mInvertIfRtl = invert;
        requestLayout();
    }

    boolean invertLayoutHorizontally() {
        return mInvertIfRtl && getLayoutDirection() == LAYOUT_DIRECTION_RTL;
    }

    /**
     * The cell (written into result) of a spanX by spanY area nearest to the point, in this
     * layout's coordinates, kept inside the grid.
     */
    public int[] findNearestArea(int pixelX, int pixelY, int spanX, int spanY, int[] result) {
        if (result == null) {
            result = new int[2];
        }
        int cellWidth = Math.max(1, mCellWidth);
        int cellHeight = Math.max(1, mCellHeight);
        // The area's top-left cell is found from its centre point.
        float left = pixelX - getPaddingLeft() - (spanX - 1) * cellWidth / 2f;
        float top = pixelY - getPaddingTop() - (spanY - 1) * cellHeight / 2f;
        result[0] = Math.max(0, Math.min(mCountX - spanX, (int) Math.floor(left / cellWidth)));
        result[1] = Math.max(0, Math.min(mCountY - spanY, (int) Math.floor(top / cellHeight)));
        return result;
    }

    /**
     * Moves an item of this layout to another cell, sliding it there over duration ms after
     * delay ms. permanent keeps the cell in the item's layout params; adjustOccupied moves its
     * occupied mark. Returns false when the view is not an item of this layout.
     */
    public boolean animateChildToPosition(final View child, int cellX, int cellY, int duration,
            int delay, boolean permanent, boolean adjustOccupied) {
        if (child == null || child.getParent() != mShortcutsAndWidgets) {
            return false;
        }
        final LayoutParams lp = (LayoutParams) child.getLayoutParams();
        if (adjustOccupied) {
            markCellsForView(child, false);
        }
        int oldX = lp.x;
        int oldY = lp.y;
        int oldCellX = lp.cellX;
        int oldCellY = lp.cellY;
        lp.cellX = cellX;
        lp.cellY = cellY;
        if (adjustOccupied) {
            markCellsForView(child, true);
        }
        lp.setup(mCellWidth, mCellHeight);
        if (!permanent) {
            lp.cellX = oldCellX;
            lp.cellY = oldCellY;
        }
        // The view is laid out at the new cell at once and slides there from where it was.
        child.setTranslationX(oldX - lp.x);
        child.setTranslationY(oldY - lp.y);
        child.animate().translationX(0).translationY(0).setDuration(duration).setStartDelay(delay)
                .start();
        mShortcutsAndWidgets.requestLayout();
        return true;
    }

    public ShortcutAndWidgetContainer getShortcutsAndWidgets() {
        return mShortcutsAndWidgets;
    }

    /** The item whose cells cover (x, y), or null. */
    public View getChildAt(int x, int y) {
        return mShortcutsAndWidgets.getChildAt(x, y);
    }

    /**
     * Adds the item's view at the cells its layout params name. It is refused (false) when those
     * cells lie outside the grid. markCells marks the cells occupied.
     */
    public boolean addViewToCellLayout(View child, int index, int childId, LayoutParams params,
            boolean markCells) {
        final LayoutParams lp = params;
        if (lp.cellX >= 0 && lp.cellX <= mCountX - 1 && lp.cellY >= 0 && lp.cellY <= mCountY - 1) {
            if (lp.cellHSpan < 0) {
                lp.cellHSpan = mCountX;
            }
            if (lp.cellVSpan < 0) {
                lp.cellVSpan = mCountY;
            }
            // Dock icons show no label.
            if (child instanceof BubbleTextView) {
                ((BubbleTextView) child).setTextVisibility(mContainerType != HOTSEAT);
            }
            child.setId(childId);
            mShortcutsAndWidgets.addView(child, index, lp);
            if (markCells) {
                markCellsForView(child, true);
            }
            return true;
        }
        return false;
    }

    /** Touches on the page go first to this listener, which may take them from the items. */
    public void setOnInterceptTouchListener(View.OnTouchListener listener) {
        mInterceptTouchListener = listener;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        return mInterceptTouchListener != null && mInterceptTouchListener.onTouch(this, ev);
    }

    /** Columns are placed mirrored when the layout runs right to left. */
    public void setInvertIfRtl() {
        setInvertIfRtl(true);
    }

    /** Takes every item off the page and returns the icon views among them, for reuse. */
    public ArrayList<BubbleTextView> removeAllViewAndCacheBubbleTextView() {
        ArrayList<BubbleTextView> icons = new ArrayList<>();
        for (int i = 0; i < mShortcutsAndWidgets.getChildCount(); i++) {
            View child = mShortcutsAndWidgets.getChildAt(i);
            if (child instanceof BubbleTextView) {
                icons.add((BubbleTextView) child);
            }
        }
        removeAllViews();
        return icons;
    }

    @Override
    public void removeAllViews() {
        mOccupied = new boolean[mCountX][mCountY];
        mShortcutsAndWidgets.removeAllViews();
    }

    @Override
    public void removeView(View view) {
        markCellsForView(view, false);
        mShortcutsAndWidgets.removeView(view);
    }

    public void removeViewInLayout(View view) {
        markCellsForView(view, false);
        mShortcutsAndWidgets.removeViewInLayout(view);
    }

    private void markCellsForView(View view, boolean value) {
        if (view == null || view.getParent() != mShortcutsAndWidgets
                || !(view.getLayoutParams() instanceof LayoutParams)) {
            return;
        }
        LayoutParams lp = (LayoutParams) view.getLayoutParams();
        for (int x = lp.cellX; x < lp.cellX + lp.cellHSpan && x < mCountX; x++) {
            for (int y = lp.cellY; y < lp.cellY + lp.cellVSpan && y < mCountY; y++) {
                if (x >= 0 && y >= 0) {
                    mOccupied[x][y] = value;
                }
            }
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int widthSize = mFixedWidth > 0 ? mFixedWidth : MeasureSpec.getSize(widthMeasureSpec);
        int heightSize = mFixedHeight > 0 ? mFixedHeight : MeasureSpec.getSize(heightMeasureSpec);
        int childWidthSize = widthSize - getPaddingLeft() - getPaddingRight();
        int childHeightSize = heightSize - getPaddingTop() - getPaddingBottom();
        mCellWidth = mFixedCellWidth > 0 ? mFixedCellWidth : childWidthSize / Math.max(1, mCountX);
        mCellHeight = mFixedCellHeight > 0 ? mFixedCellHeight : childHeightSize / Math.max(1, mCountY);
        mShortcutsAndWidgets.setCellDimensions(mCellWidth, mCellHeight, mCountX, mCountY);
        mShortcutsAndWidgets.measure(
                MeasureSpec.makeMeasureSpec(childWidthSize, MeasureSpec.EXACTLY),
                MeasureSpec.makeMeasureSpec(childHeightSize, MeasureSpec.EXACTLY));
        setMeasuredDimension(widthSize, heightSize);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        mShortcutsAndWidgets.layout(getPaddingLeft(), getPaddingTop(),
                r - l - getPaddingRight(), b - t - getPaddingBottom());
    }

    @Override
    public boolean shouldDelayChildPressedState() {
        return false;
    }

    @Override
    protected boolean checkLayoutParams(ViewGroup.LayoutParams p) {
        return p instanceof LayoutParams;
    }

    @Override
    protected ViewGroup.LayoutParams generateLayoutParams(ViewGroup.LayoutParams p) {
        return new LayoutParams(p);
    }

    /** Where an item sits in the grid: its first cell and how many cells it spans. */
    public static class LayoutParams extends MarginLayoutParams {
        public int cellX;
        public int cellY;
        public int cellHSpan;
        public int cellVSpan;
        /** Position in pixels inside the page, set by the container's layout. */
        public int x;
        public int y;
        public boolean canReorder = true;

        public LayoutParams(int cellX, int cellY, int cellHSpan, int cellVSpan) {
            super(MATCH_PARENT, MATCH_PARENT);
            this.cellX = cellX;
            this.cellY = cellY;
            this.cellHSpan = cellHSpan;
            this.cellVSpan = cellVSpan;
        }

        public LayoutParams(ViewGroup.LayoutParams source) {
            super(source);
            cellHSpan = 1;
            cellVSpan = 1;
        }

        public LayoutParams(LayoutParams source) {
            super(source);
            cellX = source.cellX;
            cellY = source.cellY;
            cellHSpan = source.cellHSpan;
            cellVSpan = source.cellVSpan;
        }

        /** Sets the item's size and position from the cell size of its page. */
        public void setup(int cellWidth, int cellHeight) {
            width = cellHSpan * cellWidth - leftMargin - rightMargin;
            height = cellVSpan * cellHeight - topMargin - bottomMargin;
            x = cellX * cellWidth + leftMargin;
            y = cellY * cellHeight + topMargin;
        }

        @Override
        public String toString() {
            return "(" + cellX + ", " + cellY + ")";
        }
    }
}
