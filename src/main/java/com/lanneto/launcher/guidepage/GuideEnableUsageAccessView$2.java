/*
 * Update listener for the finger image with two modes: type 0 writes the animated value to
 * horizontal translation, and any other type writes it to both scale axes at once.
 */
package com.lanneto.launcher.guidepage;

import android.animation.ValueAnimator;

final class GuideEnableUsageAccessView$2 implements ValueAnimator.AnimatorUpdateListener {
    public final int type;
    final GuideEnableUsageAccessView owner;

    public GuideEnableUsageAccessView$2(GuideEnableUsageAccessView owner, int type) {
        this.type = type;
        this.owner = owner;
    }

    @Override
    public final void onAnimationUpdate(ValueAnimator animation) {
        switch (this.type) {
            // fingerMoveAnim1 uses this mode and slides the finger from 0 to -40dp, so it moves
            // left.
            case 0:
                float value = (float) animation.getAnimatedValue();
                GuideEnableUsageAccessView.getIvFinger(this.owner).setTranslationX(value);
                return;
            // fingerClickAnim3 uses this mode and shrinks the finger from 1 to 0.9 for the last
            // press.
            default:
                float value2 = (float) animation.getAnimatedValue();
                GuideEnableUsageAccessView.getIvFinger(this.owner).setScaleX(value2);
                GuideEnableUsageAccessView.getIvFinger(this.owner).setScaleY(value2);
                return;
        }
    }
}
