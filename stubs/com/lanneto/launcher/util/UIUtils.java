package com.lanneto.launcher.util;

import android.content.Context;

/**
 * Stands in for src/main/java/com/lanneto/launcher/util/UIUtils.java while that file is left
 * out of the build (it needs the wallpaper palette and theme classes other issues bring in).
 * Only the unit conversion the badge drawables call is here, with the same rule. Remove this
 * file when UIUtils.java compiles.
 */
public abstract class UIUtils {
    /** Pixels of dpValue density-independent pixels, rounded to the nearest pixel. */
    public static int dip2px(Context context, float dpValue) {
        float density = context.getResources().getDisplayMetrics().density;
        return (int) (dpValue * density + 0.5F);
    }
}
