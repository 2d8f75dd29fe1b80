/*
 * Paints the launcher dock background as a Drawable in one of five numbered shapes, using a stored
 * color and alpha. draw() picks a landscape layout only when the device profile was landscape at
 * construction and the drawable is not marked as a settings preview; otherwise it uses the
 * portrait layout. The navigation-bar height is read once in the constructor. When the nav bar is
 * not enabled, that height is usually cut from the right edge (landscape) or the bottom edge
 * (portrait). Each setter stores its value and calls invalidateSelf() so the next draw picks it
 * up.
 */
package com.lanneto.launcher.setting.dock;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;

import com.lanneto.launcher.LauncherAppState;
import com.lanneto.launcher.Utilities;

public final class DockShapeDrawable extends Drawable {
    /**
     * Upper limit for the alpha of the dark edge bar that shapes 1 draw under their trapezoid.
     */
    private final int mDefaultAlpha = 88;
    private boolean mIsLandscape = false;
    /**
     * When true, draw() uses the portrait layout even on a landscape device, so a settings preview
     * keeps one fixed look.
     */
    private boolean mIsSettingPage = false;
    private final int mNavHeight;
    private boolean mNavEnable;
    private final Paint mPaint;
    private final Paint mRectPaint;
    private int mAlpha;
    private int mColor;
    private int mShape;

    /**
     * -3 is the platform PixelFormat.TRANSLUCENT value, which tells the framework the dock may be
     * partly see-through.
     */
    public final int getOpacity() {
        return -3;
    }

    /**
     * Only the main fill paint gets the filter, so the black edge bar of shape 1 is drawn
     * unfiltered.
     */
    public final void setColorFilter(ColorFilter colorFilter) {
        mPaint.setColorFilter(colorFilter);
    }

