/*
 * Keeps the marquee settings, first read from the default SharedPreferences, and turns them into
 * two cached objects. The paint holds the style, stroke width and path effect for the border type;
 * the border path is built for the last surface size. On each frame, draw checks the size,
 * rebuilds the path and the gradient when it has changed, and rotates the gradient with a matrix
 * according to the time, so the colors travel around the border. The gradient is created lazily
 * whenever it has been set to null.
 */
package com.lanneto.launcher.liveEffect.rgbLight;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Canvas;
import android.graphics.DashPathEffect;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PathDashPathEffect;
import android.graphics.PathEffect;
import android.graphics.RectF;
import android.graphics.SweepGradient;
import android.preference.PreferenceManager;

import com.lanneto.launcher.setting.data.SettingData;

/**
 * Draws the marquee: a line along the screen border, with rounded top and bottom corners and an
 * optional notch cut into the top edge, painted with the colors swept around the screen centre.
 * The sweep turns once per cycle time (0 stands still). It starts from the saved
 * "pref_marquee_*" settings; the setters change the drawing at once. Setters with an update flag
 * rebuild the border shape only when the flag is set.
 */
public class RGBLight {
    /**
     * Passed unchanged to SweepGradient, which needs at least two colors.
     */
    private int[] mColors;
    private int mBorderType;
    private int mBorderWidth;
    private int mTopRadius;
    private int mBottomRadius;
    /**
     * Milliseconds per full turn; zero or below keeps the colors still.
     */
    private int mCycleTime;
    /**
     * The notch values are pixels on the surface; the notch height is measured down from the inset
     * top edge.
     */
    private boolean mNotchEnable;
    private int mNotchTopWidth;
    private int mNotchBottomWidth;
    private int mNotchHeight;
    private int mNotchTopRadius;
    private int mNotchBottomRadius;

    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path mBorderPath = new Path();
    private final Matrix mMatrix = new Matrix();
    /**
     * Null means the next draw builds a new gradient and sets it on the paint.
     */
    private SweepGradient mGradient;
    /**
     * The size of the last drawn surface. It stays 0 before the first draw, so the path is empty
     * until then.
     */
    private int mWidth;
    private int mHeight;

