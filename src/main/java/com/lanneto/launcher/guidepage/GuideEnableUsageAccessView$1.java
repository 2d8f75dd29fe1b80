/*
 * Update listener for the scroll step: it moves the image container by the animated value, and
 * moves the finger with it only until a threshold distance is passed.
 */
package com.lanneto.launcher.guidepage;

import android.animation.ValueAnimator;

final class GuideEnableUsageAccessView$1 implements ValueAnimator.AnimatorUpdateListener {
    final float fingerScrollDis;
    final GuideEnableUsageAccessView owner;

    public GuideEnableUsageAccessView$1(GuideEnableUsageAccessView owner, float fingerScrollDis) {
        this.owner = owner;
        this.fingerScrollDis = fingerScrollDis;
    }

    @Override
    public final void onAnimationUpdate(ValueAnimator animation) {
        float value = (float) animation.getAnimatedValue();
        GuideEnableUsageAccessView view = this.owner;
        GuideEnableUsageAccessView.getImageContainer(view).setTranslationY(value);
        // Both numbers are negative, because scrollAnim runs from 0 to -90dp and the threshold is
        // -35dp. So the finger follows only while the value is still above -35dp, which is the
        // first 35dp of the scroll, and after that it stays at its last offset.
        if (value > this.fingerScrollDis) {
            GuideEnableUsageAccessView.getIvFinger(view).setTranslationY(value);
        }

    }
}
