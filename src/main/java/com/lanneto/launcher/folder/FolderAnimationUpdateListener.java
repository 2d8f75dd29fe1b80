/*
 * Maps an animator's value onto the folder's and the folder icon preview's transforms, for opening
 * in mode 0 and for closing in any other mode. As the eased progress goes from 0 to 1, the folder
 * moves from its start scale and offset to identity while the preview moves from identity toward
 * its end scale and offset. Every input comes from Folder2's start and end fields, which
 * calculateScaleAndTranslation must fill before the animator runs.
 */
package com.lanneto.launcher.folder;

import android.animation.ValueAnimator;

final class FolderAnimationUpdateListener implements ValueAnimator.AnimatorUpdateListener {

    public final int mode;

    final Folder2 folder;

    public FolderAnimationUpdateListener(Folder2 folder, int mode) {
        this.mode = mode;
        this.folder = folder;
    }

    @Override
    public final void onAnimationUpdate(ValueAnimator valueAnimator) {
        float value = (Float) valueAnimator.getAnimatedValue();
        switch (this.mode) {
            case 0: {
                // The raw 0-to-1 value is eased with the open curve.
                float progress = Folder2.getOpenInterpolator(folder).getInterpolation(value);
                float rv = 1.0f - progress;
                // Linear blend from start scale to 1: with start 0.05 and progress 0.5 the scale
                // is 0.05 * 0.5 + 0.5 = 0.525.
                float scale = (Folder2.getStartScaleX(folder) * rv) + progress;
                float scaleY = (Folder2.getStartScaleY(folder) * rv) + progress;
                float translateX = Folder2.getStartTranslationX(folder) * rv;
                float translateY = Folder2.getStartTranslationY(folder) * rv;
                folder.setScaleX(scale);
                folder.setScaleY(scaleY);
                folder.setTranslationX(translateX);
                folder.setTranslationY(translateY);
                // Alpha follows the raw value, not the eased progress.
                folder.setAlpha(value);
                Folder2.getFolderBg(folder).setAlpha(value);

                float p2Scale = (Folder2.getPEndScaleX(folder) * progress) + rv;
                float p2ScaleY = (Folder2.getPEndScaleY(folder) * progress) + rv;
                float p2TransX = (Folder2.getPEndTranslationX(folder) * progress) + rv;
                float p2TransY = (Folder2.getPEndTranslationY(folder) * progress) + rv;

                if (Folder2.getPreviewImageView(folder) != null) {
                    Folder2.getPreviewImageView(folder).setScaleX(p2Scale);
                    Folder2.getPreviewImageView(folder).setScaleY(p2ScaleY);
                    Folder2.getPreviewImageView(folder).setTranslationX(p2TransX);
                    Folder2.getPreviewImageView(folder).setTranslationY(p2TransY);
                    // The preview fades out within the first fifth of progress: at 0.1 its alpha
                    // is 1 - 0.5 = 0.5, and from 0.2 on it is 0.
                    Folder2.getPreviewImageView(folder).setAlpha(1.0f - Math.min(progress * 5.0f, 1.0f));
                    return;
                }
                return;
            }
            default: {
                // On closing, the value falls from 1 to 0 and is eased with the close curve, so
                // the folder shrinks back toward its start transform.
                float alpha = Math.min(value * 2.0f, 1.0f);
                float progress = Folder2.getCloseInterpolator(folder).getInterpolation(value);
                float rv = 1.0f - progress;
                float scale = (Folder2.getStartScaleX(folder) * rv) + progress;
                float scaleY = (Folder2.getStartScaleY(folder) * rv) + progress;
                float translateX = Folder2.getStartTranslationX(folder) * rv;
                float translateY = Folder2.getStartTranslationY(folder) * rv;
                folder.setScaleX(scale);
                folder.setScaleY(scaleY);
                folder.setTranslationX(translateX);
                folder.setTranslationY(translateY);
                folder.setAlpha(value);
                Folder2.getFolderBg(folder).setAlpha(value);
                float p2Scale = (Folder2.getPEndScaleX(folder) * progress) + rv;
                float p2ScaleY = (Folder2.getPEndScaleY(folder) * progress) + rv;
                float p2TransX = (Folder2.getPEndTranslationX(folder) * progress) + rv;
                float p2TransY = (Folder2.getPEndTranslationY(folder) * progress) + rv;

                // Preview alpha is 1 - min(2 * value, 1), so it stays hidden while the value is
                // above 0.5 and reaches 1 as the value falls to 0; at 0.25 it is 0.5.
                alpha = 1.0f - alpha;
                if (Folder2.getPreviewImageView(folder) != null) {
                    Folder2.getPreviewImageView(folder).setScaleX(p2Scale);
                    Folder2.getPreviewImageView(folder).setScaleY(p2ScaleY);
                    Folder2.getPreviewImageView(folder).setTranslationX(p2TransX);
                    Folder2.getPreviewImageView(folder).setTranslationY(p2TransY);
                    Folder2.getPreviewImageView(folder).setAlpha(alpha);
                    return;
                }
                return;
            }
        }
    }
}
