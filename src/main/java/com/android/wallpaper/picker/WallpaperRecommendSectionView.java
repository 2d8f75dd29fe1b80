/*
 * A section view that sets its own height from the width it is offered. The height covers one row
 * of four items, scaled by the shared ScreenScale, plus the section's paddings and margin. The
 * width spec is passed through unchanged.
 */
package com.android.wallpaper.picker;

import android.content.Context;
import android.util.AttributeSet;

import androidx.recyclerview.widget.RecyclerView;

import newer.galaxya.launcher.R;

import unnamed.SectionView;
import unnamed.ScreenScale;

public class WallpaperRecommendSectionView extends SectionView {

    public WallpaperRecommendSectionView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
    }

    @Override
    public final void onFinishInflate() {
        super.onFinishInflate();
        RecyclerView recyclerView = findViewById(R.id.internal_wallpaper_rv);
    }

    @Override
    public final void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // ScreenScale.instance is created on the first measure if nothing has made it yet; later
        // calls reuse it.
        if (ScreenScale.instance == null) {
            ScreenScale.instance = new ScreenScale(2, false);
        }
        float scale = ScreenScale.instance.getScale(getContext());
        float dimen = getResources().getDimension(R.dimen.wallpaper_section_horizontal_padding);
        int measuredWidth = MeasureSpec.getSize(widthMeasureSpec);
        float dimen2 = getResources().getDimension(R.dimen.wallpaper_picker_entry_drawable_padding);
        // Usable row width is the full width minus the horizontal padding and minus the three gaps
        // between four items.
        float viewHeight = (measuredWidth - dimen) - (3.0f * dimen2);
        // Four items share the row width; the height follows the screen scale.
        int i = (int) viewHeight / 4;
        // For example, width 1080, padding 40 and gap 20 give 980; 980 / 4 = 245, and with scale
        // 1.5 that is 367.5, truncated to 367.
        float itemHeight = (int) (i * scale);
        float dimen3 = getResources().getDimension(R.dimen.section_bottom_padding);
        // A fixed 12 pixels is added to the top padding, the bottom padding and the item height.
        float paddingHeight = getResources().getDimension(R.dimen.section_top_padding) + (dimen3 + itemHeight) + 12.0f;
        float headerHeight = getResources().getDimension(R.dimen.wallpaper_picker_entry_margin_vertical);
        // EXACTLY makes this sum the height no matter what height spec the parent offered.
        int heightSpec = MeasureSpec.makeMeasureSpec((int) (headerHeight + paddingHeight), MeasureSpec.EXACTLY);
        super.onMeasure(widthMeasureSpec, heightSpec);
    }
}
