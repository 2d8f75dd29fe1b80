/*
 * Declares the color picker section as a SectionView and passes the inflation context and XML
 * attributes straight to it.
 */
package com.android.customization.picker.color;

import android.content.Context;
import android.util.AttributeSet;

import unnamed.SectionView;

public final class ColorSectionView extends SectionView {

    public ColorSectionView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
