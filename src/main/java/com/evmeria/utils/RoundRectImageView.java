/*
 * Draws an image view's drawable clipped to a rounded rectangle that spans the whole view. The
 * clip path is built lazily on the first qualifying draw from the view's size and radius. It is
 * then cached in clipPath and reused by every later draw. Any nonzero radius rounds all four
 * corners alike, and zero falls back to the 14-pixel defaults.
 */
package com.evmeria.utils;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Path;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

public class RoundRectImageView extends AppCompatImageView {
    /**
     * Pixel values used only when radius is 0; the bottom value serves both bottom corners.
     */
    public final int defaultBottomRadius = 14;
    public final int defaultTopLeftRadius = 14;
    public final int defaultTopRightRadius = 14;
    public Path clipPath;
    /**
     * Corner radius in pixels, 20 dp by default, scaled by the system display density rather than
     * this view's context.
     */
    public int radius;

    public RoundRectImageView(Context context, AttributeSet attributeSet) {
        this(context, attributeSet, 0);
    }

    public RoundRectImageView(Context context, AttributeSet attributeSet, int defStyleAttr) {
        super(context, attributeSet, defStyleAttr);
        this.radius = (int) (20.0f * Resources.getSystem().getDisplayMetrics().density);
    }

    @Override 
    public final void onDraw(Canvas canvas) {
        int topRightRadius;
        int bottomRadius;
        int topLeftRadius;
        Drawable drawable = getDrawable();
        if (drawable != null) {
            int intrinsicWidth = drawable.getIntrinsicWidth();
            int intrinsicHeight = drawable.getIntrinsicHeight();
            // A drawable whose intrinsic width or height is 0 draws nothing.
            if (intrinsicWidth != 0 && intrinsicHeight != 0) {
                Matrix imageMatrix = getImageMatrix();
                if (imageMatrix != null || getPaddingTop() != 0 || getPaddingTop() != 0) {
                    int saveCount = canvas.getSaveCount();
                    canvas.save();
                    // The path is built only once, so later size changes or setRadius calls leave
                    // the cached shape unchanged.
                    if (this.clipPath == null) {
                        this.clipPath = new Path();
                        int configuredRadius = this.radius;
                        if (configuredRadius != 0) {
                            topLeftRadius = configuredRadius;
                            topRightRadius = topLeftRadius;
                            bottomRadius = topRightRadius;
                        } else {
                            topLeftRadius = this.defaultTopLeftRadius;
                            topRightRadius = this.defaultTopRightRadius;
                            bottomRadius = this.defaultBottomRadius;
                        }
                        int width = getWidth();
                        int height = getHeight();
                        this.clipPath.reset();
                        // At width 200, height 120 and radius 40, the path runs from (40,0),
                        // curves to (0,40), goes down to (0,80), curves to (40,120), across to
                        // (160,120), curves to (200,80), up to (200,40) and curves back to
                        // (160,0). Each curve's control point is the true corner, so corners are
                        // quadratic rather than circular arcs.
                        this.clipPath.moveTo(topLeftRadius, 0.0f);
                        this.clipPath.quadTo(0.0f, 0.0f, 0.0f, topLeftRadius);
                        this.clipPath.lineTo(0.0f, height - bottomRadius);
                        this.clipPath.quadTo(0.0f, height, bottomRadius, height);
                        this.clipPath.lineTo(width - bottomRadius, height);
                        this.clipPath.quadTo(width, height, width, height - bottomRadius);
                        this.clipPath.lineTo(width, topRightRadius);
                        this.clipPath.quadTo(width, 0.0f, width - topRightRadius, 0.0f);
                        this.clipPath.lineTo(topLeftRadius, 0.0f);
                        this.clipPath.close();
                    }
                    // The clip is set before translating, so it covers the full view including
                    // padding, while the drawable is shifted by padding and the image matrix.
                    canvas.clipPath(this.clipPath);
                    canvas.translate(getPaddingLeft(), getPaddingTop());
                    if (imageMatrix != null) {
                        canvas.concat(imageMatrix);
                    }
                    drawable.draw(canvas);
                    // Restoring to the saved count removes the clip, translation and matrix so
                    // none of them affect later drawing on this canvas.
                    canvas.restoreToCount(saveCount);
                    return;
                }
                // Without a matrix or top padding, the drawable is drawn unclipped at the canvas
                // origin.
                drawable.draw(canvas);
            }
        }
    }

    /**
     * Takes effect only if called before the first draw, because the path is cached.
     */
    public void setRadius(int radiusPx) {
        this.radius = radiusPx;
    }
}
