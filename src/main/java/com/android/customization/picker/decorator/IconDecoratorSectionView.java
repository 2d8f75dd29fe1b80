/*
 * Declares the icon decorator picker section as a SectionView, passing the inflation context and
 * XML attributes to it.
 */
package com.android.customization.picker.decorator;

import android.content.Context;
import android.util.AttributeSet;

import unnamed.SectionView;

public class IconDecoratorSectionView extends SectionView {

    public IconDecoratorSectionView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
