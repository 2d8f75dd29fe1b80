/*
 * Handles start, end and cancel events for folder open animations and an icon restore, chosen by
 * kind. Kind 0 sets the folder's state to 1 and tracks the AnimatorSet passed as the extra object
 * until it ends. Kind 1 hides the folder icon at start, then sets state 2, runs the Folder$4 extra
 * and focuses the first cell. Kind 2 does the same for a Folder2 and resets it if cancelled. Other
 * kinds drop the PreviewImageView extra and show the FolderIcon again, so the extra's type depends
 * on kind.
 */
package com.lanneto.launcher.folder;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.view.View;
import android.view.ViewGroup;

import com.lanneto.launcher.Utilities;

final class Folder$5 extends AnimatorListenerAdapter {
    // Selects which of the merged listeners this instance acts as.
    public final int kind;
    final ViewGroup this$0;
    final Object val$extra;

    @Override // android.animation.AnimatorListenerAdapter, android.animation.Animator.AnimatorListener
    public void onAnimationStart(Animator animator) {
        int i = this.kind;
        ViewGroup viewGroup = this.this$0;
        switch (i) {
            case 0:
                Folder folder = (Folder) viewGroup;
                folder.mState = 1;
                Folder.setCurrentAnimator(folder, (AnimatorSet) this.val$extra);
                return;
            case 1:
                Folder folder2 = (Folder) viewGroup;
                folder2.mFolderIcon.drawLeaveBehindIfExists();
                // The iOS, MIUI, Samsung and One UI 3 styles always hide the icon; other styles
                // hide it, along with its background, only when icons have round corners.
                if (!folder2.IS_IOS_STYLE && !folder2.IS_MIUI_STYLE && !folder2.IS_SAMSUNG_STYLE && !Folder.IS_ONE_UI3_STYLE) {
                    if (FolderIcon.mRoundCorner) {
                        folder2.mFolderIcon.setVisibility(4);
                        folder2.mFolderIcon.setBackgroundVisible(false);
                    }
                } else {
                    folder2.mFolderIcon.setVisibility(4);
                }
                // Event type 32 announces a window state change, carrying the content's
                // description.
                Utilities.sendCustomAccessibilityEvent(folder2, 32, folder2.mContent.getAccessibilityDescription());
                return;
            case 2:
                Folder2 folder22 = (Folder2) viewGroup;
                // The open icon may be null, in which case nothing is hidden.
                if (Folder2.getOpenFolderIcon(folder22) != null) {
                    Folder2.getOpenFolderIcon(folder22).setVisibility(4);
                }
                Utilities.sendCustomAccessibilityEvent(folder22, 32, folder22.getAccessibilityDescription());
                return;
            default:
                super.onAnimationStart(animator);
                return;
        }
    }

    @Override // android.animation.AnimatorListenerAdapter, android.animation.Animator.AnimatorListener
    public final void onAnimationEnd(Animator animator) {
        int i = this.kind;
        Object obj = this.val$extra;
        ViewGroup viewGroup = this.this$0;
        switch (i) {
            case 0:
                // Clearing the stored animator at end means the folder holds it only while it
                // runs.
                Folder.setCurrentAnimator((Folder) viewGroup, null);
                return;
            case 1:
                Folder folder = (Folder) viewGroup;
                // The state is set before the extra Runnable runs, so that runnable sees the
                // folder in state 2.
                folder.mState = 2;
                ((Folder$4) obj).run();
                // Focus goes to the item at cell (0, 0) of the current page when there is one.
                View childAt = folder.mContent.getCurrentCellLayout().getChildAt(0, 0);
                if (childAt != null) {
                    childAt.requestFocus();
                    return;
                }
                return;
            case 2:
                Folder2 folder2 = (Folder2) viewGroup;
                folder2.mState = 2;
                ((Folder2$3) obj).run();
                // Removing any pending copy before posting leaves exactly one init-all-page run
                // queued on the handler.
                Folder2.getUiHandler(folder2).removeCallbacks(Folder2.getInitAllPageRunnable(folder2));
                Folder2.getUiHandler(folder2).post(Folder2.getInitAllPageRunnable(folder2));
                return;
            // The preview image is removed before the icon is shown again.
            default:
                ((PreviewImageView) obj).removeFromParent();
                ((FolderIcon) viewGroup).setVisibility(0);
                return;
        }
    }

    @Override // android.animation.AnimatorListenerAdapter, android.animation.Animator.AnimatorListener
    public void onAnimationCancel(Animator animator) {
        switch (this.kind) {
            case 2:
                Folder2 folder2 = (Folder2) this.this$0;
                // A cancelled open leaves the Folder2 fully opaque at full scale with an opaque
                // background instead of stuck mid-animation.
                folder2.setAlpha(1.0f);
                folder2.setScaleX(1.0f);
                folder2.setScaleY(1.0f);
                Folder2.getFolderBg(folder2).setAlpha(1.0f);
                return;
            default:
                super.onAnimationCancel(animator);
                return;
        }
    }

    public Folder$5(ViewGroup viewGroup, Object obj, int i) {
        super();
        this.kind = i;
        this.this$0 = viewGroup;
        this.val$extra = obj;
    }
}
