/*
 * Listener that keeps the usage-access guide looping, with the cast of target chosen by type. Type
 * 1 is on the whole AnimatorSet: at start it puts the finger, container and images back to their
 * first state, and at end it schedules a replay. Type 0 is on fingerClickAnim3 and shows the third
 * foreground image. Any other type treats target as a GuideEnableNotificationAccessView.
 */
package com.lanneto.launcher.guidepage;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.widget.FrameLayout;

import newer.galaxya.launcher.R;

final class GuideEnableUsageAccessView$9 extends AnimatorListenerAdapter {
    public final int type;
    final FrameLayout target;

    public GuideEnableUsageAccessView$9(FrameLayout target, int type) {
        super();
        this.type = type;
        this.target = target;
    }

    @Override
    public void onAnimationStart(Animator animation) {
        switch (this.type) {
            // This reset runs at the start of every pass, so each loop begins from the same poses
            // and images after the relative fingerLeave drift.
            case 1:
                GuideEnableUsageAccessView.getIvFinger((GuideEnableUsageAccessView) this.target).setTranslationX(0);
                GuideEnableUsageAccessView.getIvFinger((GuideEnableUsageAccessView) this.target).setTranslationY(0);
                GuideEnableUsageAccessView.getIvFinger((GuideEnableUsageAccessView) this.target).setScaleY(1);
                GuideEnableUsageAccessView.getIvFinger((GuideEnableUsageAccessView) this.target).setScaleX(1);
                GuideEnableUsageAccessView.getImageContainer((GuideEnableUsageAccessView) this.target).setTranslationY(0);
                GuideEnableUsageAccessView.getIvBackground((GuideEnableUsageAccessView) this.target).setImageResource(R.drawable.guide_enable_usage_access_scroll);
                GuideEnableUsageAccessView.getIvForeground((GuideEnableUsageAccessView) this.target).setImageResource(R.drawable.guide_enable_usage_access_foreground);
                return;
            default:
                super.onAnimationStart(animation);
        }
    }

    @Override
    public final void onAnimationEnd(Animator animation) {
        switch (this.type) {
            // The third foreground image stays until the next pass resets it in the start
            // callback.
            case 0:
                GuideEnableUsageAccessView.getIvForeground(((GuideEnableUsageAccessView) this.target)).setImageResource(R.drawable.guide_enable_usage_access_foreground3);
                return;
            case 1:
                // The runnable is given this listener, not the view, and reads target back from it
                // to call startAnim. This leaves a one-second pause between passes.
                int delayTime = 1000;
                ((GuideEnableUsageAccessView) this.target).postDelayed(new GuideEnableUsageAccessView$11$1(0, this), delayTime);
                return;
            default:
                // This path casts target to GuideEnableNotificationAccessView, so a
                // GuideEnableUsageAccessView used here would throw ClassCastException.
                GuideEnableNotificationAccessView.getIvBackground(((GuideEnableNotificationAccessView) this.target)).setBackgroundResource(R.drawable.guide_set_default_desktop_scroll_on);
        }
    }
}
