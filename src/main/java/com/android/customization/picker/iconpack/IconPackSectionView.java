/*
 * Declares the icon pack picker section as a SectionView and passes the inflation context and XML
 * attributes straight to it.
 */
package com.android.customization.picker.iconpack;

import android.content.Context;
import android.util.AttributeSet;

import unnamed.SectionView;

public class IconPackSectionView extends SectionView {

    public IconPackSectionView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
