package unnamed;

/**
 * Placement of a scaled drawing inside a square.
 */
public final class ColorComposite {
    private ColorComposite() {
    }

    /**
     * The offset that centres content of the given size, drawn at scale, in a square of
     * boxSize: the free space divided by divisor (2 centres it).
     */
    public static float computeOffset(float size, float scale, int boxSize, float divisor) {
        return (boxSize - size * scale) / divisor;
    }

    /**
     * The alpha of a colour with alpha fgAlpha drawn over one with alpha bgAlpha, where
     * fgRemainder is 1 - fgAlpha, in the range 0 to scale.
     */
    public static float compose(float bgAlpha, float fgRemainder, float fgAlpha, float scale) {
        return (bgAlpha * fgRemainder + fgAlpha) * scale;
    }
}
