/*
 * Resets a BubbleTextView after its pulse animation ends or is cancelled, and the kind passed in
 * picks what happens. Kind 0 snaps the view's scale back to 1, so an interrupted pulse never
 * leaves the icon shrunk or enlarged. Any other kind strips every listener from the owner's
 * current animator and nulls that reference, so a later cancelAnimation() finds nothing left to
 * cancel.
 */
package com.lanneto.launcher;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

final class BubbleTextAnimatorListener extends AnimatorListenerAdapter {
    public final int animationKind;
    final BubbleTextView owner;

    public BubbleTextAnimatorListener(BubbleTextView bubbleTextView, int animationKind) {
        this.animationKind = animationKind;
        this.owner = bubbleTextView;
    }

    @Override
    public final void onAnimationCancel(Animator animator) {
        switch (this.animationKind) {
            case 0:
                BubbleTextView bubbleTextView = this.owner;
                bubbleTextView.setScaleX(1.0f);
                bubbleTextView.setScaleY(1.0f);
                return;
            default:
                BubbleTextView.getCurrentAnimator(this.owner).removeAllListeners();
                BubbleTextView.clearCurrentAnimator(this.owner);
                return;
        }
    }

    @Override
    public final void onAnimationEnd(Animator animator) {
        switch (this.animationKind) {
            case 0:
                BubbleTextView bubbleTextView = this.owner;
                bubbleTextView.setScaleX(1.0f);
                bubbleTextView.setScaleY(1.0f);
                return;
            default:
                BubbleTextView.getCurrentAnimator(this.owner).removeAllListeners();
                BubbleTextView.clearCurrentAnimator(this.owner);
                return;
        }
    }
}
