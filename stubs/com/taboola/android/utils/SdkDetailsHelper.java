package com.taboola.android.utils;

import android.content.Context;

/** Stands in for the Taboola SDK's device helper (the SDK is not served). */
public final class SdkDetailsHelper {
    private SdkDetailsHelper() {
    }

    /** The display height in pixels. */
    public static int getDisplayHeight(Context context) {
        return context.getResources().getDisplayMetrics().heightPixels;
    }
}
