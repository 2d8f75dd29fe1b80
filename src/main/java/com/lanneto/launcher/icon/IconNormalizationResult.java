package com.lanneto.launcher.icon;

/**
 * What IconShapeHelper found in an icon bitmap: the share of the bitmap its content fills, how far
 * the content sits off centre, the outline it has and, for square icons, its edge colours.
 */
public final class IconNormalizationResult {
    private final float mScale;
    private final int mHorizontalOffset;
    private final int mVerticalOffset;
    private final AdaptiveIconShape mIconShape;
    private final CornerColors mCornerColors;

    public IconNormalizationResult(float scale, int horizontalOffset, int verticalOffset, AdaptiveIconShape iconShape) {
        this(scale, horizontalOffset, verticalOffset, iconShape, null);
    }

    public IconNormalizationResult(float scale, int horizontalOffset, int verticalOffset, AdaptiveIconShape iconShape,
            CornerColors cornerColors) {
        mScale = scale;
        mHorizontalOffset = horizontalOffset;
        mVerticalOffset = verticalOffset;
        mIconShape = iconShape;
        mCornerColors = cornerColors;
    }

    public float getScale() {
        return mScale;
    }

    public int getmHorizontalOffset() {
        return mHorizontalOffset;
    }

    public int getmVerticalOffset() {
        return mVerticalOffset;
    }

    public AdaptiveIconShape getIconShape() {
        return mIconShape;
    }

    public CornerColors getCornerColors() {
        return mCornerColors;
    }
}
