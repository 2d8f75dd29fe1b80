package com.lanneto.launcher.spatial;

import android.graphics.Rect;

/**
 * Position strategy enum: governs the precise Y-coordinate for how the pet "stands" on the element.
 */
public enum AnchorPoint {

    /**
     * Screen Y grows downward. For Rect(0, 100, 80, 150) this gives 100 and BOX_BOTTOM gives 150.
     */
    BOX_TOP {
        @Override
        public final int computeY(Rect r) { return r.top; }
    },

    BOX_BOTTOM {
        @Override
        public final int computeY(Rect r) { return r.bottom; }
    };

    /** Compute the target standing-point Y coordinate for the pet */
    public abstract int computeY(Rect bounds);
}
