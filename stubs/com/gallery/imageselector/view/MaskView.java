package com.gallery.imageselector.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.View;

/**
 * Stands in for com.gallery.imageselector.view.MaskView of the image selector library, which is
 * not served. Draws the mask bitmap at its own size in the middle of the view, over the photo
 * being placed, so the user sees which part of the photo the frame keeps.
 */
public class MaskView extends View {
    private Bitmap mMaskBitmap;

    public MaskView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setMaskBitmap(Bitmap maskBitmap) {
        mMaskBitmap = maskBitmap;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (mMaskBitmap == null || mMaskBitmap.isRecycled()) {
            return;
        }
        int left = (getWidth() - mMaskBitmap.getWidth()) / 2;
        int top = (getHeight() - mMaskBitmap.getHeight()) / 2;
        canvas.drawBitmap(mMaskBitmap, null, new Rect(left, top,
                left + mMaskBitmap.getWidth(), top + mMaskBitmap.getHeight()), null);
    }
}
