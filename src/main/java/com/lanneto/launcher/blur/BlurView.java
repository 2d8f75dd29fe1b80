/*
 * Draws a View clipped to a rounded rectangle whose corner radius comes from the
 * widget_background_corner dimension. The outline path and bounds rect are created once and
 * rebuilt from the current width and height on every draw, so the clip follows size changes
 * without allocating a new path or rect. A scroll-change listener is registered with the
 * ViewTreeObserver while the view is attached and unregistered on detach, and both translation
 * setters are overridden to have no effect.
 */
package com.lanneto.launcher.blur;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.PaintFlagsDrawFilter;
import android.graphics.Path;
import android.graphics.Rect;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewTreeObserver;

import com.lanneto.launcher.Utilities;
import com.lanneto.launcher.util.Themes;

import newer.galaxya.launcher.R;

public class BlurView extends View {
    public static final int DEFAULT = 0;
    /**
     * Pixel radius read once at construction, so it stays fixed for the life of the view.
     */
    private final int mCircleRadius;
    private final Path mPath;
    private final RectF mRectF;
    private final ViewTreeObserver.OnScrollChangedListener mScrollChangedListener;

    public BlurView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        new Rect();
        mPath = new Path();
        mRectF = new RectF();
        int resourceId = R.dimen.widget_background_corner;
        mCircleRadius = getResources().getDimensionPixelSize(resourceId);
        // Clears any background set from the layout attributes.
        setBackgroundDrawable(null);
        mScrollChangedListener = new ViewTreeObserver.OnScrollChangedListener() {
            @Override
            public final void onScrollChanged() {
                int value = BlurView.DEFAULT;
                BlurView.this.getClass();
            }
        };
    }

    @Override
    public final void onAttachedToWindow() {
        super.onAttachedToWindow();
        getViewTreeObserver().addOnScrollChangedListener(mScrollChangedListener);
    }

    @Override
    public final void onDetachedFromWindow() {
        // Removes the same instance that onAttachedToWindow added, which is why the listener is
        // kept in a field rather than created per call.
        getViewTreeObserver().removeOnScrollChangedListener(mScrollChangedListener);
        super.onDetachedFromWindow();
    }

    @Override
    public final void draw(Canvas canvas) {
        RectF rectF = mRectF;
        rectF.set(0.0f, 0.0f, getWidth(), getHeight());
        Path path = mPath;
        // Clip the view to a rounded rectangle with the widget corner radius
        Themes.setSmoothRoundPath(path, rectF, mCircleRadius, 0f);
        if (Utilities.ATLEAST_KITKAT) {
            // Clear mask 0 and set mask 3, which is Paint.ANTI_ALIAS_FLAG |
            // Paint.FILTER_BITMAP_FLAG, so paints drawn on this canvas afterwards get antialiasing
            // and bitmap filtering.
            canvas.setDrawFilter(new PaintFlagsDrawFilter(DEFAULT, 3));
            canvas.clipPath(path);
        }
        super.draw(canvas);
    }

    @Override
    public final void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
    }

    /**
     * Left empty, so translation requests from animations or parents never move this view.
     */
    @Override
    public final void setTranslationX(float translationX) {
    }

    @Override
    public final void setTranslationY(float translationY) {
    }
}
