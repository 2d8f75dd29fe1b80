/*
 * Draws a search bar background in one of five shapes, filled with a chosen color and optionally
 * showing a logo bitmap. The constructor reads the logo resource array once into mLogoIds. For the
 * two logo shapes it rasterizes the selected logo into mBmp, at 70% size when the circle shape
 * uses logo index 2 or 3. draw() rebuilds the geometry from mShape and the current bounds on each
 * call. update, setLogo and setScaleLogo change these shared fields and call invalidateSelf so the
 * host redraws. Only the two logo shapes ever draw mBmp.
 */
package com.lanneto.launcher.qsb;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorFilter;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;

import com.lanneto.launcher.Utilities;

import newer.galaxya.launcher.R;

public final class SearchDrawable extends Drawable {

    /**
     * Alpha for mRectPaint: 51 out of 255 is exactly 20% opacity.
     */
    private static final int DEFAULT_ALPHA = 51;

    /**
     * Shape codes matched in draw(); any other value falls to the default case and draws nothing.
     */
    private static final int SHAPE_ROUND_RECT = 0;
    private static final int SHAPE_PILL = 1;
    private static final int SHAPE_OUTLINE = 2;
    private static final int SHAPE_LOGO_BAR = 3;
    private static final int SHAPE_LOGO_CIRCLE = 4;

    /**
     * Left insets in pixels, derived from 10dp and 14dp, used by the bar and circle logo shapes
     * respectively.
     */
    private final int mStart, mRoundStart;
    private final Paint mPaint, mRectPaint;
    private int mShape, mColor, mLogo;
    private Bitmap mBmp;
    /**
     * Resource ids from R.array.pref_search_logo; a logo index is used only when it is below this
     * array's length.
     */
    private final int[] mLogoIds;
    private final Context mContext;

