package com.lanneto.launcher.graphics;

/**
 * Sizes of icons drawn inside the icon square.
 */
public class IconNormalizer {
    /** Share of the icon square that an icon's visible content covers. */
    public static final float S_ICON_RATIO = 0.92f;
}
