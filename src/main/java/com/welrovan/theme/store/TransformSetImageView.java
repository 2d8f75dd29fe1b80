package com.welrovan.theme.store;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

import unnamed.OnProgressChangeListener;

/** The picture of the wallpaper preview; it knows the screen that follows its position. */
public class TransformSetImageView extends AppCompatImageView {
    public OnProgressChangeListener progressChangeListener;

    public TransformSetImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnProgressChangeListener(OnProgressChangeListener listener) {
        progressChangeListener = listener;
    }
}
