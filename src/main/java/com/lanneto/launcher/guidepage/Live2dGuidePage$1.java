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
        // Type 2, on a HideAppsGuideAnimView: the finger starts each run at rest and unseen.
        if (type == 2) {
            HideAppsGuideAnimView.getFinger((HideAppsGuideAnimView) this$0).setTranslationY(0);
            HideAppsGuideAnimView.getFinger((HideAppsGuideAnimView) this$0).setAlpha(0);
            return;
        }
        GuideEnableNotificationAccessView view = (GuideEnableNotificationAccessView) this$0;
        GuideEnableNotificationAccessView.getImageContainer(view).setTranslationY(0);
        GuideEnableNotificationAccessView.getIvFinger(view).setTranslationX(0);
        GuideEnableNotificationAccessView.getIvFinger(view).setTranslationY(0);
        GuideEnableNotificationAccessView.getIvBackground(view)
                .setBackgroundResource(R.drawable.guide_set_default_desktop_scroll_off);
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        // The hide-apps guide's animation repeats by itself and ends only when the guide goes.
        if (type == 2) {
            return;
        }
        ((GuideEnableNotificationAccessView) this$0).postDelayed(new StartAnimRunnable(this), 1000);
    }
}
