package com.lanneto.launcher.util;

import android.content.res.Resources;
import android.util.DisplayMetrics;
import android.util.TypedValue;

/**
 * Converts sizes for the device display, from the display metrics of the system resources.
 */
public final class DisplayHelper {
    private static final DisplayHelper INSTANCE = new DisplayHelper();

    public static DisplayHelper get() {
        return INSTANCE;
    }

    /** The size in pixels of dp density-independent pixels, rounded: 48 dp at density 3 is 144. */
    public int spFromDp(int dp) {
        DisplayMetrics metrics = Resources.getSystem().getDisplayMetrics();
        return Math.round(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, metrics));
    }
}
