/*
 * Draws the page indicator as filled dots, using the page count and active page inherited from
 * PageIndicator. Each colour setter stores its colour and calls invalidate, so the next onDraw
 * repaints with it.
 */
package com.lanneto.launcher.pageindicators;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;

import newer.galaxya.launcher.R;

/**
 * One dot a page, centred in a row; the current page's dot in the active colour. With one page
 * no dot is drawn.
 */
public class PageIndicatorDots extends PageIndicator {
    private final Paint mCirclePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float mDotRadius;
    private int mActiveColor = Color.WHITE;
    private int mInActiveColor = 0x80FFFFFF;

    public PageIndicatorDots(Context context) {
        this(context, null);
    }

    public PageIndicatorDots(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PageIndicatorDots(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mCirclePaint.setStyle(Paint.Style.FILL);
        mDotRadius = getResources().getDimension(R.dimen.page_indicator_dot_size) / 2;
    }

    public void setActiveColor(int color) {
        mActiveColor = color;
        invalidate();
    }

    public void setInActiveColor(int color) {
        mInActiveColor = color;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (mNumPages <= 1) {
            return;
        }
        float circleGap = 3 * mDotRadius;
        // Centres the row: the first dot's left edge is (width - N*3r + r)/2, and the whole row
        // spans 3Nr - r. For example, width 100, r 4 and 3 pages give a gap of 12 and startX 38,
        // so the centres are 38, 50 and 62 and the row runs from 34 to 66, around 50.
        float startX = (getWidth() - mNumPages * circleGap + mDotRadius) / 2 + mDotRadius;
        float y = getHeight() / 2f;
        for (int i = 0; i < mNumPages; i++) {
            mCirclePaint.setColor(i == mActivePage ? mActiveColor : mInActiveColor);
            canvas.drawCircle(startX + i * circleGap, y, mDotRadius, mCirclePaint);
        }
    }
}
