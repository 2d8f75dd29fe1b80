/*
 * Lottie drawable drawn with an extra offset and uniform scale: draw translates and then scales
 * the canvas around the base draw and restores it. A point (x, y) therefore lands at (offsetX +
 * scale·x, offsetY + scale·y); with offset (10, 0) and scale 2, the point (5, 0) draws at (20, 0).
 */
package com.lanneto.launcher.theme;

import android.graphics.Canvas;

import com.airbnb.lottie.LottieDrawable;

public final class CustomLottieDrawable extends LottieDrawable {
    float offsetX = 0;
    float offsetY = 0;
    float scale = 1f;

    @Override
    public final void draw(Canvas canvas) {
        int saveCount = canvas.save();
        canvas.translate(offsetX, offsetY);
        canvas.scale(scale, scale);
        super.draw(canvas);
        canvas.restoreToCount(saveCount);
    }

    public final void setOffsetX(float offsetX) {
        this.offsetX = offsetX;
        invalidateSelf();
    }

    public final void setOffsetY(float offsetY) {
        this.offsetY = offsetY;
        invalidateSelf();
    }

    /**
     * Scales the animation about the drawing's origin, after the offset.
     */
    public final void setScale(float scale) {
        this.scale = scale;
        invalidateSelf();
    }
}
