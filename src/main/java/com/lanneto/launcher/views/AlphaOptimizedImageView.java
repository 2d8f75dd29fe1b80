package com.lanneto.launcher.views;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * An ImageView that fades without an offscreen layer: its content never overlaps itself, so alpha
 * is applied while drawing.
 */
public class AlphaOptimizedImageView extends ImageView {

    public AlphaOptimizedImageView(Context context) {
        super(context);
    }

    public AlphaOptimizedImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public AlphaOptimizedImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public boolean hasOverlappingRendering() {
        return false;
    }
}
