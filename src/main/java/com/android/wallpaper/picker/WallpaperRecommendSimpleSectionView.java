package com.android.wallpaper.picker;

import android.content.Context;
import android.util.AttributeSet;

import unnamed.BaseSectionView;

/**
 * Behaves exactly as BaseSectionView; only the XML inflation constructor is given.
 */
public class WallpaperRecommendSimpleSectionView extends BaseSectionView {

    public WallpaperRecommendSimpleSectionView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
    }
}
