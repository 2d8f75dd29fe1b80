package com.lanneto.launcher.graphics;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Rect;

import com.lanneto.launcher.LauncherAppState;

/**
 * Sizes of icons drawn inside the icon square.
 */
public class IconNormalizer {
    /** Share of the icon square that an icon's visible content covers. */
    public static final float S_ICON_RATIO = 0.92f;

    /** Alpha above which a pixel counts as part of the icon's visible content. */
    private static final int VISIBLE_ALPHA = 25;
    /** Alpha above which a pixel counts as part of the icon's solid body. */
    private static final int SOLID_ALPHA = 230;

    private static IconNormalizer sInstance;

    private final int mMaxSize;

    private IconNormalizer(Context context) {
        // Twice the launcher's icon bitmap size: icons are drawn at most that large.
        mMaxSize = LauncherAppState.getIDP(context).iconBitmapSize * 2;
    }

    public static synchronized IconNormalizer getInstance(Context context) {
        if (sInstance == null) {
            sInstance = new IconNormalizer(context.getApplicationContext() != null
                    ? context.getApplicationContext() : context);
        }
        return sInstance;
    }

    /** The largest icon side, in pixels, taken into account when icons are measured. */
    public int getmMaxSize() {
        return mMaxSize;
    }

    /**
     * The smallest rectangles holding the bitmap's content: [0] bounds every visible pixel
     * (alpha above 25), [1] only the solid ones (alpha above 230), so soft edges and shadows
     * fall outside it. A bitmap without such pixels gives an empty rectangle.
     */
    public Rect[] getMinBound(Bitmap bitmap) {
        Rect visible = new Rect();
        Rect solid = new Rect();
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        int[] row = new int[width];
        boolean hasVisible = false;
        boolean hasSolid = false;
        for (int y = 0; y < height; y++) {
            bitmap.getPixels(row, 0, width, 0, y, width, 1);
            for (int x = 0; x < width; x++) {
                int alpha = Color.alpha(row[x]);
                if (alpha > VISIBLE_ALPHA) {
                    if (!hasVisible) {
                        visible.set(x, y, x + 1, y + 1);
                        hasVisible = true;
                    } else {
                        visible.union(x, y, x + 1, y + 1);
                    }
                }
                if (alpha > SOLID_ALPHA) {
                    if (!hasSolid) {
                        solid.set(x, y, x + 1, y + 1);
                        hasSolid = true;
                    } else {
                        solid.union(x, y, x + 1, y + 1);
                    }
                }
            }
        }
        return new Rect[]{visible, solid};
    }
}
