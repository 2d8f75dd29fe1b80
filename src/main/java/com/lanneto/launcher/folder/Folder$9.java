/*
 * Runs at the end of two folder animations chosen by kind, with one flag used differently by each.
 * Kind 0 slides the folder name back into place, plays the page indicator's entry animation and,
 * when the flag is set, saves option 4 on the folder through the model writer. Other kinds hide
 * the two action buttons and bring in the mode button, passing the flag to the mode panel's
 * visibility.
 */
package com.lanneto.launcher.folder;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.animation.AnimationUtils;

final class Folder$9 extends AnimatorListenerAdapter {
    // Selects which of the merged listeners this instance acts as.
    public final int kind;
    final Folder this$0;
    final boolean val$updateAnimationFlag;

    @Override // android.animation.AnimatorListenerAdapter, android.animation.Animator.AnimatorListener
    public final void onAnimationEnd(Animator animator) {
        int i = this.kind;
        boolean z = this.val$updateAnimationFlag;
        Folder folder = this.this$0;
        switch (i) {
            case 0:
                // The name returns to translation 0 over 633 ms with the platform's
                // fast-out-slow-in interpolator.
                folder.mFolderName.animate().setDuration(633L).translationX(0.0f).setInterpolator(AnimationUtils.loadInterpolator(folder.mLauncher, android.R.interpolator.fast_out_slow_in));
                // The page indicator may be absent, in which case no entry animation plays.
                if (Folder.getPageIndicator(folder) != null) {
                    Folder.getPageIndicator(folder).playEntryAnimation();
                }
                if (z) {
                    folder.mInfo.setOption(4, true, folder.mLauncher.getModelWriter());
                    return;
                }
                return;
            default:
                Folder.getFirstActionButton(folder).setVisibility(8);
                Folder.getSecondActionButton(folder).setVisibility(8);
                Folder.getModePanel(folder).animVisible(z);
                // A hidden mode button starts at zero alpha and scale so it grows in over 150 ms.
                if (Folder.getModeButton(folder).getVisibility() != 0) {
                    Folder.getModeButton(folder).setAlpha(0.0f);
                    Folder.getModeButton(folder).setScaleX(0.0f);
                    Folder.getModeButton(folder).setScaleY(0.0f);
                    Folder.getModeButton(folder).setVisibility(0);
                }
                Folder.getModeButton(folder).animate().alpha(1.0f).scaleX(1.0f).scaleY(1.0f).setListener(null).setDuration(150L).start();
                return;
        }
    }

    public Folder$9(Folder folder, boolean z, int i) {
        super();
        this.kind = i;
        this.this$0 = folder;
        this.val$updateAnimationFlag = z;
    }
}
