package com.lanneto.launcher.views;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.EditText;

/**
 * An EditText that fades without an offscreen layer: its content never overlaps itself, so alpha
 * is applied while drawing.
 */
public class AlphaOptimizedEditText extends EditText {

    public AlphaOptimizedEditText(Context context) {
        super(context);
    }

    public AlphaOptimizedEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public AlphaOptimizedEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public boolean hasOverlappingRendering() {
        return false;
    }
}
