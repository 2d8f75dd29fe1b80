/*
 * Tracks which AnimatorSet is a Folder2's current animator, or completes a preview item animation.
 * Modes 0 and 1 record the set as current when it starts and clear the slot when it ends, and mode
 * 0 also sets the folder's state to 1 on start, which disables drops until finishClose or the next
 * open resets it. Mode 2, from the second constructor, runs the runnable if one was given and
 * clears the params' anim at the end.
 */
package com.lanneto.launcher.folder;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;

final class FolderStateAnimListener extends AnimatorListenerAdapter {

    public final int mode;

    final Object owner;
    final Object target;

    public FolderStateAnimListener(Folder2 folder, AnimatorSet animatorSet, int mode) {
        this.mode = mode;
        this.owner = folder;
        this.target = animatorSet;
    }

    public FolderStateAnimListener(Runnable runnable, PreviewItemDrawingParams previewItemDrawingParams) {
        // The fields swap roles in this mode: target holds the runnable and owner holds the
        // params.
        this.mode = 2;
        this.target = runnable;
        this.owner = previewItemDrawingParams;
    }

    @Override
    public final void onAnimationEnd(Animator animator) {
        switch (this.mode) {
            case 0:
                Folder2.setCurrentAnimator((Folder2) this.owner, null);
                return;
            case 1:
                Folder2.setCurrentAnimator((Folder2) this.owner, null);
                return;
            default:
                Runnable runnable = (Runnable) this.target;
                if (runnable != null) {
                    runnable.run();
                }
                ((PreviewItemDrawingParams) this.owner).anim = null;
                return;
        }
    }

    @Override
    public void onAnimationStart(Animator animator) {
        switch (this.mode) {
            case 0:
                Folder2 folder = (Folder2) this.owner;
                folder.mState = 1;
                Folder2.setCurrentAnimator(folder, (AnimatorSet) this.target);
                return;
            case 1:
                Folder2.setCurrentAnimator((Folder2) this.owner, (AnimatorSet) this.target);
                return;
            default:
                super.onAnimationStart(animator);
                return;
        }
    }
}
