package com.lanneto.launcher.views;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * Holds a page of the effect settings. IS_VERTICAL_LAYOUT tells the effect grids whether the
 * pages are laid out as vertical lists (5 columns) or as horizontal strips.
 */
public class EffectContainerView extends FrameLayout {
    public static boolean IS_VERTICAL_LAYOUT = false;

    public EffectContainerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
