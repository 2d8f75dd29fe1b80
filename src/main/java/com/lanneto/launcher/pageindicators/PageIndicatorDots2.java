package com.lanneto.launcher.pageindicators;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;

import newer.galaxya.launcher.R;

/**
 * One short bar a page, centred in a row; the current page's bar is twice as long and in the
 * active colour. With one page nothing is drawn.
 */
public class PageIndicatorDots2 extends PageIndicator {
    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF mTempRect = new RectF();
    private final float mDotSize;
    private int mActiveColor = 0xFFFFFFFF;
    private int mInActiveColor = 0x80FFFFFF;

    public PageIndicatorDots2(Context context) {
        this(context, null);
    }

    public PageIndicatorDots2(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PageIndicatorDots2(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mPaint.setStyle(Paint.Style.FILL);
        mDotSize = getResources().getDimension(R.dimen.page_indicator_dot_size);
    }

    /** The colour as 0xRRGGBB or 0xAARRGGBB; a colour without alpha is drawn opaque. */
    public void setActiveColor(int color) {
        mActiveColor = (color >>> 24) == 0 ? color | 0xFF000000 : color;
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
        float gap = mDotSize;
        float totalWidth = (mNumPages + 1) * mDotSize * 2 + (mNumPages - 1) * gap;
        float x = (getWidth() - totalWidth) / 2;
        float top = (getHeight() - mDotSize) / 2;
        for (int i = 0; i < mNumPages; i++) {
            float length = i == mActivePage ? mDotSize * 4 : mDotSize * 2;
            mPaint.setColor(i == mActivePage ? mActiveColor : mInActiveColor);
            mTempRect.set(x, top, x + length, top + mDotSize);
            canvas.drawRoundRect(mTempRect, mDotSize / 2, mDotSize / 2, mPaint);
            x += length + gap;
        }
    }
}
