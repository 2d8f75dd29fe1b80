/*
 * Drives per-frame updates for three animations chosen by kind: kind 0 scales and fades the folder
 * in, kind 1 grows and fades in the two action buttons together, and any other kind feeds the
 * animated value into a PreviewItemManager. Each case reads the animator's current Float value, so
 * the animator must animate floats and this$0 must be the type its kind casts to.
 */
package com.lanneto.launcher.folder;

import android.animation.ValueAnimator;

import com.lanneto.launcher.interpolator.BezierInterpolator;

final class Folder$10 implements ValueAnimator.AnimatorUpdateListener {
    // Selects which of the merged listeners this instance acts as.
    public final int kind;
    final Object this$0;

    @Override // android.animation.ValueAnimator.AnimatorUpdateListener
    public final void onAnimationUpdate(ValueAnimator valueAnimator) {
        int i = this.kind;
        Object obj = this.this$0;
        switch (i) {
            case 0:
                float floatValue = ((Float) valueAnimator.getAnimatedValue()).floatValue();
                Folder folder = (Folder) obj;
                float interpolation = ((BezierInterpolator) Folder.getPrimaryInterpolator(folder)).getInterpolation(floatValue);
                // Blends from 0.9 to 1 as the interpolated value goes from 0 to 1; for example
                // interpolation 0.5 gives 0.05 + 0.5 = 0.95.
                float scale = ((1.0f - interpolation) * 0.9f) + interpolation;
                folder.setScaleX(scale);
                folder.setScaleY(scale);
                // Alpha follows the raw animated value rather than the interpolated one.
                folder.setAlpha(floatValue);
                return;
            case 1:
                float value = ((Float) valueAnimator.getAnimatedValue()).floatValue();
                Folder folder2 = (Folder) obj;
                Folder.getFirstActionButton(folder2).setAlpha(value);
                Folder.getFirstActionButton(folder2).setScaleX(value);
                Folder.getFirstActionButton(folder2).setScaleY(value);
                Folder.getSecondActionButton(folder2).setAlpha(value);
                Folder.getSecondActionButton(folder2).setScaleX(value);
                Folder.getSecondActionButton(folder2).setScaleY(value);
                return;
            default:
                PreviewItemManager manager = (PreviewItemManager) obj;
                PreviewItemManager.setAnimationProgress(manager, (Float) valueAnimator.getAnimatedValue());
                // Called after the progress is stored so the manager recomputes its parameters
                // from the new value.
                manager.onParamsChanged();
                return;
        }
    }

    public Folder$10(int i, Object obj) {
        this.kind = i;
        this.this$0 = obj;
    }
}
