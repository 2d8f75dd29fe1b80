/*
 * An ImageView that, while RoundRectSettings.enabled is set, clips its drawable to a rounded
 * rectangle the size of the view. The corners come from radius when it is nonzero, and otherwise
 * from the four per-corner fields. The clip path is rebuilt from the current width and height on
 * each clipped draw.
 */
package com.welrovan.theme.store.util;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Path;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.ImageView;

import newer.galaxya.launcher.R;

import unnamed.RoundRectSettings;

public class RoundRectImageView extends ImageView {

    public Path clipPath;
    /**
     * A nonzero radius overrides all four corner fields. The constructor overwrites it with
     * R.dimen.preview_corner, so the per-corner values apply only after setRadius(0).
     */
    public int radius = 14;
    public int radiusTopLeft = 14;
    public int radiusTopRight = 14;
    public int radiusBottomRight = 14;
    public int radiusBottomLeft = 14;

    public RoundRectImageView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RoundRectImageView(Context context, AttributeSet attrs,int defStyle) {
        super(context, attrs, defStyle);
        radius = (int) context.getResources().getDimension(R.dimen.preview_corner);
    }

    @Override
    public final void onDraw(Canvas canvas) {
        if (!RoundRectSettings.enabled){
            super.onDraw(canvas);
            return;
        }
        Drawable drawable = getDrawable();
        if (drawable != null) {
            int intrinsicWidth = drawable.getIntrinsicWidth(); //获得Drawable对象的固有宽度（固有宽度指在Drawable对象的固定大小，若没有则返回-1）
            int intrinsicHeight = drawable.getIntrinsicHeight(); //获得Drawable对象的固有高度
            // Only a size of exactly 0 skips drawing; a drawable with no intrinsic size reports -1
            // and is still drawn.
            if (intrinsicWidth != 0 && intrinsicHeight != 0) {
                Matrix mMatrix = getImageMatrix();
                // With no image matrix and zero top padding, the drawable is drawn with no clip.
                if (mMatrix == null && getPaddingTop() == 0 && getPaddingTop() == 0) {
                    drawable.draw(canvas);
                } else {
                    // restoreToCount at the end undoes the clip, translate and concat in one step.
                    int saveCount = canvas.getSaveCount();
                    canvas.save(); //前面已经用canvas.save()保存当前状态，所以这里通过canvas.restoreToCount(saveCount)回到调用canvas.save()之前
                    // The path object is created once and rebuilt on every clipped draw from the
                    // current size and radii.
                    if (clipPath == null) {
                        clipPath = new Path();
                    }
                    {
                        int lt = radiusTopLeft, rt = radiusTopRight, rb = radiusBottomRight, lb = radiusBottomLeft;
                        if (radius != 0) {
                            lt = radius;
                            rt = radius;
                            rb = radius;
                            lb = radius;
                        }
                        int width = getWidth();
                        int height = getHeight();
                        clipPath.reset();
                        // Example: for a 200×100 view with 14 px corners, the path runs (14,0),
                        // (0,14), (0,86), (14,100), (186,100), (200,86), (200,14), (186,0). Each
                        // corner uses the view's own corner as its curve control point.
                        clipPath.moveTo(lt, 0);
                        clipPath.quadTo(0, 0, 0, lt);
                        clipPath.lineTo(0, height - lb);
                        clipPath.quadTo(0, height, lb, height);
                        clipPath.lineTo(width - rb, height);
                        clipPath.quadTo(width, height, width, height - rb);
                        clipPath.lineTo(width, rt);
                        clipPath.quadTo(width, 0, width - rt, 0);
                        clipPath.lineTo(lt, 0);
                        clipPath.close();
                    }
                    // The clip is applied before the padding translate, so the rounded rectangle
                    // covers the whole view, padding included.
                    canvas.clipPath(clipPath);

                    canvas.translate(getPaddingLeft(), getPaddingTop());
                    if (mMatrix != null) {
                        canvas.concat(mMatrix);
                    }
                    drawable.draw(canvas);
                    canvas.restoreToCount(saveCount);
                }
            }
        }
    }

    /**
     * The new radius is used on the next onDraw; this method does not request a redraw itself.
     */
    public void setRadius(int radius) {
        this.radius = radius;
    }
}
