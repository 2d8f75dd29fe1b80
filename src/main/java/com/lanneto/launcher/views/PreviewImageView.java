/*
 * An ImageView that shows a snapshot of another view. copy draws the given view into a reusable
 * ARGB_8888 bitmap sized to that view's measured size, and shows the result. removeFromParent
 * detaches this view from a ViewGroup parent.
 */
package com.lanneto.launcher.views;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.PorterDuff;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

public class PreviewImageView extends ImageView {
    private Canvas mCanvas;
    private Bitmap mBitmap;

    public PreviewImageView(Context context, AttributeSet attributeSet) {
        this(context, attributeSet, 0);
    }

    public PreviewImageView(Context ctx, AttributeSet set, int defStyle) {
        super(ctx, set, defStyle);
    }

    public final void copy(View v) {
        int width = v.getMeasuredWidth();
        int height = v.getMeasuredHeight();
        // An unmeasured view (width or height 0) is drawn into 200 pixels in that dimension, so an
        // unmeasured view gives a 200x200 bitmap.
        if(width <= 0) {
            width = 200;
        }

        if(height <= 0) {
            height = 200;
        }

        // The bitmap and canvas are kept while the size stays the same and replaced when it
        // changes.
        if(this.mBitmap == null || this.mBitmap.getWidth() != width || this.mBitmap.getHeight() !=
                height) {
            this.mBitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
            this.mCanvas = new Canvas(this.mBitmap);
        }

        // Clearing to transparent first stops pixels of the previous snapshot showing through
        // transparent areas of the view.
        this.mCanvas.drawColor(0, PorterDuff.Mode.CLEAR);
        v.draw(this.mCanvas);
        this.setImageBitmap(this.mBitmap);
    }

    /** Takes the image out of the layer it was added to. */
    public final void removeFromParent() {
        // Nothing happens when there is no parent or the parent is not a ViewGroup, since
        // instanceof is false for null.
        if (getParent() instanceof ViewGroup) {
            ((ViewGroup) getParent()).removeView(this);
        }
    }
}
