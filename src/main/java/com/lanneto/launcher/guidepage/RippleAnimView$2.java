package com.lanneto.launcher.guidepage;

import android.animation.ValueAnimator;
import android.app.Activity;
import android.view.View;

import newer.galaxya.launcher.R;

/**
 * Type 1: grows the card (ll_center) of the notification-access guide activity (target) to the
 * animated scale. Type 2: moves the finger of a
 * GuideEnableNotificationAccessView away, adding each value to its translation.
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
        switch (type) {
            case 1:
                View centerView = ((Activity) target).findViewById(R.id.ll_center);
                centerView.setScaleX(value);
                centerView.setScaleY(value);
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
