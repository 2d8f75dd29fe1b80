/*
 * Updates each frame of an animation that brings a folder from 0.9 scale, the given offset and
 * transparency to full size, no offset and full opacity.
 */
package com.lanneto.launcher.folder;

import android.animation.ValueAnimator;

import com.lanneto.launcher.interpolator.BezierInterpolator;

final class Folder$6 implements ValueAnimator.AnimatorUpdateListener {
    final Folder this$0;
    final float val$transX;
    final float val$transY;

    @Override // android.animation.ValueAnimator.AnimatorUpdateListener
    public final void onAnimationUpdate(ValueAnimator valueAnimator) {
        float floatValue = ((Float) valueAnimator.getAnimatedValue()).floatValue();
        Folder folder = this.this$0;
        float interpolation = ((BezierInterpolator) Folder.getPrimaryInterpolator(folder)).getInterpolation(floatValue);
        float f = 1.0f - interpolation;
        float f2 = (0.9f * f) + interpolation;
        // Offsets shrink linearly with interpolation; with transX 100 and interpolation 0.25 the
        // folder sits at 75.
        float f3 = this.val$transX * f;
        float f4 = f * this.val$transY;
        folder.setTranslationX(f3);
        folder.setTranslationY(f4);
        folder.setScaleX(f2);
        folder.setScaleY(f2);
        // Alpha uses the raw animated value, not the interpolated one.
        folder.setAlpha(floatValue);
    }

    public Folder$6(Folder folder, float f, float f2) {
        this.this$0 = folder;
        this.val$transX = f;
        this.val$transY = f2;
    }
}
