/*
 * Creates the drawables for item icons through one shared instance.
 */
package com.lanneto.launcher.graphics;

import android.content.Context;
import android.graphics.Bitmap;

import com.lanneto.launcher.FastBitmapDrawable;
import com.lanneto.launcher.ItemInfo;

/**
 * Makes the drawables of item icons.
 */
public class DrawableFactory {
    private static DrawableFactory sInstance;

    /**
     * One factory for the process, created on the first call under the class lock.
     */
    public static synchronized DrawableFactory get(Context context) {
        if (sInstance == null) {
            sInstance = new DrawableFactory();
        }
        return sInstance;
    }

    public FastBitmapDrawable newIcon(Bitmap icon, ItemInfo info) {
        FastBitmapDrawable drawable = new FastBitmapDrawable(icon);
        // Filtering smooths the bitmap when it is drawn at a size other than its own.
        drawable.setFilterBitmap(true);
        return drawable;
    }

    /** An icon that shows install progress around it. */
    public PreloadIconDrawable newPendingIcon(Bitmap icon, Context context) {
        return new PreloadIconDrawable(icon, context);
    }
}
