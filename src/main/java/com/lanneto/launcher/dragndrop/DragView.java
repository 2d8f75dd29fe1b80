package com.lanneto.launcher.dragndrop;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

/**
 * The picture of the dragged item that follows the finger in the drag layer.
 */
public class DragView extends View {
    private final Bitmap mBitmap;
    private final int mRegistrationX;
    private final int mRegistrationY;
    private boolean mHasDrawn;

    /** registrationX/Y: the touch point inside the picture. */
    public DragView(Context context, Bitmap bitmap, int registrationX, int registrationY) {
        super(context);
        mBitmap = bitmap;
        mRegistrationX = registrationX;
        mRegistrationY = registrationY;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        setMeasuredDimension(mBitmap.getWidth(), mBitmap.getHeight());
    }

    @Override
    protected void onDraw(Canvas canvas) {
        mHasDrawn = true;
        canvas.drawBitmap(mBitmap, 0, 0, null);
    }

    public boolean hasDrawn() {
        return mHasDrawn;
    }

    /** Shows the picture in the layer with the touch point at (touchX, touchY). */
    public void show(DragLayer dragLayer, int touchX, int touchY) {
        dragLayer.addView(this, new DragLayer.LayoutParams(mBitmap.getWidth(), mBitmap.getHeight()));
        move(touchX, touchY);
    }

    public void move(int touchX, int touchY) {
        setTranslationX(touchX - mRegistrationX);
        setTranslationY(touchY - mRegistrationY);
    }

    public void remove() {
        if (getParent() instanceof DragLayer) {
            ((DragLayer) getParent()).removeView(this);
        }
    }
}
