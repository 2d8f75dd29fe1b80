/*
 * An animator listener that, when its animation ends in mode 2, looks up a popup view through its
 * target and detaches the view from its parent ViewGroup; other modes do nothing.
 */
package com.lanneto.launcher.popup;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;
import android.view.ViewGroup;

/**
 * Ends a popup's fade-out: the faded popup is taken out of its parent.
 */
final class ArrowPopup$2 extends AnimatorListenerAdapter {
    private final int mMode;
    private final Object mTarget;

    ArrowPopup$2(int mode, Object target) {
        mMode = mode;
        mTarget = target;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        if (mMode == 2) {
            // The casts need mTarget to be a QuickActionRunnable whose target is a
            // PopupContainerWithArrow$5; any other object throws ClassCastException here.
            View popup = ((PopupContainerWithArrow$5) ((QuickActionRunnable) mTarget).target).this$0;
            if (popup.getParent() instanceof ViewGroup) {
                ((ViewGroup) popup.getParent()).removeView(popup);
            }
        }
    }
}
