/*
 * Wraps an icon drawable and, once a badge is requested, paints a small badge over its top-right
 * corner. draw paints the wrapped icon first, then fetches the badge resource from the context on
 * every pass and places it in a square 17dp on a side, flush with the top and right of the current
 * bounds. mode picks the badge resource, and the exclamation badge also needs
 * SettingsActivity.isDefaultLauncher to return false. Size, opacity, alpha, color filter and
 * bounds all go to the wrapped icon.
 */
package com.lanneto.launcher.badge;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;

import com.lanneto.launcher.FastBitmapDrawable;
import com.lanneto.launcher.Utilities;
import com.lanneto.launcher.setting.SettingsActivity;

import newer.galaxya.launcher.R;

public final class NewBadgeDrawable extends Drawable {
    private final Context mContext;
    private final FastBitmapDrawable mDrawable;
    // 0 draws the toolbox "new" badge, anything else the settings exclamation mark
    public final int mode;
    /**
     * Starts false. setShowNewBadge and setShowRedPoint both set it to true, and nothing in the
     * class clears it.
     */
    private boolean mShowNewBadge;

    /**
     * Context and wrapped icon are kept the same way for every mode; mode only changes what draw
     * paints on top.
     */
    public NewBadgeDrawable(Context context, FastBitmapDrawable fastBitmapDrawable, int mode) {
        this.mode = mode;
        switch (mode) {
            case 1:
                this.mContext = context;
                this.mDrawable = fastBitmapDrawable;
                new Paint(Paint.ANTI_ALIAS_FLAG | Paint.DITHER_FLAG).setColor(-65536);
                return;
            default:
                this.mContext = context;
                this.mDrawable = fastBitmapDrawable;
                new Paint(Paint.ANTI_ALIAS_FLAG | Paint.DITHER_FLAG).setColor(-65536);
                return;
        }
    }

    /**
     * The icon is drawn before the badge so the badge sits on top. Worked example: bounds (0, 0,
     * 120, 120) with pxFromDp returning 51 give a badge rect of (69, 0, 120, 51). If getDrawable
     * returns null, only the icon appears.
     */
    @Override
    public final void draw(Canvas canvas) {
        int i = this.mode;
        FastBitmapDrawable fastBitmapDrawable = this.mDrawable;
        Context context = this.mContext;
        switch (i) {
            case 0:
                fastBitmapDrawable.draw(canvas);
                if (mShowNewBadge) {
                    Drawable drawable;
                    drawable = context.getDrawable(R.drawable.ic_toolbox_new);
                    int pxFromDp = Utilities.pxFromDp(17.0f, context.getResources().getDisplayMetrics());
                    i = getBounds().right - pxFromDp;
                    int badgeTop = getBounds().top;
                    int badgeRight = getBounds().right;
                    int badgeBottom = getBounds().top + pxFromDp;
                    if (drawable != null) {
                        drawable.getBounds().set(i, badgeTop, badgeRight, badgeBottom);
                        drawable.draw(canvas);
                        return;
                    }
                    return;
                }
                return;
            default:
                fastBitmapDrawable.draw(canvas);
                // Unlike mode 0, the exclamation badge is skipped whenever isDefaultLauncher
                // returns true, even with the flag set; the icon is still drawn.
                if (mShowNewBadge && !SettingsActivity.isDefaultLauncher(context)) {
                    Drawable exclamationDrawable;
                    exclamationDrawable = context.getDrawable(R.drawable.setting_exclamation);
                    int pxFromDp = Utilities.pxFromDp(17.0f, context.getResources().getDisplayMetrics());
                    i = getBounds().right - pxFromDp;
                    int badgeTop = getBounds().top;
                    int badgeRight = getBounds().right;
                    int badgeBottom = getBounds().top + pxFromDp;
                    if (exclamationDrawable != null) {
                        exclamationDrawable.getBounds().set(i, badgeTop, badgeRight, badgeBottom);
                        exclamationDrawable.draw(canvas);
                        return;
                    }
                    return;
                }
                return;
        }
    }

    /**
     * Intrinsic size and opacity come from the wrapped icon in every mode, so layouts size this
     * drawable exactly like the plain icon.
     */
    @Override
    public final int getIntrinsicHeight() {
        switch (mode) {
            case 0:
                return mDrawable.getIntrinsicHeight();
            default:
                return mDrawable.getIntrinsicHeight();
        }
    }

    @Override
    public final int getIntrinsicWidth() {
        switch (mode) {
            case 0:
                return mDrawable.getIntrinsicWidth();
            default:
                return mDrawable.getIntrinsicWidth();
        }
    }

    @Override
    public final int getOpacity() {
        switch (mode) {
            case 0:
                return mDrawable.getOpacity();
            default:
                return mDrawable.getOpacity();
        }
    }

    /**
     * Alpha reaches only the wrapped icon; the badge fetched in draw keeps its own alpha.
     */
    @Override
    public final void setAlpha(int alpha) {
        switch (mode) {
            case 0:
                mDrawable.setAlpha(alpha);
                return;
            default:
                mDrawable.setAlpha(alpha);
                return;
        }
    }

    /**
     * The bounds are stored on this drawable too, because draw positions the badge from
     * getBounds(); forwarding them only to the wrapped icon would place the badge against stale
     * bounds.
     */
    @Override
    public final void setBounds(int left, int top, int right, int bottom) {
        switch (mode) {
            case 0:
                super.setBounds(left, top, right, bottom);
                mDrawable.setBounds(left, top, right, bottom);
                return;
            default:
                super.setBounds(left, top, right, bottom);
                mDrawable.setBounds(left, top, right, bottom);
                return;
        }
    }

    /**
     * Same pairing as the four-int overload, for callers that pass a Rect.
     */
    @Override
    public final void setBounds(Rect rect) {
        switch (mode) {
            case 0:
                super.setBounds(rect);
                mDrawable.setBounds(rect);
                return;
            default:
                super.setBounds(rect);
                mDrawable.setBounds(rect);
                return;
        }
    }

    /**
     * The color filter applies to the wrapped icon only, not to the badge.
     */
    @Override
    public final void setColorFilter(ColorFilter colorFilter) {
        switch (mode) {
            case 0:
                mDrawable.setColorFilter(colorFilter);
                return;
            default:
                mDrawable.setColorFilter(colorFilter);
                return;
        }
    }

    /**
     * invalidateSelf asks the attached callback to redraw, so the badge appears without waiting
     * for some other invalidation.
     */
    public void setShowNewBadge() {
        mShowNewBadge = true;
        invalidateSelf();
    }

    /**
     * Sets the same flag as setShowNewBadge; which badge is shown still depends on mode alone.
     */
    public void setShowRedPoint() {
        mShowNewBadge = true;
        invalidateSelf();
    }
}
