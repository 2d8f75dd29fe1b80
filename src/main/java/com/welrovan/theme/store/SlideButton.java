package com.welrovan.theme.store;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import unnamed.OnToggleChangeListener;

/** The switch of the wallpaper preview; it knows the screen that follows it. */
public class SlideButton extends View {
    public OnToggleChangeListener toggleChangeListener;

    public SlideButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnToggleChangeListener(OnToggleChangeListener listener) {
        toggleChangeListener = listener;
    }
}
