/*
 * Handles start and end events for three folder animations chosen by kind, calling back into
 * Folder through its static accessors. Kind 0 announces the closed folder to accessibility when it
 * starts and runs the close completion when it ends. Kind 1 swaps the mode controls out for the
 * two action buttons at its end. Kind 2 renders the folder on a hardware layer while animating,
 * then turns the layer off, shows the folder icon again and drops the preview image.
 */
package com.lanneto.launcher.folder;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

import com.lanneto.launcher.Utilities;

import newer.galaxya.launcher.R;

final class Folder$11 extends AnimatorListenerAdapter {
    // Selects which of the merged listeners this instance acts as.
    public final int kind;
    final Folder this$0;

    @Override // android.animation.AnimatorListenerAdapter, android.animation.Animator.AnimatorListener
    public void onAnimationStart(Animator animator) {
        int i = this.kind;
        View view = this.this$0;
        switch (i) {
            case 0:
                Utilities.sendCustomAccessibilityEvent(view, 32, view.getContext().getString(R.string.folder_closed));
                return;
            // Layer type 2 is a hardware layer, which the end handler's default branch turns back
            // off with layer type 0.
            case 2:
                view.setLayerType(2, null);
                return;
            // Kind 1 does nothing at start and acts only at its end.
            default:
                super.onAnimationStart(animator);
                return;
        }
    }

    @Override // android.animation.AnimatorListenerAdapter, android.animation.Animator.AnimatorListener
    public final void onAnimationEnd(Animator animator) {
        int i = this.kind;
        Folder folder = this.this$0;
        switch (i) {
            case 0:
                Folder.onCloseComplete(folder);
                return;
            case 1:
                // The mode button is taken out of layout (GONE) and the mode panel hidden before
                // the action buttons appear.
                Folder.getModeButton(folder).setVisibility(8);
                Folder.getModePanel(folder).animVisible(false);
                // A button that is not yet visible is first collapsed to zero alpha and scale, so
                // the animation below grows it from nothing instead of jumping to full size.
                if (Folder.getFirstActionButton(folder).getVisibility() != 0) {
                    Folder.getFirstActionButton(folder).setAlpha(0.0f);
                    Folder.getFirstActionButton(folder).setScaleY(0.0f);
                    Folder.getFirstActionButton(folder).setScaleX(0.0f);
                    Folder.getFirstActionButton(folder).setVisibility(0);
                }
                // Both buttons wait 150 ms after the end event, then take 150 ms to reach full
                // alpha and scale.
                Folder.getFirstActionButton(folder).animate().alpha(1.0f).scaleX(1.0f).scaleY(1.0f).setStartDelay(150L).setDuration(150L).start();
                if (Folder.getSecondActionButton(folder).getVisibility() != 0) {
                    Folder.getSecondActionButton(folder).setAlpha(0.0f);
                    Folder.getSecondActionButton(folder).setScaleY(0.0f);
                    Folder.getSecondActionButton(folder).setScaleX(0.0f);
                    Folder.getSecondActionButton(folder).setVisibility(0);
                }
                Folder.getSecondActionButton(folder).animate().alpha(1.0f).scaleX(1.0f).scaleY(1.0f).setStartDelay(150L).setDuration(150L).start();
                return;
            default:
                // Layer type 0 removes the hardware layer set at start.
                folder.setLayerType(0, null);
                folder.mFolderIcon.setVisibility(0);
                Folder.getPreviewImageView(folder).removeFromParent();
                return;
        }
    }

    public Folder$11(Folder folder, int i) {
        super();
        this.kind = i;
        this.this$0 = folder;
    }
}
