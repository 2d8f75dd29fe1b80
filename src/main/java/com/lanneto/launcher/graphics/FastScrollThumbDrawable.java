package com.lanneto.launcher.graphics;

import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;

/**
 * Background of the fast-scroll letter bubble: a round shape whose corner on the ruler's side
 * (bottom right, bottom left in right-to-left layouts) is square, pointing at the ruler. It is
 * filled with the given paint, so changing the paint's colour recolours it.
 */
public class FastScrollThumbDrawable extends Drawable {
    private static final Matrix MATRIX = new Matrix();

    private final Path mPath = new Path();
    private final Paint mPaint;
    private final boolean mIsRtl;
    private Path mCustomPath;

    public FastScrollThumbDrawable(Paint paint, boolean isRtl) {
        mPaint = paint;
        mIsRtl = isRtl;
    }

    /** Draws this shape instead, stretched from its own bounds to the drawable's bounds. */
    public void setCustomPath(Path path) {
        mCustomPath = path;
        onBoundsChange(getBounds());
    }

    @Override
    protected void onBoundsChange(Rect bounds) {
        mPath.reset();
        if (mCustomPath != null) {
            RectF pathBounds = new RectF();
            mCustomPath.computeBounds(pathBounds, true);
            MATRIX.setRectToRect(pathBounds, new RectF(bounds), Matrix.ScaleToFit.FILL);
            mCustomPath.transform(MATRIX, mPath);
            return;
        }
        float radius = bounds.height() * 0.5f;
        // top-left, top-right, bottom-right and bottom-left corner radii, as x,y pairs
        float[] radii = new float[]{radius, radius, radius, radius, 0, 0, radius, radius};
        mPath.addRoundRect(bounds.left, bounds.top, bounds.right, bounds.bottom, radii, Path.Direction.CCW);
        if (mIsRtl) {
            MATRIX.setScale(-1, 1, bounds.centerX(), bounds.centerY());
            mPath.transform(MATRIX);
        }
    }

    @Override
    public void draw(Canvas canvas) {
        canvas.drawPath(mPath, mPaint);
    }

    @Override
    public void setAlpha(int alpha) {
    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {
    }

    @Override
    public int getOpacity() {
        return PixelFormat.TRANSLUCENT;
    }
}
