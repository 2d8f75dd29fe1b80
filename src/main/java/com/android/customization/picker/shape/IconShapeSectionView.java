/*
 * Declares the icon shape picker section as a SectionView and passes the inflation context and XML
 * attributes straight to it.
 */
package com.android.customization.picker.shape;

import android.content.Context;
import android.util.AttributeSet;

import unnamed.SectionView;

public class IconShapeSectionView extends SectionView {
    public IconShapeSectionView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
