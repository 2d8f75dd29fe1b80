/*
 * Draws a one-colour filled rectangle whose four corners are cubic curves. The path is rebuilt
 * from the current bounds and clamped radius on every draw. The setters only store a value and
 * request a redraw.
 */
package com.lanneto.launcher.graphics;

import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;

/**
 * Fills its bounds with one colour, with corners of the given radius drawn as cubic Bezier curves
 * for a smoother join than circular arcs.
 */
public class BezierRoundCornerDrawable extends Drawable {
    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path mPath = new Path();
    private float mRadius;

    public void setColor(int color) {
        mPaint.setColor(color);
        invalidateSelf();
    }

    public void setRadius(float radius) {
        mRadius = radius;
        invalidateSelf();
    }

    @Override
    public void draw(Canvas canvas) {
        Rect bounds = getBounds();
        // Clamped to half the shorter side so opposite corners meet instead of overlapping: bounds
        // 100x40 with radius 30 give r = 20.
        float r = Math.min(mRadius, Math.min(bounds.width(), bounds.height()) / 2f);
        float left = bounds.left;
        float top = bounds.top;
        float right = bounds.right;
        float bottom = bounds.bottom;
        mPath.reset();
        mPath.moveTo(left + r, top);
        mPath.lineTo(right - r, top);
        // Both control points sit on the corner itself, so the curve from (right - r, top) to
        // (right, top + r) bulges further into the corner than a quarter circle.
        mPath.cubicTo(right, top, right, top, right, top + r);
        mPath.lineTo(right, bottom - r);
        mPath.cubicTo(right, bottom, right, bottom, right - r, bottom);
        mPath.lineTo(left + r, bottom);
        mPath.cubicTo(left, bottom, left, bottom, left, bottom - r);
        mPath.lineTo(left, top + r);
        mPath.cubicTo(left, top, left, top, left + r, top);
        mPath.close();
        canvas.drawPath(mPath, mPaint);
    }

    @Override
    public void setAlpha(int alpha) {
        mPaint.setAlpha(alpha);
    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {
        mPaint.setColorFilter(colorFilter);
    }

    @Override
    public int getOpacity() {
        // Translucent because the rounded corners leave transparent pixels.
        return PixelFormat.TRANSLUCENT;
    }
}
