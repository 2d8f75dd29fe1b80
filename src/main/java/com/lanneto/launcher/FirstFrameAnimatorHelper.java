package com.lanneto.launcher;

import android.animation.ValueAnimator;
import android.view.View;

/**
 * Holds an animation at its first frame until its target view has been laid out, so no frame of
 * it is lost while the view is not on screen yet.
 */
public class FirstFrameAnimatorHelper implements ValueAnimator.AnimatorUpdateListener {
    private final View mTarget;

    public FirstFrameAnimatorHelper(ValueAnimator animator, View target) {
        mTarget = target;
        animator.addUpdateListener(this);
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        if (!mTarget.isLaidOut() && animation.getCurrentPlayTime() > 0) {
            animation.setCurrentPlayTime(0);
        }
    }
}