    /**
     * shape selects the branch in draw(); color and alpha are applied to the fill paint on every
     * draw rather than here.
     */
    public DockShapeDrawable(final Context context, final int shape, final int color, final int alpha, final boolean navEnable) {
        mShape = shape;
        mPaint = new Paint();
        mPaint.setStrokeWidth(0.0f);
        mPaint.setStyle(Paint.Style.FILL);
        mPaint.setAntiAlias(true);
        mColor = color;
        mAlpha = alpha;
        mNavEnable = navEnable;
        mRectPaint = new Paint();
        mRectPaint.setAntiAlias(true);
        mRectPaint.setColor(Color.BLACK);
        mRectPaint.setAlpha(88);
        mNavHeight = Utilities.getNavBarHeight(context.getResources());
        // Orientation is read only here and no setter changes it; if the profile lookup throws,
        // mIsLandscape stays false and the portrait layout is used.
        try {
            mIsLandscape = LauncherAppState.getInstance(context).getInvariantDeviceProfile().getDeviceProfile(context).isLandscape;
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public final void draw(final Canvas canvas) {
        Rect bounds = getBounds();
        int width = bounds.width();
        int height = bounds.height();
        int color = mColor;
        Paint paint = mPaint;
        // setColor also replaces the paint's alpha with the color's own alpha, so setAlpha must
        // come after it for mAlpha to win.
        paint.setColor(color);
        paint.setAlpha(mAlpha);
        boolean isLandscape = mIsLandscape;
        int defaultAlpha = mDefaultAlpha;
        int navBarHeight = mNavHeight;
        Paint rectPaint = mRectPaint;
        if (isLandscape && !mIsSettingPage) {
            int shape = mShape;
            if (shape == 1) {
                // Shape 1 in landscape always removes the nav-bar width, whatever mNavEnable says.
                int dockWidth = width - navBarHeight;
                Path path = new Path();
                float midX = dockWidth / 2;
                path.moveTo(midX, height - 120);
                path.lineTo(midX, 120.0f);
                // A trapezoid runs from the vertical midline out to a bar 15 px from the right
                // edge, and a 10 px bar is then drawn at that edge twice: once in the dock color
                // and once in translucent black.
                float barLeft = dockWidth - 15;
                float barTop = 30.0f;
                path.lineTo(barLeft, barTop);
                float barBottom = height - 30;
                path.lineTo(barLeft, barBottom);
                path.close();
                canvas.drawPath(path, paint);
                float barRight = dockWidth - 5;
                RectF rectF = new RectF(barLeft, barTop, barRight, barBottom);
                canvas.drawRect(rectF, paint);
                RectF rectF2 = new RectF(barLeft, barTop, barRight, barBottom);
                // the edge bar is never more opaque than the default alpha
                int alpha = mAlpha;
                // With mAlpha 200 the bar gets 88; with mAlpha 50 it gets 50.
                if (alpha < defaultAlpha) {
                    rectPaint.setAlpha(alpha);
                } else {
                    rectPaint.setAlpha(defaultAlpha);
                }
                canvas.drawRect(rectF2, rectPaint);
            } else if (shape == 2) {
                int dockWidth = width;
                if (!mNavEnable) {
                    dockWidth -= navBarHeight;
                }
                canvas.drawRect(new RectF(0.0f, 0.0f, (float) dockWidth, (float) height), paint);
            } else if (shape == 3) {
                int dockWidth = width;
                if (!mNavEnable) {
                    dockWidth -= navBarHeight;
                }
                canvas.drawRoundRect(new RectF(0.0f, 15.0f, (float) dockWidth, (float) (height - 15)), 40.0f, 40.0f, paint);
            } else if (shape == 4) {
                // Only the left corners are rounded with 40 px quadratic curves; the right edge
                // runs straight to the full width.
                int dockHeight = height;
                if (!mNavEnable) {
                    dockHeight -= navBarHeight;
                }
                Path path2 = new Path();
                float corner = 40.0f;
                path2.moveTo(corner, 0.0f);
                path2.quadTo(0.0f, 0.0f, 0.0f, corner);
                path2.lineTo(0.0f, (float) (dockHeight - 40));
                path2.quadTo(0.0f, (float) dockHeight, corner, (float) dockHeight);
                path2.lineTo((float) width, (float) dockHeight);
                path2.lineTo((float) width, 0.0f);
                path2.lineTo((float) width, 0.0f);
                path2.lineTo((float) (width / 2), 0.0f);
                path2.close();
                canvas.drawPath(path2, paint);
            } else if (shape == 5) {
                int dockWidth = width;
                if (!mNavEnable) {
                    dockWidth -= navBarHeight;
                }
                // The oval spans x 0 to 2*dockWidth, so its centre lies on the right edge of the
                // dock. For a height of 300 the y range is -120 to 420, so the curve bulges past
                // the top and bottom.
                RectF arcRect = new RectF(0.0f, (float) ((-height) * 4 / 10), (float) (dockWidth * 2), (float) (height * 14 / 10));
                // In Android arc angles, -270 is the 6 o'clock point, and a 180 degree clockwise
                // sweep ends at 12 o'clock. This fills the left half of the oval as a chord shape,
                // because useCenter is false.
                canvas.drawArc(arcRect, -270.0f, 180.0f, false, paint);
                if (!mNavEnable) {
                    Rect rect = new Rect(0, height, dockWidth, navBarHeight + height);
                    canvas.drawRect(rect, paint);
                }
            }
        } else {
            int shape = mShape;
            if (shape == 1) {
                Path path3 = new Path();
                // With width 1080, height 300 and a 120 px nav bar, dockHeight is 180. The
                // trapezoid runs from y 90, between x 120 and 960, down to y 165, between x 30 and
                // 1050. The edge bar fills y 165 to 175.
                int dockHeight = height - navBarHeight;
                float midY = dockHeight / 2;
                path3.moveTo(120.0f, midY);
                path3.lineTo(width - 120, midY);
                float barRight = width - 30;
                float barTop = dockHeight - 15;
                path3.lineTo(barRight, barTop);
                path3.lineTo(30.0f, barTop);
                path3.close();
                canvas.drawPath(path3, paint);
                float barBottom = dockHeight - 5;
                RectF rectF4 = new RectF(30.0f, barTop, barRight, barBottom);
                canvas.drawRect(rectF4, paint);
                RectF rectF5 = new RectF(30.0f, barTop, barRight, barBottom);
                // the edge bar is never more opaque than the default alpha
                int alpha = mAlpha;
                if (alpha < defaultAlpha) {
                    rectPaint.setAlpha(alpha);
                } else {
                    rectPaint.setAlpha(defaultAlpha);
                }
                canvas.drawRect(rectF5, rectPaint);
            } else if (shape == 2) {
                if (!mNavEnable) {
                    height = (int) (height - navBarHeight);
                }
                canvas.drawRect(new RectF(0.0f, 0.0f, (float) width, (float) height), paint);
            } else if (shape == 3) {
                if (!mNavEnable) {
                    height = (int) (height - navBarHeight);
                }
                // The rounded rect is inset 15 px from the left and right and uses a 40 px corner
                // radius; in landscape the same inset applies to top and bottom instead.
                canvas.drawRoundRect(new RectF(15.0f, 0.0f, (float) (width - 15), (float) height), 40.0f, 40.0f, paint);
            } else if (shape == 4) {
                int dockHeight = height;
                if (!mNavEnable) {
                    dockHeight -= navBarHeight;
                }
                Path path4 = new Path();
                float corner = 40.0f;
                path4.moveTo(corner, 0.0f);
                path4.quadTo(0.0f, 0.0f, 0.0f, corner);
                // In portrait only the top corners are rounded; the bottom edge is square at
                // dockHeight.
                path4.lineTo(0.0f, (float) dockHeight);
                path4.lineTo((float) width, (float) dockHeight);
                float right = (float) width;
                path4.lineTo(right, corner);
                path4.quadTo(right, 0.0f, (float) (width - 40), 0.0f);
                path4.lineTo((float) (width / 2), 0.0f);
                path4.close();
                canvas.drawPath(path4, paint);
            } else if (shape == 5) {
                if (!mNavEnable) {
                    height -= navBarHeight;
                }
                // The oval is 1.8 times the width and twice the dock height, centred on the bottom
                // edge. Starting at -180 (9 o'clock) and sweeping 180 clockwise, the arc fills its
                // top half.
                RectF arcRect = new RectF((float) ((-width) * 4 / 10), 0.0f, (float) (width * 14 / 10), (float) (height * 2));
                canvas.drawArc(arcRect, -180.0f, 180.0f, false, paint);
                if (mNavEnable) {
                    Rect rect2 = new Rect(0, height, width, navBarHeight + height);
                    canvas.drawRect(rect2, paint);
                }
            }
        }
    }

    /**
     * Changes the fill alpha immediately. It also lowers the edge-bar alpha when the value is
     * below 88, because that clamp is applied inside draw().
     */
    public final void setAlpha(int alpha) {
        mAlpha = alpha;
        invalidateSelf();
    }

    public final void setColor(int color) {
        mColor = color;
        invalidateSelf();
    }

    /**
     * Switching this flag changes which layout branch the next draw() takes.
     */
    public final void setIsSetting(boolean isSettingPage) {
        mIsSettingPage = isSettingPage;
        invalidateSelf();
    }

    public final void setNavEnable(boolean isNavEnabled) {
        mNavEnable = isNavEnabled;
        invalidateSelf();
    }

    public final void setShape(int shape) {
        mShape = shape;
        invalidateSelf();
    }
}
