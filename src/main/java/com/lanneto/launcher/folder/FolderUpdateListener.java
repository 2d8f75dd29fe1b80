package com.lanneto.launcher.folder;

import android.animation.ValueAnimator;
import android.graphics.drawable.Drawable;

/**
 * Fades a page background of the full-screen folder (mode 2): progress 0..1 maps to alpha
 * 0..255 with truncation, so 0.5 gives 127. A null drawable is left alone.
 */
final class FolderUpdateListener implements ValueAnimator.AnimatorUpdateListener {
    public final int mode;
    final Drawable drawable;

    public FolderUpdateListener(int mode, Drawable drawable) {
        this.mode = mode;
        this.drawable = drawable;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator valueAnimator) {
        if (drawable != null) {
            drawable.setAlpha((int) (((Float) valueAnimator.getAnimatedValue()) * 255.0f));
        }
    }
}
