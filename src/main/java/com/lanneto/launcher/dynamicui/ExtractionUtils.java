package com.lanneto.launcher.dynamicui;

import android.graphics.Color;

import androidx.core.graphics.ColorUtils;
import androidx.palette.graphics.Palette;

import java.util.List;

/**
 * Judges a wallpaper palette: it is super light when white text is not legible on most of it
 * (weighted by swatch population), super dark when black text is not.
 */
public class ExtractionUtils {
    private static final float MIN_CONTRAST_RATIO = 2f;

    public static boolean isSuperLight(Palette palette) {
        return !isLegibleOnWallpaper(Color.WHITE, palette.getSwatches());
    }

    public static boolean isSuperDark(Palette palette) {
        return !isLegibleOnWallpaper(Color.BLACK, palette.getSwatches());
    }

    /** Whether the swatches that color contrasts with outweigh those it does not. */
    private static boolean isLegibleOnWallpaper(int color, List<Palette.Swatch> swatches) {
        int legiblePopulation = 0;
        int illegiblePopulation = 0;
        for (Palette.Swatch swatch : swatches) {
            int background = ColorUtils.setAlphaComponent(swatch.getRgb(), 255);
            if (ColorUtils.calculateContrast(color, background) >= MIN_CONTRAST_RATIO) {
                legiblePopulation += swatch.getPopulation();
            } else {
                illegiblePopulation += swatch.getPopulation();
            }
        }
        return legiblePopulation > illegiblePopulation;
    }
}
