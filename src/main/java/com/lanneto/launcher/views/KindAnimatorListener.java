/*
 * Runs one of three end-of-animation actions, chosen by the integer kind given at construction, on
 * the owner object. Kind 0 posts removal of a RulerViewTextToast label from its drag layer and
 * marks the toast hidden. Kind 1 tells an AbstractSlideInView that closing is complete. Any other
 * kind sets a WipeRevealFrameLayout's wipe reveal to 1.
 */
package com.lanneto.launcher.views;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

final class KindAnimatorListener extends AnimatorListenerAdapter {
    public final int kind;
    final Object owner;

    KindAnimatorListener(int i, Object obj) {
        kind = i;
        owner = obj;
    }

    @Override 
    public final void onAnimationEnd(final Animator animator) {
        // The owner is cast to the type that matches the kind, so pairing a kind with the wrong
        // owner throws ClassCastException when the animation ends.
        switch (kind) {
            case 0: {
                super.onAnimationEnd(animator);
                final RulerViewTextToast showToast = (RulerViewTextToast) owner;
                (RulerViewTextToast.getDragLayer(showToast)).post(() ->
                        RulerViewTextToast.getDragLayer(showToast).removeView(RulerViewTextToast.getTextView(showToast)));
                RulerViewTextToast.markHidden(showToast);
                break;
            }
            case 1: {
                ((AbstractSlideInView) owner).onCloseComplete();
                break;
            }
            default: {
                super.onAnimationEnd(animator);
                ((WipeRevealFrameLayout) owner).setWipeReveal(1f);
            }
        }
    }
}
