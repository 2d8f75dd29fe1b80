/*
 * Runs the next step when a fade ends, chosen by kind: kind 0 hides the folder name and fades in
 * its replacement view, kind 1 shows the name and fades it in, and any other kind finishes a
 * PreviewBackground animation.
 */
package com.lanneto.launcher.folder;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

final class Folder$24 extends AnimatorListenerAdapter {
    // Selects which of the merged listeners this instance acts as.
    public final int kind;
    final Object this$0;

    @Override // android.animation.AnimatorListenerAdapter, android.animation.Animator.AnimatorListener
    public final void onAnimationEnd(Animator animator) {
        int i = this.kind;
        Object obj = this.this$0;
        switch (i) {
            case 0:
                Folder folder = (Folder) obj;
                folder.mFolderName.setVisibility(8);
                // setListener(null) clears this listener from the view's animator, which the view
                // reuses, so the 150 ms fade-in does not call this handler again when it ends.
                Folder.getTitleReplacementView(folder).animate().alpha(1.0f).setDuration(150L).setListener(null).start();
                return;
            case 1:
                Folder folder2 = (Folder) obj;
                // Only a name that is not already VISIBLE is made visible before the fade.
                if (folder2.mFolderName.getVisibility() != 0) {
                    folder2.mFolderName.setVisibility(0);
                }
                folder2.mFolderName.animate().alpha(1.0f).setDuration(150L).setListener(null).start();
                return;
            default:
                PreviewBackground.finishAnimation((PreviewBackground) obj);
                return;
        }
    }

    public Folder$24(int i, Object obj) {
        super();
        this.kind = i;
        this.this$0 = obj;
    }
}
