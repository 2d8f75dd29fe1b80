/*
 * Declares the shadow picker section as a SectionView and passes the inflation context and XML
 * attributes straight to it.
 */
package com.android.customization.picker.shadow;

import android.content.Context;
import android.util.AttributeSet;

import unnamed.SectionView;

public final class ShadowSectionView extends SectionView {

    public ShadowSectionView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
