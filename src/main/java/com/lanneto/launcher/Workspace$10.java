/*
 * Runs the end (and for one mode, start) steps of a workspace animation, chosen by the mode field.
 * Mode 0 runs the Workspace's pending empty-screen removal and then an optional callback. Mode 1
 * cross-fades two views. Every other mode runs the callback and then clears the transition
 * animation's current-animation field.
 */
package com.lanneto.launcher;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

final class Workspace$10 extends AnimatorListenerAdapter {
    /**
     * Picked once at construction and never changed; both animation callbacks switch on it.
     */
    public final int mode;
    final Object onComplete;
    final Object owner;

    /**
     * In cross-fade mode, the first view fades in and the second is hidden when the animation
     * ends.
     */
    public Workspace$10(View view, View view1) {
        this.mode = 1;
        this.onComplete = view;
        this.owner = view1;
    }

    /**
     * owner must match the mode: a Workspace for 0, a LauncherStateTransitionAnimation for any
     * value other than 0 and 1.
     */
    public Workspace$10(Object owner, Runnable onComplete, int mode) {
        this.mode = mode;
        this.owner = owner;
        this.onComplete = onComplete;
    }

    @Override
    public final void onAnimationEnd(Animator animator) {
        int mode = this.mode;
        Object onComplete = this.onComplete;
        Object owner = this.owner;
        switch (mode) {
            case 0:
                Workspace workspace = (Workspace) owner;
                // The field is read again on the next line, so a null check here keeps run() from
                // throwing when no removal is pending.
                Runnable runnable = workspace.mRemoveEmptyScreenRunnable;
                if (runnable != null) {
                    workspace.mRemoveEmptyScreenRunnable.run();
                }
                Runnable runnable2 = (Runnable) onComplete;
                if (runnable2 != null) {
                    runnable2.run();
                    return;
                }
                return;
            case 1:
                // Cross-fade: hide the outgoing view and restore the incoming view's alpha
                final View view = (View) onComplete;
                View view2 = (View) owner;
                view2.setVisibility(View.INVISIBLE);
                view.setAlpha(1f);
                return;
            default:
                Runnable runnable3 = (Runnable) onComplete;
                if (runnable3 != null) {
                    runnable3.run();
                }
                ((LauncherStateTransitionAnimation) owner).mCurrentAnimation = null;
                return;
        }
    }

    @Override
    public void onAnimationStart(Animator animator) {
        switch (mode) {
            case 1: {
                final View view = (View) onComplete;
                // The incoming view is made visible at zero alpha before the first frame, so the
                // fade starts from transparent.
                view.setVisibility(View.VISIBLE);
                view.setAlpha(0f);
                return;
            }
            default:
                super.onAnimationStart(animator);
                return;
        }
    }
}
