/*
 * Value wrapper around a HorizontalBias that aligns content by passing 0, the given int and the
 * layout key to the bias.
 */
package unnamed;

public final class HorizontalCrossAxisAlignment {
    public final HorizontalBias value;

    public HorizontalCrossAxisAlignment(HorizontalBias horizontal) {
        this.value = horizontal;
    }

    public final int align(int i, LayoutKey layoutKey) {
        return this.value.align(0, i, layoutKey);
    }

    /**
     * Two alignments are equal when EqualityChecks finds their wrapped biases equal.
     */
    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof HorizontalCrossAxisAlignment)) {
            return false;
        }
        if (!EqualityChecks.areEqual(this.value, ((HorizontalCrossAxisAlignment) obj).value)) {
            return false;
        }
        return true;
    }

    /**
     * Only the bias float feeds the hash, so equal alignments share a hash as long as equal
     * HorizontalBias objects have equal bias values.
     */
    @Override
    public final int hashCode() {
        return Float.floatToIntBits(this.value.bias);
    }

    @Override
    public final String toString() {
        return "HorizontalCrossAxisAlignment(horizontal=" + this.value + ")";
    }
}
