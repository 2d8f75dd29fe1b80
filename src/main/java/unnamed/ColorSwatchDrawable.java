/*
 * A single anti-aliased Paint holds the swatch's colour, alpha and colour filter. applyColor,
 * setAlpha and setColorFilter change that Paint and then invalidate, so the host redraws. draw
 * reads the current bounds on each call, so a resized swatch follows without any further call.
 */
package unnamed;

import android.content.res.Resources;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;

/**
 * A swatch of one colour: mode 1 draws a circle centred in the bounds, any other mode fills the
 * bounds.
 */
public class ColorSwatchDrawable extends Drawable {

    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final int mMode;

    public ColorSwatchDrawable(Resources resources, int color, int mode) {
        mMode = mode;
        mPaint.setColor(color);
    }

    /** Shows color from now on. */
    public void applyColor(int color) {
        mPaint.setColor(color);
        invalidateSelf();
    }

    @Override
    public void draw(Canvas canvas) {
        Rect bounds = getBounds();
        if (mMode == 1) {
            // Half the shorter side keeps the circle inside bounds that are not square; 100 by 60
            // bounds give a radius of 30, centred at (50, 30).
            float radius = Math.min(bounds.width(), bounds.height()) / 2f;
            canvas.drawCircle(bounds.exactCenterX(), bounds.exactCenterY(), radius, mPaint);
        } else {
            canvas.drawRect(bounds, mPaint);
        }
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
        // Reported as translucent whatever the colour: the circle leaves the corners uncovered,
        // and the colour or alpha may be partly transparent.
        return PixelFormat.TRANSLUCENT;
    }
}
