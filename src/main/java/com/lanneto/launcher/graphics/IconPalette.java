package com.lanneto.launcher.graphics;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;

import androidx.core.graphics.ColorUtils;

/**
 * Colours of a badge: its background (the icon's dominant colour, made darker when too light for
 * white text) and the text on it.
 */
public class IconPalette {
    public final int dominantColor;
    public final int backgroundColor;
    public final int textColor;

    private IconPalette(int color) {
        dominantColor = color;
        float[] hsl = new float[3];
        ColorUtils.colorToHSL(color, hsl);
        if (hsl[2] > 0.6f) {
            hsl[2] = 0.45f;
        }
        backgroundColor = ColorUtils.HSLToColor(hsl);
        textColor = Color.WHITE;
    }

    public static IconPalette fromDominantColor(int dominantColor) {
        return new IconPalette(dominantColor);
    }

    /**
     * The fixed badge palette of the launcher: red badges. Null would make each badge take its
     * icon's colour.
     */
    public static IconPalette getBadgePalette(Context context) {
        return new IconPalette(0xFFF44336);
    }

    /** The most frequent opaque colour of a sample of the bitmap's pixels. */
    public static int findDominantColor(Bitmap bitmap) {
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        int step = Math.max(1, Math.min(width, height) / 16);
        java.util.HashMap<Integer, Integer> counts = new java.util.HashMap<>();
        int best = Color.GRAY;
        int bestCount = 0;
        for (int y = 0; y < height; y += step) {
            for (int x = 0; x < width; x += step) {
                int pixel = bitmap.getPixel(x, y);
                if (Color.alpha(pixel) < 128) {
                    continue;
                }
                int key = pixel | 0xFF000000;
                int count = counts.containsKey(key) ? counts.get(key) + 1 : 1;
                counts.put(key, count);
                if (count > bestCount) {
                    bestCount = count;
                    best = key;
                }
            }
        }
        return best;
    }
}
