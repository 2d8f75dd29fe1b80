package com.lanneto.launcher.guidepage;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

import newer.galaxya.launcher.R;

/**
 * Type 1, on the animation of a GuideEnableNotificationAccessView (this$0): each loop starts
 * from the first frame (page unscrolled, finger in place, switch off) and replays one second
 * after it ends.
 */
final class Live2dGuidePage$1 extends AnimatorListenerAdapter {
    public final int type;
    final Object this$0;

    public Live2dGuidePage$1(Object owner, int type) {
        this.this$0 = owner;
        this.type = type;
    }

    @Override
    public void onAnimationStart(Animator animation) {
        GuideEnableNotificationAccessView view = (GuideEnableNotificationAccessView) this$0;
        GuideEnableNotificationAccessView.getImageContainer(view).setTranslationY(0);
        GuideEnableNotificationAccessView.getIvFinger(view).setTranslationX(0);
        GuideEnableNotificationAccessView.getIvFinger(view).setTranslationY(0);
        GuideEnableNotificationAccessView.getIvBackground(view)
                .setBackgroundResource(R.drawable.guide_set_default_desktop_scroll_off);
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        ((GuideEnableNotificationAccessView) this$0).postDelayed(new StartAnimRunnable(this), 1000);
    }
}
