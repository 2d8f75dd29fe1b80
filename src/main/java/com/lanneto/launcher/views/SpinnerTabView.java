package com.lanneto.launcher.views;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * One tab of a sliding tab strip; the strip marks the tab of the current page selected.
 */
public class SpinnerTabView extends TextView {

    public SpinnerTabView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
