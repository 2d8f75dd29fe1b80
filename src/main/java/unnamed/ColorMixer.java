package unnamed;

/**
 * Small arithmetic and text helpers shared by the colour, animation and model code.
 */
public final class ColorMixer {
    private ColorMixer() {
    }

    /**
     * One weighted term plus the rest of a sum: a * b * c + rest. Compositing a channel gives
     * backgroundAlpha * backgroundChannel * (1 - alpha) + alpha * foregroundChannel.
     */
    public static float mix(float a, float b, float c, float rest) {
        return a * b * c + rest;
    }

    /** The double form of {@link #mix(float, float, float, float)}. */
    public static double mix(double a, double b, double c, double rest) {
        return a * b * c + rest;
    }

    /** Appends the last value and the closing character, and returns the whole text. */
    public static String appendAndClose(StringBuilder builder, int value, char close) {
        builder.append(value);
        builder.append(close);
        return builder.toString();
    }

    /** The value followed by the suffix, e.g. 80 and "%" give "80%". */
    public static String withSuffix(int value, String suffix) {
        return value + suffix;
    }

    /**
     * The part a of b taken as a share of step, plus the rest: a / b * step + rest. 30 of a 100
     * wide tab with a step of 200 adds 60.
     */
    public static float interpolate(float a, float b, float step, float rest) {
        return a / b * step + rest;
    }
}
