/*
 * Shows one colour through a single drawable that is created once in the constructor; setColor
 * passes each new colour to that drawable rather than replacing the image.
 */
package com.solririo.preferencelib.preferences.colorpicker.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

import unnamed.ColorSwatchDrawable;

/**
 * A round swatch showing one colour.
 */
public class ColorPickerSwatch extends ImageView {
    private final ColorSwatchDrawable mSwatch;

    public ColorPickerSwatch(Context context, AttributeSet attrs) {
        super(context, attrs);
        mSwatch = new ColorSwatchDrawable(context.getResources(), 0, 1);
        setImageDrawable(mSwatch);
    }

    public void setColor(int color) {
        mSwatch.applyColor(color);
    }
}