    public SearchDrawable(Context context, int shape, int color, int logo) {
        mShape = shape;
        mColor = color;
        mLogo = logo;
        mContext = context;
        mPaint = new Paint();
        mPaint.setAntiAlias(true);
        mRectPaint = new Paint();
        mRectPaint.setAntiAlias(true);
        mRectPaint.setColor(Color.BLACK);
        mRectPaint.setAlpha(DEFAULT_ALPHA);

        mStart = Utilities.pxFromDp(10, context.getResources().getDisplayMetrics());
        mRoundStart = Utilities.pxFromDp(14, context.getResources().getDisplayMetrics());

        // getResourceId returns 0 for an entry that is not a resource, and recycle releases the
        // TypedArray once the ids are copied out.
        TypedArray arrayLogo = context.getResources().obtainTypedArray(R.array.pref_search_logo);
        mLogoIds = new int[arrayLogo.length()];
        for (int i = 0; i < mLogoIds.length; i++) {
            mLogoIds[i] = arrayLogo.getResourceId(i, 0);
        }
        arrayLogo.recycle();

        // For non-logo shapes, or an index past the array, mBmp stays null and draw() skips the
        // icon.
        if (mLogo < mLogoIds.length && (shape == SHAPE_LOGO_BAR || shape == SHAPE_LOGO_CIRCLE)) {
            // The circle shape with logo 2 or 3 gets a scaled copy; for example, a 100x100 logo
            // becomes 70x70.
            if (shape == SHAPE_LOGO_CIRCLE && (mLogo >= 2 && mLogo <= 3)) {
                Bitmap bitmap =
                        drawableToBitmap(mContext.getDrawable(mLogoIds[mLogo]));
                Matrix matrix = new Matrix();
                matrix.postScale(0.7f, 0.7f);
                mBmp = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(),
                        matrix, true);
            } else {
                mBmp = drawableToBitmap(mContext.getDrawable(mLogoIds[mLogo]));
            }
        }
    }

    /**
     * Renders a drawable at its intrinsic size into a new bitmap. It uses ARGB_8888 to keep
     * transparency, and RGB_565 only when the drawable reports itself opaque. setBounds changes
     * the bounds of the drawable passed in.
     */
    public static Bitmap drawableToBitmap(Drawable drawable) {
        Bitmap bmp = Bitmap.createBitmap(drawable.getIntrinsicWidth(),
                drawable.getIntrinsicHeight(),
                drawable.getOpacity() != PixelFormat.OPAQUE ? Bitmap.Config.ARGB_8888
                        : Bitmap.Config.RGB_565);
        Canvas canvas = new Canvas(bmp);
        drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
        drawable.draw(canvas);
        return bmp;
    }

    @Override
    public void draw(Canvas canvas) {
        Rect bounds = getBounds();
        int w = bounds.width();
        int h = bounds.height();

        // The paint is reset on every draw because the outline case leaves a stroke width and
        // stroke style behind.
        mPaint.setStrokeWidth(0);
        mPaint.setStyle(Paint.Style.FILL);
        mPaint.setColor(mColor);
        switch (mShape) {
            case SHAPE_ROUND_RECT:
                // The corner radius is a fixed 10 pixels and is not scaled by density.
                canvas.drawRoundRect(new RectF(0, 0, w, h), 10, 10, mPaint);
                break;
            case SHAPE_OUTLINE:
                mPaint.setStrokeWidth(8);
                mPaint.setStyle(Paint.Style.STROKE);
                // The 8-pixel stroke is centered on the bounds edge, so half of it lies outside
                // the rectangle.
                canvas.drawRect(bounds, mPaint);
                break;
            case SHAPE_PILL:
                Path mPath = new Path();
                // Traces a pill outline. It starts at the bottom (90 degrees) and sweeps a left
                // half circle to the top, runs along the top to the right cap, draws the right
                // half circle, then returns along the bottom. For example, w=300 and h=60 gives
                // caps of radius 30 centered at x=30 and x=270.
                mPath.arcTo(new RectF(0, 0, h, h), -270, 180);
                mPath.lineTo(w - (h / 2), 0);
                mPath.arcTo(new RectF(w - h, 0, w, h), -90, 180);
                mPath.lineTo(h / 2, h);
                canvas.drawPath(mPath, mPaint);
                break;
            case SHAPE_LOGO_CIRCLE:
                int defaultAlpha = DEFAULT_ALPHA;
                mRectPaint.setColor(mColor);
                mRectPaint.setAlpha(defaultAlpha);

                // round start (big circle)
                canvas.drawCircle(mRoundStart + h / 2, h / 2,
                        h / 2, mPaint);

                // icon
                if (mBmp != null) {
                    // Centers the bitmap inside that circle by adding the same mRoundStart offset
                    // to the usual centering term.
                    int iconLeft = (h - mBmp.getWidth()) / 2 + mRoundStart;
                    int iconTop = (h - mBmp.getHeight()) / 2;
                    canvas.drawBitmap(mBmp, iconLeft, iconTop, null);
                }

                break;
            case SHAPE_LOGO_BAR:
                defaultAlpha = DEFAULT_ALPHA;
                mRectPaint.setColor(mColor);
                mRectPaint.setAlpha(defaultAlpha);

                // round start
                canvas.drawArc(new RectF(mStart, 0, h + mStart, h), -270, 180, false, mPaint);

                // center
                canvas.drawRect(new RectF(h / 2 + mStart, 0, w - (h / 2), h),
                        mPaint);

                // round end
                canvas.drawArc(new RectF(w - h, 0, w, h), -90, 180, false, mPaint);

                // icon
                if (mBmp != null) {
                    // Centers the icon in the space right of mStart; for example, w=400, mStart=30
                    // and an icon 60 wide gives (400-30-60)/2=155, drawn at x=185.
                    int iconLeft = (w- mStart - mBmp.getWidth()) / 2;
                    int iconTop = (h - mBmp.getHeight()) / 2;
                    canvas.drawBitmap(mBmp, iconLeft + mStart, iconTop, null);
                }

                break;
            default:
                break;
        }
    }

    @Override
    public int getOpacity() {
        // Always translucent, because the pill, outline and logo shapes leave pixels inside the
        // bounds uncovered.
        return PixelFormat.TRANSLUCENT;
    }

    @Override
    public void setAlpha(int alpha) { }

    @Override
    public void setColorFilter(ColorFilter cf) {
        // The filter goes on mPaint only, so it tints the shapes but not the logo bitmap, which is
        // drawn with a null paint.
        mPaint.setColorFilter(cf);
    }

    /**
     * Swaps in the logo at full size and redraws; an index past the array still changes mLogo but
     * keeps the previous bitmap.
     */
    public void setLogo(int idx) {
        mLogo = idx;
        if (mLogo < mLogoIds.length) {
            mBmp = drawableToBitmap(mContext.getDrawable(mLogoIds[mLogo]));
        }
        invalidateSelf();
    }

    /**
     * Same as setLogo, but scales the bitmap to 70%, matching the constructor's circle case.
     */
    public void setScaleLogo(int idx) {
        mLogo = idx;
        if (mLogo < mLogoIds.length) {
            Bitmap bitmap = drawableToBitmap(mContext.getDrawable(mLogoIds[mLogo]));
            Matrix matrix = new Matrix();
            matrix.postScale(0.7f, 0.7f);
            mBmp = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(),
                    matrix, true);
        }
        invalidateSelf();
    }

    /**
     * Changes shape and color without rebuilding mBmp. After switching to a logo shape from one
     * that had no bitmap, no icon shows until setLogo or setScaleLogo is called.
     */
    public void update(int shape, int color) {
        mShape = shape;
        mColor = color;
        invalidateSelf();
    }
}
