package com.lanneto.launcher.util;

import android.graphics.Path;
import android.graphics.RectF;
import android.os.Environment;

/**
 * Theme helpers of the launcher.
 */
public final class Themes {

    private Themes() {
    }

    /**
     * The folder on shared storage under which the launcher keeps its theme files and markers,
     * such as the rated marker ".rate_prime".
     */
    public static String getBasePath() {
        return Environment.getExternalStorageDirectory().getPath();
    }

    /**
     * Sets path to rect with rounded corners. With smoothing 0 each corner is a quarter circle of
     * radius; a smoothing up to 1 starts the curve further along each side (up to twice the
     * radius, and never past the middle of a side), so the side flows into the corner without a
     * visible joint. The radius is bounded to half the shorter side.
     */
    public static void setSmoothRoundPath(Path path, RectF rect, float radius, float smoothing) {
        path.reset();
        float half = Math.min(rect.width(), rect.height()) / 2f;
        float r = Math.max(0f, Math.min(radius, half));
        float extent = Math.min(r * (1f + Math.max(0f, Math.min(1f, smoothing))), half);
        // 0.4477 = 1 - 0.5523: control points that far from the corner make a cubic close to a
        // quarter circle when extent equals the radius.
        float control = r * 0.4477f;
        float left = rect.left;
        float top = rect.top;
        float right = rect.right;
        float bottom = rect.bottom;
        path.moveTo(left + extent, top);
        path.lineTo(right - extent, top);
        path.cubicTo(right - control, top, right, top + control, right, top + extent);
        path.lineTo(right, bottom - extent);
        path.cubicTo(right, bottom - control, right - control, bottom, right - extent, bottom);
        path.lineTo(left + extent, bottom);
        path.cubicTo(left + control, bottom, left, bottom - control, left, bottom - extent);
        path.lineTo(left, top + extent);
        path.cubicTo(left, top + control, left + control, top, left + extent, top);
        path.close();
    }
}
