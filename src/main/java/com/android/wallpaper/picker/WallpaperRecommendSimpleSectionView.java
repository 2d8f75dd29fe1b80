package com.android.wallpaper.picker;

import android.content.Context;
import android.util.AttributeSet;

import unnamed.SectionView;

/**
 * Behaves exactly as SectionView; only the XML inflation constructor is given.
 */
public class WallpaperRecommendSimpleSectionView extends SectionView {

    public WallpaperRecommendSimpleSectionView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
    }
}
