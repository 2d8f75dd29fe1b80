/*
 * Computes each frame of the folder's open animation in two variants plus a drawable fade, chosen
 * by kind. Kinds 0 and 1 move the folder from its stored start scale and translation to scale 1
 * and no offset, while the preview image blends from scale 1 toward its stored preview values and
 * fades out. Kind 0 uses the primary Bezier interpolator and fades the folder in quickly; kind 1
 * uses the secondary interpolator and ties folder alpha to the raw value. Any other kind sets the
 * held drawable's alpha.
 */
package com.lanneto.launcher.folder;

import android.animation.ValueAnimator;
import android.graphics.drawable.Drawable;

import com.lanneto.launcher.interpolator.BezierInterpolator;

final class Folder$27 implements ValueAnimator.AnimatorUpdateListener {
    // Selects which of the merged listeners this instance acts as.
    public final int kind;
    final Object this$0;

    @Override // android.animation.ValueAnimator.AnimatorUpdateListener
    public final void onAnimationUpdate(ValueAnimator valueAnimator) {
        int i = this.kind;
        Object obj = this.this$0;
        switch (i) {
            case 0: {
                float floatValue = ((Float) valueAnimator.getAnimatedValue()).floatValue();
                // Folder alpha reaches 1 once the raw value passes 0.2; for example 0.1 gives 0.5.
                float min = Math.min(5.0f * floatValue, 1.0f);
                Folder folder = (Folder) obj;
                float interpolation = ((BezierInterpolator) Folder.getPrimaryInterpolator(folder)).getInterpolation(floatValue);
                float remaining = 1.0f - interpolation;
                // At interpolation 0 this is the start scale and at 1 it is 1; with a start scale
                // of 0.8 and interpolation 0.5 it is 0.4 + 0.5 = 0.9.
                float scaleX = (Folder.getStartScaleX(folder) * remaining) + interpolation;
                float scaleY = (Folder.getStartScaleY(folder) * remaining) + interpolation;
                // The offset shrinks to 0 as interpolation reaches 1.
                float translationX = Folder.getStartTranslationX(folder) * remaining;
                float translationY = Folder.getStartTranslationY(folder) * remaining;
                folder.setScaleX(scaleX);
                folder.setScaleY(scaleY);
                folder.setTranslationX(translationX);
                folder.setTranslationY(translationY);
                folder.setAlpha(min);
                // The preview runs the opposite way: its scale is 1 at interpolation 0 and the
                // stored preview scale at 1.
                float previewScaleX = (Folder.getPreviewScaleX(folder) * interpolation) + remaining;
                float previewScaleY = (Folder.getPreviewScaleY(folder) * interpolation) + remaining;
                float previewTranslationX = (Folder.getPreviewTranslationX(folder) * interpolation) + remaining;
                float previewTranslationY = (Folder.getPreviewTranslationY(folder) * interpolation) + remaining;
                Folder.getPreviewImageView(folder).setScaleX(previewScaleX);
                Folder.getPreviewImageView(folder).setScaleY(previewScaleY);
                Folder.getPreviewImageView(folder).setTranslationX(previewTranslationX);
                Folder.getPreviewImageView(folder).setTranslationY(previewTranslationY);
                // The preview is fully transparent once interpolation reaches one third; at 0.2
                // its alpha is 1 - 0.6 = 0.4.
                float previewAlpha = 1.0f - Math.min(interpolation * 3.0f, 1.0f);
                Folder.getPreviewImageView(folder).setAlpha(previewAlpha);
                return;
            }
            case 1: {
                float floatValue = ((Float) valueAnimator.getAnimatedValue()).floatValue();
                // Used only for the preview's fade, which completes when the raw value reaches
                // 0.5.
                float min = Math.min(2.0f * floatValue, 1.0f);
                Folder folder = (Folder) obj;
                float interpolation = Folder.getSecondaryInterpolator(folder).getInterpolation(floatValue);
                float remaining = 1.0f - interpolation;
                float scaleX = (Folder.getStartScaleX(folder) * remaining) + interpolation;
                float scaleY = (Folder.getStartScaleY(folder) * remaining) + interpolation;
                float translationX = Folder.getStartTranslationX(folder) * remaining;
                float translationY = Folder.getStartTranslationY(folder) * remaining;
                folder.setScaleX(scaleX);
                folder.setScaleY(scaleY);
                folder.setTranslationX(translationX);
                folder.setTranslationY(translationY);
                // Unlike kind 0, folder alpha here is the raw animated value itself.
                folder.setAlpha(floatValue);
                float previewScaleX = (Folder.getPreviewScaleX(folder) * interpolation) + remaining;
                float previewScaleY = (Folder.getPreviewScaleY(folder) * interpolation) + remaining;
                float previewTranslationX = (Folder.getPreviewTranslationX(folder) * interpolation) + remaining;
                float previewTranslationY = (Folder.getPreviewTranslationY(folder) * interpolation) + remaining;
                Folder.getPreviewImageView(folder).setScaleX(previewScaleX);
                Folder.getPreviewImageView(folder).setScaleY(previewScaleY);
                Folder.getPreviewImageView(folder).setTranslationX(previewTranslationX);
                Folder.getPreviewImageView(folder).setTranslationY(previewTranslationY);
                Folder.getPreviewImageView(folder).setAlpha(1.0f - min);
                return;
            }
            default: {
                Drawable drawable = (Drawable) obj;
                // A null drawable is skipped, so the animator can run with nothing to fade.
                if (drawable != null) {
                    // The 0 to 1 value maps onto the 0 to 255 alpha range with truncation; 0.5
                    // gives 127.
                    drawable.setAlpha((int) (((Float) valueAnimator.getAnimatedValue()).floatValue() * 255.0f));
                }
                return;
            }
        }
    }

    public Folder$27(int i, Object obj) {
        this.kind = i;
        this.this$0 = obj;
    }
}
