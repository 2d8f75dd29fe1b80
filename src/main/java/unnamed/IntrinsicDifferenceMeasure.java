/*
 * Combines two intrinsic measures so that each intrinsic size is the first one's value minus the
 * second one's, never less than zero. Each of the four queries calls both operands with the same
 * arguments and subtracts. Equality, hashing and the text form all follow the ordered pair of
 * operands. Swapping the operands gives a different measure, which compares unequal unless the two
 * operands are themselves equal.
 */
package unnamed;

public final class IntrinsicDifferenceMeasure implements IntrinsicMeasure {
    public final IntrinsicMeasure first;
    public final IntrinsicMeasure second;

    public IntrinsicDifferenceMeasure(IntrinsicMeasure first, IntrinsicMeasure second) {
        this.first = first;
        this.second = second;
    }

    @Override // unnamed.IntrinsicMeasure
    public final int minIntrinsicWidth(ScalePolicy scalePolicy) {
        // Worked case: a first width of 120 and a second of 150 give -30, which is clamped to 0. A
        // first of 150 and a second of 40 give 110.
        int minIntrinsicWidth = this.first.minIntrinsicWidth(scalePolicy);
        int minIntrinsicWidth2 = this.second.minIntrinsicWidth(scalePolicy);
        if (minIntrinsicWidth - minIntrinsicWidth2 < 0) {
            return 0;
        }
        return minIntrinsicWidth - minIntrinsicWidth2;
    }

    @Override // unnamed.IntrinsicMeasure
    public final int minIntrinsicHeight(ScalePolicy scalePolicy, LayoutKey layoutKey) {
        // Both operands get the same layoutKey, so the two heights are measured under the same
        // conditions before they are subtracted.
        int minIntrinsicHeight = this.first.minIntrinsicHeight(scalePolicy, layoutKey);
        int minIntrinsicHeight2 = this.second.minIntrinsicHeight(scalePolicy, layoutKey);
        if (minIntrinsicHeight - minIntrinsicHeight2 < 0) {
            return 0;
        }
        return minIntrinsicHeight - minIntrinsicHeight2;
    }

    @Override // unnamed.IntrinsicMeasure
    public final int maxIntrinsicWidth(ScalePolicy scalePolicy) {
        int maxIntrinsicWidth = this.first.maxIntrinsicWidth(scalePolicy);
        int maxIntrinsicWidth2 = this.second.maxIntrinsicWidth(scalePolicy);
        if (maxIntrinsicWidth - maxIntrinsicWidth2 < 0) {
            return 0;
        }
        return maxIntrinsicWidth - maxIntrinsicWidth2;
    }

    @Override // unnamed.IntrinsicMeasure
    public final int maxIntrinsicHeight(ScalePolicy scalePolicy, LayoutKey layoutKey) {
        int maxIntrinsicHeight = this.first.maxIntrinsicHeight(scalePolicy, layoutKey);
        int maxIntrinsicHeight2 = this.second.maxIntrinsicHeight(scalePolicy, layoutKey);
        if (maxIntrinsicHeight - maxIntrinsicHeight2 < 0) {
            return 0;
        }
        return maxIntrinsicHeight - maxIntrinsicHeight2;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof IntrinsicDifferenceMeasure)) {
            return false;
        }
        IntrinsicDifferenceMeasure intrinsicDifferenceMeasure = (IntrinsicDifferenceMeasure) other;
        // Operand order is checked as well as the values, so (a - b) and (b - a) are different
        // measures.
        return HttpFetcher.areEqual(intrinsicDifferenceMeasure.first, this.first) && HttpFetcher.areEqual(intrinsicDifferenceMeasure.second, this.second);
    }

    @Override
    public final int hashCode() {
        // Calls hashCode on both operands directly, so neither operand may be null when the
        // measure is hashed.
        return (this.first.hashCode() * 31) + this.second.hashCode();
    }

    @Override
    public final String toString() {
        // For example, operands printing as A and B give the text (A - B).
        return "(" + this.first + " - " + this.second + ')';
    }
}
