package com.lanneto.launcher.icon;

import android.graphics.Bitmap;
import android.graphics.BlurMaskFilter;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;

import java.util.Objects;

/**
 * Draws icon bitmaps into an AdaptiveIconShape: the shape is filled with a background, then the
 * icon's content is scaled up to fill the shape and clipped by it.
 */
public final class AdaptiveIconUtil {
    /**
     * Shape options in force for reshaping; 0 for none.
     */
    public static int sShapeFlags = 0;
    /**
     * Soft shadow drawn under each shaped icon; built by initIconShadow.
     */
    private static Paint sShadowPaint;

    private AdaptiveIconUtil() {
    }

    /**
     * Rebuilds the shadow paint so icons shaped after a shape change get a fresh one.
     */
    public static void initIconShadow() {
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setColor(Color.argb(40, 0, 0, 0));
        paint.setMaskFilter(new BlurMaskFilter(2f, BlurMaskFilter.Blur.NORMAL));
        sShadowPaint = paint;
    }

    public static boolean sameEquals(Object a, Object b) {
        return Objects.equals(a, b);
    }

    /**
     * Returns null when the shape is sNone or there is no bitmap, so the caller keeps the icon as
     * it is. The fill is the adaptive background when given, else the tint (non-zero), else the
     * icon's edge colour, else white.
     */
    public static Bitmap createShapedBitmap(AdaptiveIconShape shape, Bitmap bitmap, int size,
            IconNormalizationResult result, int tintColor, AdaptiveDrawableLayersHolder background) {
        if (bitmap == null || shape == null || shape == AdaptiveIconShape.sNone || size <= 0) {
            return null;
        }
        Bitmap out = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(out);
        Path path = shape.getPath(size);
        drawShadow(canvas, path);
        canvas.save();
        canvas.clipPath(path);
        if (background != null && background.background != null) {
            background.background.setBounds(0, 0, size, size);
            background.background.draw(canvas);
        } else {
            canvas.drawColor(fillColor(tintColor, result));
        }
        float scale = result != null ? result.getScale() : 1.0f;
        int dx = result != null ? result.getmHorizontalOffset() : 0;
        int dy = result != null ? result.getmVerticalOffset() : 0;
        drawContent(canvas, bitmap, size, scale, dx, dy);
        canvas.restore();
        return out;
    }

    /**
     * Clips a full-bleed square icon to the shape, its content scaled up by 1/scale. The corner
     * colours fill what the content leaves open.
     */
    public static Bitmap getClipAdaptiveBitmap(AdaptiveIconShape shape, Bitmap bitmap, float scale, int size,
            CornerColors cornerColors) {
        if (bitmap == null || shape == null || shape == AdaptiveIconShape.sNone || size <= 0) {
            return null;
        }
        Bitmap out = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(out);
        canvas.clipPath(shape.getPath(size));
        if (cornerColors != null) {
            canvas.drawColor(cornerColors.leftOpaqueColor != 0 ? cornerColors.leftOpaqueColor : cornerColors.leftPeakColor);
        }
        drawContent(canvas, bitmap, size, scale, 0, 0);
        return out;
    }

    /**
     * Extends an icon with its own outline to the shape: the shape is filled with the colour at the
     * icon's centre and the icon is drawn over it at its own size.
     */
    public static Bitmap iconpackExtendBitmap(AdaptiveIconShape shape, Bitmap bitmap, IconNormalizationResult result) {
        if (bitmap == null || shape == null || shape == AdaptiveIconShape.sNone) {
            return null;
        }
        int size = Math.min(bitmap.getWidth(), bitmap.getHeight());
        Bitmap out = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(out);
        canvas.clipPath(shape.getPath(size));
        canvas.drawColor(bitmap.getPixel(bitmap.getWidth() / 2, bitmap.getHeight() / 2) | 0xFF000000);
        canvas.drawBitmap(bitmap, 0, 0, new Paint(Paint.FILTER_BITMAP_FLAG));
        return out;
    }

    private static int fillColor(int tintColor, IconNormalizationResult result) {
        if (tintColor != 0) {
            return tintColor;
        }
        if (result != null && result.getCornerColors() != null) {
            CornerColors colors = result.getCornerColors();
            return colors.leftOpaqueColor != 0 ? colors.leftOpaqueColor : colors.leftPeakColor;
        }
        return Color.WHITE;
    }

    private static void drawShadow(Canvas canvas, Path path) {
        if (sShadowPaint == null) {
            initIconShadow();
        }
        canvas.drawPath(path, sShadowPaint);
    }

    /**
     * Draws the bitmap so that its content, a scale share of it, fills the size box, moved back by
     * half of the offsets found (a larger right or bottom margin moves
     * it right or down).
     */
    private static void drawContent(Canvas canvas, Bitmap bitmap, int size, float scale, int dx, int dy) {
        float factor = scale > 0f ? 1.0f / scale : 1.0f;
        float drawn = size * factor;
        float left = (size - drawn) / 2f + dx * factor / 2f;
        float top = (size - drawn) / 2f + dy * factor / 2f;
        canvas.drawBitmap(bitmap, null, new RectF(left, top, left + drawn, top + drawn),
                new Paint(Paint.FILTER_BITMAP_FLAG | Paint.ANTI_ALIAS_FLAG));
    }
}
