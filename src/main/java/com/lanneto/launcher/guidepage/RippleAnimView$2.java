package com.lanneto.launcher.guidepage;

import android.animation.ValueAnimator;

/**
 * Type 1: grows the notification-access guide card (target is the activity) with its 0.5 to 1
 * animator. Any other type: pushes the finger of the notification guide view (target) off screen,
 * adding each frame's value to its translation, as the usage-access guide does.
 */
final class RippleAnimView$2 implements ValueAnimator.AnimatorUpdateListener {
    public final int type;
    final Object target;

    public RippleAnimView$2(Object target, int type) {
        this.target = target;
        this.type = type;
    }

    @Override
    public final void onAnimationUpdate(ValueAnimator animation) {
        float value = (float) animation.getAnimatedValue();
        switch (this.type) {
            case 1:
                GuideEnableNotificationAccessActivity activity = (GuideEnableNotificationAccessActivity) target;
                GuideEnableNotificationAccessActivity.getCenterView(activity).setScaleX(value);
                GuideEnableNotificationAccessActivity.getCenterView(activity).setScaleY(value);
                return;
            default:
                GuideEnableNotificationAccessView view = (GuideEnableNotificationAccessView) target;
                float x = GuideEnableNotificationAccessView.getIvFinger(view).getTranslationX();
                float y = GuideEnableNotificationAccessView.getIvFinger(view).getTranslationY();
                GuideEnableNotificationAccessView.getIvFinger(view).setTranslationX(x + value);
                GuideEnableNotificationAccessView.getIvFinger(view).setTranslationY(y + value);
        }
    }
}
