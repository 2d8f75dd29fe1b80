/*
 * Animation-end handler picked by mode for several owner types, cast from one Object field, so
 * each owner must match its mode. Mode 0 shows a Folder2's close icon again and detaches its
 * preview, and mode 1 calls setNeedFinish on an AppsSelectActivity and then finishes it. Mode 2
 * resets a FolderAnimationManager's animated view to no translation and unit scale, mode 3
 * notifies a PreviewBackground, and any other mode clears a PreviewItemManager's item list.
 */
package com.lanneto.launcher.folder;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

final class FolderAnimEndListener extends AnimatorListenerAdapter {

    final Object owner;

    public final int mode;

    public FolderAnimEndListener(int mode, Object obj) {
        this.mode = mode;
        this.owner = obj;
    }

    @Override
    public final void onAnimationEnd(Animator animator) {
        switch (this.mode) {
            case 0:
                super.onAnimationEnd(animator);
                if (Folder2.getCloseFolderIcon((Folder2) owner) != null) {
                    Folder2.getCloseFolderIcon((Folder2) owner).setVisibility(View.VISIBLE);
                }
                if (Folder2.getPreviewImageView((Folder2) owner) != null) {
                    Folder2.getPreviewImageView((Folder2) owner).removeFromParent();
                }
                return;

            case 1:
                AppsSelectActivity appsSelectActivity = (AppsSelectActivity) owner;
                AppsSelectActivity.setNeedFinish(appsSelectActivity);
                appsSelectActivity.finish();
                return;

            case 2:
                super.onAnimationEnd(animator);
                final FolderAnimationManager folderAnimationManager = (FolderAnimationManager) this.owner;

                // Translation on all three axes and scale are reset so that the view keeps no
                // transform from the animation.
                FolderAnimationManager.getAnimatedView(folderAnimationManager).setTranslationX(0.0f);
                FolderAnimationManager.getAnimatedView(folderAnimationManager).setTranslationY(0.0f);
                FolderAnimationManager.getAnimatedView(folderAnimationManager).setTranslationZ(0.0f);
                FolderAnimationManager.getAnimatedView(folderAnimationManager).setScaleX(1.0f);
                FolderAnimationManager.getAnimatedView(folderAnimationManager).setScaleY(1.0f);
                return;

            case 3:
                PreviewBackground.onAnimationFinished((PreviewBackground) this.owner);
                return;

            default:
                PreviewItemManager.getItems((PreviewItemManager) this.owner).clear();
                return;
        }

    }
}
