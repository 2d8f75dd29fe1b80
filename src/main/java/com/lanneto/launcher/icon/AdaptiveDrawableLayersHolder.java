package com.lanneto.launcher.icon;

import android.graphics.drawable.Drawable;

/**
 * The background layer of an adaptive icon, kept so a reshaped icon can be filled with it instead
 * of a flat colour.
 */
public final class AdaptiveDrawableLayersHolder {
    public final Drawable background;

    public AdaptiveDrawableLayersHolder(Drawable background) {
        this.background = background;
    }
}
