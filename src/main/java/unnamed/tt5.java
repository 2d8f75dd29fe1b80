/*
 * Static helpers read, rebuild, add, subtract and format two floats packed into a long, and the
 * class wraps one such long with equality based on its bits. Results are rebuilt from raw float
 * bits, so every bit pattern survives unchanged.
 */
package unnamed;

/**
 * Two floats packed into one long: x in the high 32 bits, y in the low 32 bits.
 */
public final class tt5 {
    public final long a;

    public tt5(long packed) {
        this.a = packed;
    }

    // Bit 1 of mask keeps the packed x instead of the given one, bit 2 keeps the packed y.
    public static long a(long packed, float x, float y, int mask) {
        // Example: mask 1 keeps the old x and takes the new y; mask 3 returns the same two values;
        // mask 0 uses both new values.
        float newX = (mask & 1) != 0 ? Float.intBitsToFloat((int) (packed >> 32)) : x;
        float newY = (mask & 2) != 0 ? Float.intBitsToFloat((int) (packed & 0xffffffffL)) : y;
        // Masking y to 32 bits stops sign extension of a negative y from overwriting x; x = 1.0f
        // and y = 2.0f pack to 0x3F80000040000000.
        return (long) Float.floatToRawIntBits(newX) << 32 | Float.floatToRawIntBits(newY) & 0xffffffffL;
    }

    public static final float b(long packed) {
        return Float.intBitsToFloat((int) (packed >> 32));
    }

    public static final float c(long packed) {
        return Float.intBitsToFloat((int) (packed & 0xffffffffL));
    }

    /**
     * Subtracts right from left for each component.
     */
    public static final long d(long left, long right) {
        float x = Float.intBitsToFloat((int) (left >> 32)) - Float.intBitsToFloat((int) (right >> 32));
        float y = Float.intBitsToFloat((int) (left & 0xffffffffL)) - Float.intBitsToFloat((int) (right & 0xffffffffL));
        return (long) Float.floatToRawIntBits(x) << 32 | Float.floatToRawIntBits(y) & 0xffffffffL;
    }

    /**
     * Adds the two packed pairs for each component.
     */
    public static final long e(long left, long right) {
        float leftX = Float.intBitsToFloat((int) (left >> 32));
        float x = Float.intBitsToFloat((int) (right >> 32)) + leftX;
        float leftY = Float.intBitsToFloat((int) (left & 0xffffffffL));
        float y = Float.intBitsToFloat((int) (right & 0xffffffffL)) + leftY;
        long xBits = Float.floatToRawIntBits(x);
        return Float.floatToRawIntBits(y) & 0xffffffffL | xBits << 32;
    }

    public static String f(long packed) {
        return "(" + b(packed) + ", " + c(packed) + ") px/sec";
    }

    @Override
    public final boolean equals(Object o) {
        if (o instanceof tt5) {
            long other = ((tt5) o).a;
            // Comparing bits means 0.0 and -0.0 differ, and two NaNs with the same bits are equal.
            if (this.a == other) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final int hashCode() {
        long packed = this.a;
        // Folds the high half into the low half, as Long.hashCode does.
        return (int) (packed ^ packed >>> 32);
    }

    @Override
    public final String toString() {
        return f(a);
    }
}
