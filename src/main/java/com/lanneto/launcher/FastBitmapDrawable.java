/*
 * The drawable wraps one bitmap and paints it through a Paint whose colour filter and alpha give
 * the disabled look. The alpha that callers set is stored on its own, so toggling disabled can
 * apply it again, halved or whole. The palette is computed from the bitmap only when first asked
 * for. A null bitmap gives zero intrinsic size and an empty draw.
 */
package com.lanneto.launcher;

import android.animation.TimeInterpolator;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;

import com.lanneto.launcher.graphics.IconPalette;

/**
 * Draws an icon bitmap scaled to the bounds. A disabled icon is drawn grey and faded.
 */
public class FastBitmapDrawable extends Drawable {
    /** Click feedback: quick rise, then a slow fall back. */
    public static final TimeInterpolator CLICK_FEEDBACK_INTERPOLATOR = input -> {
        // The curve rises linearly to 1 over the first 5% of the time, holds until 30%, then falls
        // linearly to 0 at the end. For example, at 0.65 it gives (1 - 0.65) / 0.7 = 0.5.
        if (input < 0.05f) {
            return input / 0.05f;
        } else if (input < 0.3f) {
            return 1;
        } else {
            return (1 - input) / 0.7f;
        }
    };

    private static final float DISABLED_ALPHA = 0.5f;

    /**
     * Filtering smooths the bitmap when the bounds differ from its size.
     */
    protected final Paint mPaint = new Paint(Paint.FILTER_BITMAP_FLAG | Paint.ANTI_ALIAS_FLAG);
    protected final Bitmap mBitmap;
    private boolean mIsDisabled;
    /**
     * This is the alpha that was asked for, kept apart from the paint's alpha, which is halved
     * while disabled. For example, 200 gives the paint 100.
     */
    private int mAlpha = 255;
    private IconPalette mIconPalette;

    /** Without a bitmap (a blank cell of the drawer) the drawable is empty and draws nothing. */
    public FastBitmapDrawable(Bitmap b) {
        mBitmap = b;
        if (b != null) {
            // Bounds default to the bitmap's own size until a caller sets others.
            setBounds(0, 0, b.getWidth(), b.getHeight());
        }
    }

    @Override
    public void draw(Canvas canvas) {
        if (mBitmap == null) {
            return;
        }
        Rect bounds = getBounds();
        canvas.drawBitmap(mBitmap, null, bounds, mPaint);
    }

    public Bitmap getBitmap() {
        return mBitmap;
    }

    /** The palette of the icon's own colours, made once on first use. */
    public IconPalette getIconPalette() {
        if (mIconPalette == null) {
            mIconPalette = IconPalette.fromDominantColor(IconPalette.findDominantColor(mBitmap));
        }
        return mIconPalette;
    }

    public void setIsDisabled(boolean isDisabled) {
        if (mIsDisabled != isDisabled) {
            mIsDisabled = isDisabled;
            updateFilter();
        }
    }

    public boolean isDisabled() {
        return mIsDisabled;
    }

    private void updateFilter() {
        if (mIsDisabled) {
            // Saturation 0 turns every colour grey.
            ColorMatrix matrix = new ColorMatrix();
            matrix.setSaturation(0);
            mPaint.setColorFilter(new ColorMatrixColorFilter(matrix));
            mPaint.setAlpha((int) (mAlpha * DISABLED_ALPHA));
        } else {
            mPaint.setColorFilter(null);
            mPaint.setAlpha(mAlpha);
        }
        invalidateSelf();
    }

    @Override
    public void setColorFilter(ColorFilter cf) {
        // A filter set here replaces the grey disabled filter until updateFilter runs again on the
        // next change of disabled state.
        mPaint.setColorFilter(cf);
        invalidateSelf();
    }

    @Override
    public int getOpacity() {
        return PixelFormat.TRANSLUCENT;
    }

    @Override
    public void setAlpha(int alpha) {
        mAlpha = alpha;
        mPaint.setAlpha(mIsDisabled ? (int) (alpha * DISABLED_ALPHA) : alpha);
        invalidateSelf();
    }

    @Override
    public int getAlpha() {
        return mAlpha;
    }

    @Override
    public int getIntrinsicWidth() {
        return mBitmap == null ? 0 : mBitmap.getWidth();
    }

    @Override
    public int getIntrinsicHeight() {
        return mBitmap == null ? 0 : mBitmap.getHeight();
    }
}
