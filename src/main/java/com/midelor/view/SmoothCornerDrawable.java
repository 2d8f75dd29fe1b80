/*
 * Draws one rounded rectangle that fills the current bounds, using a single anti-aliased paint.
 * Alpha and colour filter changes go to that paint and redraw the drawable.
 */
package com.midelor.view;

import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;

/**
 * Fills its bounds with one color, with corners rounded to the given radius.
 */
public class SmoothCornerDrawable extends Drawable {
    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF mRect = new RectF();
    private final float mRadius;

    public SmoothCornerDrawable(int color, float radius) {
        mPaint.setColor(color);
        mRadius = radius;
    }

    @Override
    public void draw(Canvas canvas) {
        // Bounds are read on every draw, so a resize takes effect without any other call.
        mRect.set(getBounds());
        canvas.drawRoundRect(mRect, mRadius, mRadius, mPaint);
    }

    @Override
    public void setAlpha(int alpha) {
        mPaint.setAlpha(alpha);
        invalidateSelf();
    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {
        mPaint.setColorFilter(colorFilter);
        invalidateSelf();
    }

    @Override
    public int getOpacity() {
        // The area outside the rounded corners stays transparent, so the drawable is never fully
        // opaque.
        return PixelFormat.TRANSLUCENT;
    }
}
