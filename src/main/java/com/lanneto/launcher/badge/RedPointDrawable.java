/*
 * Wraps a launcher icon drawable and, once flagged, draws a small exclamation badge over its
 * top-right corner. Size, opacity, alpha, colour filter and bounds all pass through to the wrapped
 * drawable, so the wrapper lays out and blends exactly like the icon it holds. Callers set bounds
 * first, then call setShowRedPoint; draw reads the stored bounds each time to place the badge.
 */
package com.lanneto.launcher.badge;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;

import androidx.annotation.IntRange;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.lanneto.launcher.FastBitmapDrawable;
import com.lanneto.launcher.Launcher;
import com.lanneto.launcher.Utilities;
import com.lanneto.launcher.setting.SettingsActivity;

import newer.galaxya.launcher.R;

public final class RedPointDrawable extends Drawable {
    private final Context mContext;
    private final Drawable mDrawable;
    private boolean mShowRedPoint;

    public RedPointDrawable(Launcher launcher, FastBitmapDrawable fastBitmapDrawable) {
        mContext = launcher;
        mDrawable = fastBitmapDrawable;
        new Paint(1 | 4).setColor(Color.RED);
    }

    @Override
    public final void draw(@NonNull Canvas canvas) {
        mDrawable.draw(canvas);
        // The badge appears only after setShowRedPoint and only while this app is not the default
        // launcher, so it disappears as soon as that setting changes, with no further call.
        if (mShowRedPoint && !SettingsActivity.isDefaultLauncher(mContext)) {
            Context context = mContext;
            // The badge drawable is loaded from resources on every draw pass rather than kept in a
            // field.
            Drawable exclamIcon = context.getDrawable(R.drawable.setting_exclamation);
            int iconSize =
                    Utilities.pxFromDp(17.0f, context.getResources().getDisplayMetrics());
            // The badge is an iconSize square anchored at the top-right corner; for example, with
            // bounds right 200, top 10 and iconSize 51, it covers x 149 to 200 and y 10 to 61.
            int left = getBounds().right - iconSize;
            int top = getBounds().top;
            int right = getBounds().right;
            int bottom = getBounds().top + iconSize;
            if (exclamIcon != null) {
                // Writes into the badge drawable's own bounds rectangle in place before drawing
                // it.
                exclamIcon.getBounds().set(left, top, right, bottom);
                exclamIcon.draw(canvas);
            }
        }
    }

    public final int getIntrinsicHeight() {
        return mDrawable.getIntrinsicHeight();
    }

    public final int getIntrinsicWidth() {
        return mDrawable.getIntrinsicWidth();
    }

    public final int getOpacity() {
        return mDrawable.getOpacity();
    }

    public final void setAlpha(@IntRange int alpha) {
        mDrawable.setAlpha(alpha);
    }

    /**
     * Both this drawable and the wrapped one get the same bounds, so the badge position computed
     * from getBounds in draw lines up with the icon.
     */
    public final void setBounds(int left, int top, int right, int bottom) {
        super.setBounds(left, top, right, bottom);
        mDrawable.setBounds(left, top, right, bottom);
    }

    public final void setBounds(@NonNull Rect bounds) {
        super.setBounds(bounds);
        mDrawable.setBounds(bounds);
    }

    public final void setColorFilter(@Nullable ColorFilter colorFilter) {
        mDrawable.setColorFilter(colorFilter);
    }

    public final void setShowRedPoint() {
        mShowRedPoint = true;
        // Requests a redraw so the badge shows without waiting for some other invalidation.
        invalidateSelf();
    }
}