    public RGBLight(Context context) {
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context);
        mColors = SettingData.getPrefMarqueeColors(context);
        mBorderType = prefs.getInt("pref_marquee_border_type", 0);
        mBorderWidth = prefs.getInt("pref_marquee_border_width", 10);
        mTopRadius = prefs.getInt("pref_marquee_top_radius", 30);
        mBottomRadius = prefs.getInt("pref_marquee_bottom_radius", 30);
        mCycleTime = prefs.getInt("pref_marquee_cycle_time", 2500);
        mNotchEnable = prefs.getBoolean("pref_marquee_notch_enable", false);
        mNotchTopWidth = prefs.getInt("pref_marquee_notch_top_width", 300);
        mNotchBottomWidth = prefs.getInt("pref_marquee_notch_bottom_width", 300);
        mNotchHeight = prefs.getInt("pref_marquee_notch_height", 100);
        mNotchTopRadius = prefs.getInt("pref_marquee_notch_top_radius", 50);
        mNotchBottomRadius = prefs.getInt("pref_marquee_notch_bottom_radius", 50);
        mPaint.setStyle(Paint.Style.STROKE);
        updatePaint();
    }

    public void setRGBLightColors(int[] colors) {
        // The clone keeps later edits to the caller's array from changing the light; the gradient
        // is built with the new colors on the next draw.
        mColors = colors.clone();
        mGradient = null;
    }

    public void setBorderWidthAndType(int width, int type) {
        mBorderWidth = width;
        mBorderType = type;
        // Width and type change both the stroke or stamps and the path inset, so both are rebuilt.
        updatePaint();
        updatePath();
    }

    public void setCycleTime(int cycleTime) {
        // Used on the next frame, because the angle is computed in every draw.
        mCycleTime = cycleTime;
    }

    public void setTopRadius(int radius, boolean update) {
        // With update false the value is stored but the old shape stays. It appears at the next
        // rebuild: a change of size, of width and type, or any setter called with update true.
        // This lets callers set several values and rebuild once.
        mTopRadius = radius;
        if (update) updatePath();
    }

    public void setBottomRadius(int radius, boolean update) {
        mBottomRadius = radius;
        if (update) updatePath();
    }

    public void setEnableNotch(boolean enable, boolean update) {
        mNotchEnable = enable;
        if (update) updatePath();
    }

    public void setNotchTopWidth(int width, boolean update) {
        mNotchTopWidth = width;
        if (update) updatePath();
    }

    public void setNotchBottomWidth(int width, boolean update) {
        mNotchBottomWidth = width;
        if (update) updatePath();
    }

    public void setNotchHeight(int height, boolean update) {
        mNotchHeight = height;
        if (update) updatePath();
    }

    public void setNotchTopRadius(int radius, boolean update) {
        mNotchTopRadius = radius;
        if (update) updatePath();
    }

    public void setNotchBottomRadius(int radius, boolean update) {
        mNotchBottomRadius = radius;
        if (update) updatePath();
    }

    /**
     * Draws one frame for a surface of the given size at the given time in milliseconds.
     */
    public void draw(Canvas canvas, int width, int height, long time) {
        // The path and the gradient centre both depend on the size, so both are rebuilt for a new
        // size.
        if (width != mWidth || height != mHeight) {
            mWidth = width;
            mHeight = height;
            mGradient = null;
            updatePath();
        }
        // A new SweepGradient is needed after a color or size change. The rotation below reuses it
        // across frames.
        if (mGradient == null) {
            mGradient = new SweepGradient(width / 2f, height / 2f, mColors, null);
            mPaint.setShader(mGradient);
        }
        // Example: with a cycle of 2500 ms and a time of 3750 ms, (3750 % 2500) * 360 / 2500 = 180
        // degrees.
        float degrees = mCycleTime > 0 ? (time % mCycleTime) * 360f / mCycleTime : 0;
        // Rotating around the same centre as the gradient spins the colors in place along the
        // border.
        mMatrix.setRotate(degrees, width / 2f, height / 2f);
        mGradient.setLocalMatrix(mMatrix);
        canvas.drawPath(mBorderPath, mPaint);
    }

    /**
     * Type 0 is a plain line; 1 dots, 2 hearts and 3 trees stamped along the border; 4 to 7
     * dashes of growing length.
     */
    private void updatePaint() {
        // A border width of 0 still gives stamps and dash intervals of 1 pixel.
        float size = Math.max(mBorderWidth, 1);
        PathEffect effect = null;
        Path shape = new Path();
        switch (mBorderType) {
            case 1:
                // A circle as wide as the border is stamped every two border widths, turned along
                // the path.
                shape.addCircle(0, 0, size / 2, Path.Direction.CW);
                effect = new PathDashPathEffect(shape, size * 2, 0, PathDashPathEffect.Style.ROTATE);
                break;
            case 2:
                // A heart made of two cubic curves that meet at the bottom point.
                shape.moveTo(0, size / 2);
                shape.cubicTo(-size, -size / 4, -size / 4, -size, 0, -size / 4);
                shape.cubicTo(size / 4, -size, size, -size / 4, 0, size / 2);
                effect = new PathDashPathEffect(shape, size * 2, 0, PathDashPathEffect.Style.ROTATE);
                break;
            case 3:
                // A triangle pointing up from its base, which is turned along the path.
                shape.moveTo(-size / 2, size / 2);
                shape.lineTo(0, -size / 2);
                shape.lineTo(size / 2, size / 2);
                shape.close();
                effect = new PathDashPathEffect(shape, size * 2, 0, PathDashPathEffect.Style.ROTATE);
                break;
            case 4:
            case 5:
            case 6:
            case 7:
                // Example: with a width of 10, type 4 gives dashes of 20 with gaps of 10, and type
                // 7 gives dashes of 50 with gaps of 10.
                float dash = size * (mBorderType - 2);
                effect = new DashPathEffect(new float[]{dash, size}, 0);
                break;
        }
        // The effect is null for type 0 and for any type not listed, which draws a plain line.
        mPaint.setPathEffect(effect);
        // Stamped shapes are filled and take their size from the shape, so the stroke width only
        // matters for lines and dashes.
        mPaint.setStrokeWidth(mBorderType == 0 || mBorderType >= 4 ? size : 0);
        mPaint.setStyle(mBorderType >= 1 && mBorderType <= 3 ? Paint.Style.FILL
                : Paint.Style.STROKE);
    }

    /**
     * Builds the outline clockwise, starting on the left edge just below the top-left corner.
     */
    private void updatePath() {
        mBorderPath.reset();
        // Without a known size there is nothing to outline.
        if (mWidth == 0 || mHeight == 0) {
            return;
        }
        // The outline is inset by half the stroke so the whole stroke stays on screen.
        float inset = mBorderWidth / 2f;
        RectF rect = new RectF(inset, inset, mWidth - inset, mHeight - inset);
        // The corner radii are capped at half the inner width, so the two top or bottom corners
        // never overlap. For example, at a width of 1080 with a border of 10 the cap is 535.
        float top = Math.min(mTopRadius, rect.width() / 2);
        float bottom = Math.min(mBottomRadius, rect.width() / 2);
        float centerX = mWidth / 2f;

        // Each corner is a quadratic curve with the rectangle's corner as its control point.
        mBorderPath.moveTo(rect.left, rect.top + top);
        mBorderPath.quadTo(rect.left, rect.top, rect.left + top, rect.top);
        // The notch is cut into the top edge, centred on the screen. Its sides slant from the top
        // width to the bottom width, with curves at the top and at the bottom.
        if (mNotchEnable) {
            float topHalf = mNotchTopWidth / 2f;
            float bottomHalf = mNotchBottomWidth / 2f;
            float notchBottom = rect.top + mNotchHeight;
            // The notch radii are capped at half the notch height. With the defaults, a height of
            // 100 and radii of 50, the cap leaves them at 50.
            float topRadius = Math.min(mNotchTopRadius, mNotchHeight / 2f);
            float bottomRadius = Math.min(mNotchBottomRadius, mNotchHeight / 2f);
            // The top edge runs into the notch one radius before the notch's top corner.
            mBorderPath.lineTo(centerX - topHalf - topRadius, rect.top);
            mBorderPath.quadTo(centerX - topHalf, rect.top, centerX - topHalf, rect.top + topRadius);
            mBorderPath.lineTo(centerX - bottomHalf, notchBottom - bottomRadius);
            mBorderPath.quadTo(centerX - bottomHalf, notchBottom, centerX - bottomHalf + bottomRadius,
                    notchBottom);
            mBorderPath.lineTo(centerX + bottomHalf - bottomRadius, notchBottom);
            mBorderPath.quadTo(centerX + bottomHalf, notchBottom, centerX + bottomHalf,
                    notchBottom - bottomRadius);
            mBorderPath.lineTo(centerX + topHalf, rect.top + topRadius);
            mBorderPath.quadTo(centerX + topHalf, rect.top, centerX + topHalf + topRadius, rect.top);
        }
        // The rest of the outline goes clockwise: the top-right corner, the right side, the bottom
        // corners and the left side.
        mBorderPath.lineTo(rect.right - top, rect.top);
        mBorderPath.quadTo(rect.right, rect.top, rect.right, rect.top + top);
        mBorderPath.lineTo(rect.right, rect.bottom - bottom);
        mBorderPath.quadTo(rect.right, rect.bottom, rect.right - bottom, rect.bottom);
        mBorderPath.lineTo(rect.left + bottom, rect.bottom);
        mBorderPath.quadTo(rect.left, rect.bottom, rect.left, rect.bottom - bottom);
        // Closing joins the left side back to the start below the top-left corner.
        mBorderPath.close();
    }
}
