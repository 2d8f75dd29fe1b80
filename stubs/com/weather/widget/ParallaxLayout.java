package com.weather.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import unnamed.ParallaxParams;

/**
 * Stands in for com.weather.widget.ParallaxLayout of the weather widget library, which is not
 * served. A FrameLayout whose children carry ParallaxParams, so an owner can shift each child
 * by its own factors.
 */
public class ParallaxLayout extends FrameLayout {

    public ParallaxLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public FrameLayout.LayoutParams generateLayoutParams(AttributeSet attrs) {
        return new ParallaxParams(getContext(), attrs);
    }

    @Override
    protected FrameLayout.LayoutParams generateDefaultLayoutParams() {
        return new ParallaxParams(super.generateDefaultLayoutParams());
    }

    @Override
    protected ViewGroup.LayoutParams generateLayoutParams(ViewGroup.LayoutParams lp) {
        return new ParallaxParams(lp);
    }

    @Override
    protected boolean checkLayoutParams(ViewGroup.LayoutParams p) {
        return p instanceof ParallaxParams;
    }
}
