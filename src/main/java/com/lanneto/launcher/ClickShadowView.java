package com.lanneto.launcher;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.view.View;
import android.view.ViewGroup;

import newer.galaxya.launcher.R;

/**
 * The soft shadow drawn under a pressed app icon: the icon's shadow bitmap twice, faint in place
 * and darker shifted down, placed over the icon of the pressed view.
 */
public class ClickShadowView extends View {
    private static final int SHADOW_SIZE_FACTOR = 3;
    private static final int SHADOW_LOW_ALPHA = 30;
    private static final int SHADOW_HIGH_ALPHA = 60;

    private final Paint mPaint;
    private final float mShadowOffset;
    private final float mShadowPadding;
    private Bitmap mBitmap;

    public ClickShadowView(Context context) {
        super(context);
        mPaint = new Paint(Paint.FILTER_BITMAP_FLAG);
        mPaint.setColor(Color.BLACK);
        mShadowPadding = getResources().getDimension(R.dimen.blur_size_click_shadow);
        mShadowOffset = getResources().getDimension(R.dimen.click_shadow_high_shift);
    }

    /** How much larger than the icon the shadow is, on each axis. */
    public int getExtraSize() {
        return (int) (SHADOW_SIZE_FACTOR * mShadowPadding);
    }

    /** Sets the shadow bitmap; returns whether it changed. */
    public boolean setBitmap(Bitmap bitmap) {
        if (bitmap != mBitmap) {
            mBitmap = bitmap;
            invalidate();
            return true;
        }
        return false;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (mBitmap != null) {
            mPaint.setAlpha(SHADOW_LOW_ALPHA);
            canvas.drawBitmap(mBitmap, 0, 0, mPaint);
            mPaint.setAlpha(SHADOW_HIGH_ALPHA);
            canvas.drawBitmap(mBitmap, 0, mShadowOffset, mPaint);
        }
    }

    /**
     * Moves this view over the icon of the view, which sits in viewParent; the shadow is hidden
     * when the icon is scrolled out of clipAgainstView.
     */
    public void alignWithIconView(BubbleTextView view, ViewGroup viewParent, View clipAgainstView) {
        float leftShift = view.getLeft() + viewParent.getLeft() - getLeft();
        float topShift = view.getTop() + viewParent.getTop() - getTop();
        int iconWidth = view.getRight() - view.getLeft();
        int iconHeight = view.getBottom() - view.getTop();
        int iconHSpace = iconWidth - view.getCompoundPaddingRight() - view.getCompoundPaddingLeft();
        float drawableWidth = view.getIcon() == null ? 0 : view.getIcon().getBounds().width();

        if (clipAgainstView != null) {
            int[] coords = new int[] {0, 0};
            view.getLocationOnScreen(coords);
            int viewTop = coords[1];
            clipAgainstView.getLocationOnScreen(coords);
            int clipTop = coords[1];
            int clipBottom = clipTop + clipAgainstView.getHeight();
            setVisibility(viewTop + iconHeight > clipTop && viewTop < clipBottom ? VISIBLE : INVISIBLE);
        }

        setTranslationX(leftShift + viewParent.getTranslationX()
                + view.getCompoundPaddingLeft() * view.getScaleX()
                + (iconHSpace - drawableWidth) * view.getScaleX() / 2
                + iconWidth * (1 - view.getScaleX()) / 2
                - (getWidth() - drawableWidth) / 2);
        setTranslationY(topShift + viewParent.getTranslationY()
                + view.getPaddingTop() * view.getScaleY()
                + iconHeight * (1 - view.getScaleY()) / 2
                - getExtraSize() / 2f);
    }
}
