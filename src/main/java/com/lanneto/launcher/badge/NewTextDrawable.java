/*
 * Paints a filled pill with the word "New" centred inside it, sized entirely by its bounds.
 * onBoundsChange records the bounds and a corner radius of half their height, and draw paints
 * nothing until that has happened.
 */
package com.lanneto.launcher.badge;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.util.TypedValue;

public final class NewTextDrawable extends Drawable {
    private final int mBackgroundColor;
    private final Context mContext;
    private final Paint mPaint;
    private int mRadius;
    private Rect mRect;
    private final int mTextColor;
    private final int mTextSize;
    private final String mText;

    /**
     * Text size is 9 units converted by applyDimension with the display metrics, rounded to whole
     * pixels; the text and background colours are fixed.
     */
    public NewTextDrawable(Context context) {
        this.mContext = context;
        this.mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        this.mPaint.setStyle(Paint.Style.FILL);
        this.mTextSize = Math.round(TypedValue.applyDimension(2, 9.0f, context.getResources().getDisplayMetrics()));
        this.mText = "New";
        this.mTextColor = -1;
        this.mBackgroundColor = -1432539;
    }

    @Override
    public final void draw(Canvas canvas) {
        if (this.mRect != null) {
            int backgroundColor = this.mBackgroundColor;
            Paint paint = this.mPaint;
            // One Paint serves both passes, so colour and size are set again before each: the
            // background first, then the text over it.
            paint.setColor(backgroundColor);
            canvas.drawRoundRect((float) mRect.left, (float) mRect.top, (float) mRect.right, (float) mRect.bottom, (float) mRadius, (float) mRadius, paint);
            paint.setTextSize((float) mTextSize);
            paint.setColor(mTextColor);
            Paint.FontMetrics fontMetrics = paint.getFontMetrics();
            float baselineOffset = fontMetrics.bottom;
            // Baseline offset that centres the text vertically
            baselineOffset = ((baselineOffset - fontMetrics.top) / 2.0f) - baselineOffset;
            // Worked example: a font top of -10 and bottom of 3 give (3 + 10) / 2 - 3 = 3.5, so
            // the baseline sits 3.5 px below the rect's centre.
            int centerY = mRect.centerY();
            paint.setTextAlign(Paint.Align.CENTER);
            canvas.drawText(mText, (float) mRect.centerX(), baselineOffset + ((float) centerY), paint);
        }
    }

    @Override
    public final int getOpacity() {
        return -3;
    }

    @Override
    public final void onBoundsChange(Rect rect) {
        super.onBoundsChange(rect);
        // Keeps the Rect passed in rather than a copy. A height of 20 gives a radius of 10, which
        // turns both ends into half circles.
        mRect = rect;
        this.mRadius = rect.height() / 2;
        invalidateSelf();
    }

    @Override
    public final void setAlpha(int alpha) {
        this.mPaint.setAlpha(alpha);
        invalidateSelf();
    }

    @Override
    public final void setColorFilter(ColorFilter colorFilter) {
        this.mPaint.setColorFilter(colorFilter);
        invalidateSelf();
    }
}
