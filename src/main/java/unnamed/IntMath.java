package unnamed;

/**
 * Integer arithmetic helpers.
 */
public final class IntMath {

    private IntMath() {
    }

    /**
     * (minuend - subtrahend) / divisor + offset, in integers. Text is centred on a line with
     * (bottom - top) / 2 - descent of its font metrics.
     */
    public static int divideWithOffset(int minuend, int subtrahend, int divisor, int offset) {
        return (minuend - subtrahend) / divisor + offset;
    }
}
