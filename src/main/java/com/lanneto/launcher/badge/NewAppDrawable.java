/*
 * Wraps an app's FastBitmapDrawable so it can carry a "new" badge: size, opacity, alpha, color
 * filter and bounds all go straight to the wrapped icon, and after setShowNewBadge the draw pass
 * paints a NewTextDrawable over the icon's top-right corner. The badge flag is never cleared, so
 * once shown the badge stays for the life of this drawable.
 */
package com.lanneto.launcher.badge;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;

import com.lanneto.launcher.FastBitmapDrawable;
import com.lanneto.launcher.util.UIUtils;

public final class NewAppDrawable extends Drawable {
    private final Context mContext;
    private final FastBitmapDrawable mDrawable;
    private final NewTextDrawable mNewTextDrawable;
    private boolean mShowNewBadge;
    /**
     * Reused for the badge rectangle on every draw, so no Rect is allocated per frame.
     */
    private final Rect mTextBounds;
    private final int mNewTextDrawableHeight;
    private final int mNewTextDrawableWidth;

    public NewAppDrawable(Context context, FastBitmapDrawable fastBitmapDrawable) {
        super();
        mContext = context;
        mDrawable = fastBitmapDrawable;
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.DITHER_FLAG);
        paint.setColor(-65536);
        mNewTextDrawable = new NewTextDrawable(context);
        mTextBounds = new Rect();
        mNewTextDrawableWidth = UIUtils.dip2px(context, 30.0f);
        mNewTextDrawableHeight = UIUtils.dip2px(context, 15.0f);
    }

    @Override // android.graphics.drawable.Drawable
    public final void draw(Canvas canvas) {
        mDrawable.draw(canvas);
        if (mShowNewBadge) {
            // The badge rect hugs the top-right corner: with bounds (0,0,120,120) and a 60 by 30
            // pixel badge size, the rect is (60,0,120,30).
            int right = getBounds().right;
            int left = right - mNewTextDrawableWidth;
            int top = getBounds().top;
            int bottom = mNewTextDrawableHeight + top;
            Rect rect = mTextBounds;
            rect.set(left, top, right, bottom);
            NewTextDrawable newTextDrawable = mNewTextDrawable;
            newTextDrawable.setBounds(rect);
            newTextDrawable.draw(canvas);
        }
    }

    @Override // android.graphics.drawable.Drawable
    public final int getIntrinsicHeight() {
        return mDrawable.getIntrinsicHeight();
    }

    @Override // android.graphics.drawable.Drawable
    public final int getIntrinsicWidth() {
        return mDrawable.getIntrinsicWidth();
    }

    @Override // android.graphics.drawable.Drawable
    public final int getOpacity() {
        return mDrawable.getOpacity();
    }

    @Override // android.graphics.drawable.Drawable
    public final void setAlpha(int alpha) {
        mDrawable.setAlpha(alpha);
    }

    @Override // android.graphics.drawable.Drawable
    public final void setBounds(int left, int top, int right, int bottom) {
        // Setting both keeps getBounds(), which draw uses to place the badge, aligned with the
        // area the icon fills.
        super.setBounds(left, top, right, bottom);
        mDrawable.setBounds(left, top, right, bottom);
    }

    @Override // android.graphics.drawable.Drawable
    public final void setBounds(Rect rect) {
        super.setBounds(rect);
        mDrawable.setBounds(rect);
    }

    @Override // android.graphics.drawable.Drawable
    public final void setColorFilter(ColorFilter colorFilter) {
        mDrawable.setColorFilter(colorFilter);
    }

    public final void setShowNewBadge() {
        mShowNewBadge = true;
        // Requests a redraw so the badge appears without waiting for another change.
        invalidateSelf();
    }
}
