package com.lanneto.launcher.theme;

import android.graphics.Canvas;

import unnamed.AnimationTarget;

public final class CustomLottieDrawable extends AnimationTarget {
    float offsetX = 0;
    float offsetY = 0;

    @Override
    public final void draw(Canvas canvas) {
        // save and restoreToCount keep the translate from affecting whatever is drawn on this
        // canvas afterwards.
        int saveCount = canvas.save();
        canvas.translate(offsetX, offsetY);
        super.draw(canvas);
        canvas.restoreToCount(saveCount);
    }

    /**
     * invalidateSelf requests a redraw so the new offset shows.
     */
    public final void setOffsetX(float offsetX) {
        this.offsetX = offsetX;
        invalidateSelf();
    }

    public final void setOffsetY(float offsetY) {
        this.offsetY = offsetY;
        invalidateSelf();
    }
}
