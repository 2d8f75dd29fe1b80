package com.android.wallpaper.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import newer.galaxya.launcher.R;

/**
 * The bar at the bottom of a picker page. It holds the back button (R.id.action_back) and the
 * page's actions.
 */
public class BottomActionBar extends LinearLayout {

    public BottomActionBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Back to the first state: the back button hidden, the bar shown. */
    public void reset() {
        setBackButtonVisibility(GONE);
        setVisibility(VISIBLE);
    }

    public void setBackButtonVisibility(int visibility) {
        View back = findViewById(R.id.action_back);
        if (back != null) {
            back.setVisibility(visibility);
        }
    }
}
