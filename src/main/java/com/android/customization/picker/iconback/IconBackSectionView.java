/*
 * Declares the icon back picker section as a SectionView and passes the inflation context and XML
 * attributes straight to it.
 */
package com.android.customization.picker.iconback;

import android.content.Context;
import android.util.AttributeSet;

import unnamed.SectionView;

public class IconBackSectionView extends SectionView {

    public IconBackSectionView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
