/*
 * An ImageView subclass that adds no drawing of its own. Its three constructors forward to
 * ImageView, so it can be created in code or inflated from XML layouts.
 */
package com.welrovan.live2dndk.views;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

public class RoundImageView extends ImageView {
    public RoundImageView(Context context) {
        super(context);
    }

    public RoundImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public RoundImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
