package com.lanneto.launcher;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

/**
 * Mode 1 restores the view's scale to 1 when its pulse ends or is cancelled, so a stopped pulse
 * never leaves the icon shrunk.
 */
final class CellLayoutAnimatorListener extends AnimatorListenerAdapter {
    public final int mode;
    final Object target;

    public CellLayoutAnimatorListener(int mode, Object target) {
        this.mode = mode;
        this.target = target;
    }

    @Override
    public void onAnimationCancel(Animator animator) {
        onAnimationEnd(animator);
    }

    @Override
    public void onAnimationEnd(Animator animator) {
        if (mode == 1) {
            View view = (View) target;
            view.setScaleX(1.0f);
            view.setScaleY(1.0f);
        }
    }
}
