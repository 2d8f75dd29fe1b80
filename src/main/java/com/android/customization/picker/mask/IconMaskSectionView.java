/*
 * Declares the icon mask picker section as a SectionView and passes the inflation context and XML
 * attributes straight to it.
 */
package com.android.customization.picker.mask;

import android.content.Context;
import android.util.AttributeSet;

import unnamed.SectionView;

public class IconMaskSectionView extends SectionView {

    public IconMaskSectionView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
