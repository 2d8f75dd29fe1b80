package com.lanneto.launcher.views;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ScrollView;

/**
 * Vertical scroll view holding one page of the drawer search's results.
 */
public class RippleScrollView extends ScrollView {

    public RippleScrollView(Context context) {
        this(context, null);
    }

    public RippleScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
