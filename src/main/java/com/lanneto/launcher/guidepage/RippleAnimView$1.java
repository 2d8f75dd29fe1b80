package com.lanneto.launcher.guidepage;

import android.animation.ValueAnimator;

/**
 * Type 1: grows the usage-access guide card with its 0.5 to 1 animator, on both axes.
 */
final class RippleAnimView$1 implements ValueAnimator.AnimatorUpdateListener {
    public final int type;
    final GuideEnableUsageAccessActivity activity;

    public RippleAnimView$1(GuideEnableUsageAccessActivity activity, int type) {
        this.activity = activity;
        this.type = type;
    }

    @Override
    public final void onAnimationUpdate(ValueAnimator animation) {
        float scale = (float) animation.getAnimatedValue();
        GuideEnableUsageAccessActivity.getCenterView(activity).setScaleX(scale);
        GuideEnableUsageAccessActivity.getCenterView(activity).setScaleY(scale);
    }
}
