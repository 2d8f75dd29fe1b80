/*
 * Update listener that turns the looping 0 to 1 value into the finger's vertical position and
 * opacity, each through its own cubic Bézier curve.
 */
package com.lanneto.launcher.guidepage;

import android.animation.ValueAnimator;

import unnamed.CubicBezierInterpolator;

final class HideAppsGuideAnimView$2 implements ValueAnimator.AnimatorUpdateListener {
    final CubicBezierInterpolator yInterpolator;
    final CubicBezierInterpolator alphaInterpolator;
    final HideAppsGuideAnimView owner;

    public HideAppsGuideAnimView$2(HideAppsGuideAnimView owner, CubicBezierInterpolator yInterpolator, CubicBezierInterpolator alphaInterpolator) {
        this.owner = owner;
        this.yInterpolator = yInterpolator;
        this.alphaInterpolator = alphaInterpolator;
    }

    @Override
    public final void onAnimationUpdate(ValueAnimator animation) {
        float value = (float) animation.getAnimatedValue();
        // The result is negated so the finger rises. For example, with a slide height of 600 px
        // and a curve output of 0.5, the finger sits 300 px above its layout position.
        float y = -this.yInterpolator.getInterpolation(value) * HideAppsGuideAnimView.getSlideHeight(this.owner);
        HideAppsGuideAnimView.getFinger(this.owner).setTranslationY(y);
        HideAppsGuideAnimView.getFinger(this.owner).setAlpha(this.alphaInterpolator.getInterpolation(value));
    }
}
