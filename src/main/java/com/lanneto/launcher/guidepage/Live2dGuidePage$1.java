package com.lanneto.launcher.guidepage;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.widget.FrameLayout;

import newer.galaxya.launcher.R;

/**
 * Listener on a guide's whole animation. Type 1 (this$0 is the notification-access guide view)
 * puts every view back to its first frame when a loop starts, and replays the loop one second
 * after it ends, as the usage-access guide does. Other types keep the adapter's empty callbacks.
 */
final class Live2dGuidePage$1 extends AnimatorListenerAdapter {
    public final int type;
    final FrameLayout this$0;

    public Live2dGuidePage$1(FrameLayout this$0, int type) {
        super();
        this.this$0 = this$0;
        this.type = type;
    }

    @Override
    public final void onAnimationStart(Animator animation) {
        if (this.type == 1) {
            GuideEnableNotificationAccessView view = (GuideEnableNotificationAccessView) this$0;
            GuideEnableNotificationAccessView.getIvFinger(view).setTranslationX(0);
            GuideEnableNotificationAccessView.getIvFinger(view).setTranslationY(0);
            GuideEnableNotificationAccessView.getImageContainer(view).setTranslationY(0);
            GuideEnableNotificationAccessView.getIvBackground(view).setBackgroundResource(R.drawable.guide_set_default_desktop_scroll_off);
        }
    }

    @Override
    public final void onAnimationEnd(Animator animation) {
        if (this.type == 1) {
            this$0.postDelayed(new StartAnimRunnable(this), 1000);
        }
    }
}
