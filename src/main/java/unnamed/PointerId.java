/*
 * Wraps a long pointer id so that it compares by value. The hash XORs the high and low 32 bits;
 * for example, 0x100000001 gives 1 XOR 1, which is 0.
 */
package unnamed;

public final class PointerId {
    public final long value;

    public PointerId(long value) {
        this.value = value;
    }

    public static final boolean isSame(long value, long other) {
        return value == other;
    }

    public static String describe(long value) {
        return "PointerId(value=" + value + ")";
    }

    @Override
    public final boolean equals(Object other) {
        if (other instanceof PointerId) {
            long otherValue = ((PointerId) other).value;
            if (this.value == otherValue) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final int hashCode() {
        long value = this.value;
        return (int) (value ^ value >>> 32);
    }

    @Override
    public final String toString() {
        return describe(value);
    }
}
