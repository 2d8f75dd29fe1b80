/*
 * Update listener for the finger image whose type picks one of four effects on the same view.
 * Types 0 and 2 write uniform scale, type 1 nudges the finger relative to where it already is, and
 * the default writes absolute horizontal translation.
 */
package com.lanneto.launcher.guidepage;

import android.animation.ValueAnimator;

final class GuideEnableUsageAccessView$3 implements ValueAnimator.AnimatorUpdateListener {
    public final int type;
    final GuideEnableUsageAccessView owner;

    public GuideEnableUsageAccessView$3(GuideEnableUsageAccessView owner, int type) {
        this.type = type;
        this.owner = owner;
    }

    @Override
    public final void onAnimationUpdate(ValueAnimator animation) {
        switch (this.type) {
            // fingerClickAnim1 uses this case, pressing the finger down from 1 to 0.9.
            case 0:
                float value = (float) animation.getAnimatedValue();
                GuideEnableUsageAccessView.getIvFinger(this.owner).setScaleX(value);
                GuideEnableUsageAccessView.getIvFinger(this.owner).setScaleY(value);
                return;
            // fingerLeave uses this case. It adds each frame's value to the current offset instead
            // of setting it, so the finger drifts down and right by the sum of all frame values.
            // For example, frames of 10, 20 and 30 move it 60 px, not 30.
            case 1:
                float x = GuideEnableUsageAccessView.getIvFinger(this.owner).getTranslationX();
                float y = GuideEnableUsageAccessView.getIvFinger(this.owner).getTranslationY();
                float value2 = (float) animation.getAnimatedValue();
                GuideEnableUsageAccessView.getIvFinger(this.owner).setTranslationX(x + value2);
                GuideEnableUsageAccessView.getIvFinger(this.owner).setTranslationY(y + value2);
                return;
            // fingerClickAnim2 uses this case, releasing the press from 0.9 back to 1.
            case 2:
                float value3 = (float) animation.getAnimatedValue();
                GuideEnableUsageAccessView.getIvFinger(this.owner).setScaleX(value3);
                GuideEnableUsageAccessView.getIvFinger(this.owner).setScaleY(value3);
                return;
            // fingerMoveAnim2 uses this case, writing absolute translationX from -40dp to +14dp.
            default:
                float value4 = (float) animation.getAnimatedValue();
                GuideEnableUsageAccessView.getIvFinger(this.owner).setTranslationX(value4);
                return;
        }
    }
}
