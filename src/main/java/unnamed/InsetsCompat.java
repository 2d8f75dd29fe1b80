/*
 * Immutable left, top, right and bottom insets with value equality, convertible to and from
 * android.graphics.Insets. The factory of() hands back the shared ZERO instance for all-zero
 * values, and union() and fromInsets() both go through it. This means an all-zero result may be
 * the same object as ZERO, so code should compare insets with equals and not with ==.
 */
package unnamed;

import android.graphics.Insets;

/**
 * Compat version of an Insets class.
 */
public final class InsetsCompat {

    /**
     * This is a shared instance, and of() returns it for every all-zero request.
     */
    public static final InsetsCompat ZERO = new InsetsCompat(0, 0, 0, 0);

    /**
     * Left inset.
     */
    public final int left;

    /**
     * Top inset.
     */
    public final int top;

    /**
     * Right inset.
     */
    public final int right;

    /**
     * Bottom inset.
     */
    public final int bottom;

    public InsetsCompat(int left, int top, int right, int bottom) {
        this.left = left;
        this.top = top;
        this.right = right;
        this.bottom = bottom;
    }

    /**
     * Returns {@link #ZERO} when all values are zero, otherwise a new instance.
     */
    public static InsetsCompat of(int left, int top, int right, int bottom) {
        if (left == 0 && top == 0 && right == 0 && bottom == 0) {
            return ZERO;
        }
        return new InsetsCompat(left, top, right, bottom);
    }

    /**
     * Returns the per-edge maximum of both insets.
     */
    public static InsetsCompat union(InsetsCompat a, InsetsCompat b) {
        // Each edge is taken separately. For example, (10,0,5,0) and (2,8,5,0) give (10,8,5,0).
        return of(
                Math.max(a.left, b.left),
                Math.max(a.top, b.top),
                Math.max(a.right, b.right),
                Math.max(a.bottom, b.bottom)
        );
    }

    /**
     * Each edge is read through a helper call rather than a direct field access, then passed
     * through of(), so zero platform insets map to ZERO.
     */
    public static InsetsCompat fromInsets(Insets insets) {
        return of(
                PlatformCalls.insetsLeft(insets),
                PlatformCallsCompat.insetsTop(insets),
                PlatformCalls.insetsRight(insets),
                PlatformCallsCompat.insetsBottom(insets)
        );
    }

    public final Insets toPlatformInsets() {
        return PlatformInsets.of(left, top, right, bottom);
    }

    @Override
    public final boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        // Matching on the exact class, not instanceof, means a subclass instance never equals an
        // InsetsCompat. The class is final, so no subclass can exist anyway.
        if (o == null || getClass() != o.getClass()) {
            return false;
        }
        InsetsCompat insets = (InsetsCompat) o;
        if (bottom != insets.bottom) {
            return false;
        }
        if (left != insets.left) {
            return false;
        }
        if (right != insets.right) {
            return false;
        }
        return top == insets.top;
    }

    @Override
    public final int hashCode() {
        // The hash is left-to-right polynomial hashing with multiplier 31. For (1,2,3,4) it gives
        // ((1*31+2)*31+3)*31+4 = 31810, so equal insets hash equally.
        int result = left;
        result = 31 * result + top;
        result = 31 * result + right;
        result = 31 * result + bottom;
        return result;
    }

    @Override
    public final String toString() {
        // The printed label is "Insets", not the class name.
        return "Insets{"
                + "left=" + left
                + ", top=" + top
                + ", right=" + right
                + ", bottom=" + bottom
                + '}';
    }
}
