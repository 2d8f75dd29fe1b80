/*
 * On every frame, the animator's current float becomes both scales of the activity's centre view.
 */
package com.lanneto.launcher.guidepage;

import android.animation.ValueAnimator;

/**
 * Type 1: grows the usage-access guide card (target, a GuideEnableUsageAccessActivity) to the
 * animated scale.
 */
final class RippleAnimView$1 implements ValueAnimator.AnimatorUpdateListener {
    public final int type;
    final Object target;

    public RippleAnimView$1(Object target, int type) {
        this.target = target;
        this.type = type;
    }

    @Override
    public final void onAnimationUpdate(ValueAnimator animation) {
        // Needs a float-valued animator, as ofFloat gives; any other value type throws
        // ClassCastException here.
        float value = (float) animation.getAnimatedValue();
        GuideEnableUsageAccessActivity activity = (GuideEnableUsageAccessActivity) target;
        // Equal X and Y scales keep the card's proportions.
        GuideEnableUsageAccessActivity.getCenterView(activity).setScaleX(value);
        GuideEnableUsageAccessActivity.getCenterView(activity).setScaleY(value);
    }
}
