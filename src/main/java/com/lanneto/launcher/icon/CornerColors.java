package com.lanneto.launcher.icon;

/**
 * Colours found at the left and right edges of a square icon: the most opaque colour met and the
 * last fully opaque one. They fill the corners left open when the icon is reshaped.
 */
public final class CornerColors {
    public final int leftPeakColor;
    public final int leftOpaqueColor;
    public final int rightPeakColor;
    public final int rightOpaqueColor;

    public CornerColors(int leftPeakColor, int leftOpaqueColor, int rightPeakColor, int rightOpaqueColor) {
        this.leftPeakColor = leftPeakColor;
        this.leftOpaqueColor = leftOpaqueColor;
        this.rightPeakColor = rightPeakColor;
        this.rightOpaqueColor = rightOpaqueColor;
    }
}
