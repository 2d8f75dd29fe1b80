/*
 * Lays its children out in a grid of mColumns by mRows cells, 5 by 2 by default. Every cell takes
 * the largest child's measured size. onMeasure records those maxima and sizes the page. onLayout
 * then spreads the cells with equal gaps on both sides and between them. Children must carry
 * MyLayoutParams, which the generate methods supply.
 */
package com.lanneto.launcher.fingerslideanim;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

public class MagicFingerPage extends ViewGroup {
    private Context mContext;
    /**
     * Must be positive. With 0, i % mColumns throws ArithmeticException during layout once a
     * second child exists.
     */
    private int mColumns = 5;
    private int mRows = 2;

    /**
     * Gap between cells, and from the padding edge to the first and last cell. It is recomputed on
     * each layout.
     */
    private int intervalX;
    private int intervalY;
    private int mChildMaxW;
    private int mChildMaxH;

    public MagicFingerPage(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MagicFingerPage(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mContext = context;
    }

    @Override
    protected LayoutParams generateDefaultLayoutParams() {
        return new MyLayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
    }

    @Override
    public LayoutParams generateLayoutParams(AttributeSet attrs) {
        return new MyLayoutParams(getContext(), attrs);
    }

    @Override
    protected LayoutParams generateLayoutParams(LayoutParams p) {
        return new MyLayoutParams(p);
    }

    /**
     * Depends on mChildMaxW and mChildMaxH from the preceding measure pass.
     */
    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        final int count = getChildCount();

        // Example: width 1080, no padding, 5 columns, widest child 160. The gap is (1080 - 800) /
        // 6 = 46, with the remainder dropped. If the cells don't fit, the gap is negative and the
        // cells overlap.
        intervalX = (getWidth() - mColumns * mChildMaxW - getPaddingStart() - getPaddingEnd()) / (mColumns + 1);
        intervalY = (getHeight() - mRows * mChildMaxH - getPaddingTop() - getPaddingBottom()) / (mRows + 1);

        int childLeft = intervalX + getPaddingStart();
        int childTop = intervalY + getPaddingTop();
        for (int i = 0; i < count; i++) {
            View child = getChildAt(i);
            int childW = child.getMeasuredWidth();
            int childH = child.getMeasuredHeight();

            MyLayoutParams lp = (MyLayoutParams) child.getLayoutParams();
            if (i != 0) {
                // Every mColumns children, the cursor returns to the left edge and moves down one
                // cell height plus one gap. Children past mColumns * mRows keep filling rows below
                // the measured height.
                if (i % mColumns == 0) {
                    childLeft = intervalX + getPaddingStart();
                    childTop += mChildMaxH + intervalY;
                }
            }

            // Margins only move a child away from its cell's corner. The cell step uses
            // mChildMaxW, which does not include margins.
            child.layout(childLeft + lp.leftMargin, childTop + lp.topMargin,
                    childLeft + lp.leftMargin + childW,
                    childTop + lp.topMargin + childH);
            // Example, continued: with a gap of 46 and a cell width of 160, the lefts are 46, 252,
            // 458, 664 and 870.
            childLeft += mChildMaxW + intervalX;
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int specModeW = MeasureSpec.getMode(widthMeasureSpec);
        int specModeH = MeasureSpec.getMode(heightMeasureSpec);
        int specSizeW = MeasureSpec.getSize(widthMeasureSpec);
        int specSizeH = MeasureSpec.getSize(heightMeasureSpec);

        int maxChildW = 0;
        int maxChildH = 0;
        mChildMaxW = 0;
        mChildMaxH = 0;

        int count = getChildCount();
        for (int i = 0; i < count; i++) {
            View child = getChildAt(i);
            // Each child is measured against the full parent spec with nothing marked as used, so
            // every child can ask for the whole page.
            measureChildWithMargins(child, widthMeasureSpec, 0, heightMeasureSpec, 0);
        }

        for (int i = 0; i < count; i++) {
            View child = getChildAt(i);
            int childWidth = child.getMeasuredWidth();
            int childHeight = child.getMeasuredHeight();
            MyLayoutParams lp = (MyLayoutParams) child.getLayoutParams();
            // These maxima are reset on every measure pass. Removing the largest child shrinks
            // the cells.
            if (childWidth > mChildMaxW) {
                mChildMaxW = childWidth;
            }
            if (childHeight > mChildMaxH) {
                mChildMaxH = childHeight;
            }

            // The wrap size includes margins, unlike the cell maxima above.
            int childW = childWidth + lp.leftMargin + lp.rightMargin;
            int childH = childHeight + lp.topMargin + lp.bottomMargin;

            if (childW > maxChildW) {
                maxChildW = childW;
            }
            if (childH > maxChildH) {
                maxChildH = childH;
            }
        }

        // Example: widest child with margins 180, 5 columns, padding 20 on each side gives a width
        // of 940.
        int width = maxChildW * mColumns + getPaddingStart() + getPaddingEnd();
        int height = maxChildH * mRows + getPaddingTop() + getPaddingBottom();
        // Only EXACTLY replaces the computed size. Under AT_MOST or UNSPECIFIED the wrap size is
        // used as is, even above the limit.
        width = (specModeW == MeasureSpec.EXACTLY ? specSizeW : width);
        height = (specModeH == MeasureSpec.EXACTLY ? specSizeH : height);
        setMeasuredDimension(width, height);
    }


    /**
     * requestLayout triggers a new measure and layout, so the cell maxima and gaps are recomputed.
     */
    public void setColumns(int columns) {
        this.mColumns = columns;
        requestLayout();
    }

    public void setRows(int rows) {
        this.mRows = rows;
        requestLayout();
    }

    /**
     * onMeasure and onLayout cast every child's params to this type, so children need it for their
     * margins to be read.
     */
    public static class MyLayoutParams extends MarginLayoutParams {
        public MyLayoutParams(int width, int height) {
            super(width, height);
        }

        public MyLayoutParams(Context c, AttributeSet attrs) {
            super(c, attrs);

        }

        public MyLayoutParams(LayoutParams source) {
            super(source);
        }
    }
}
