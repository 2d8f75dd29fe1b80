/*
 * Forwards each animated float to Workspace.l together with the boolean given at construction,
 * once per animation frame.
 */
package com.lanneto.launcher;

import android.animation.ValueAnimator;

final class Workspace$11 implements ValueAnimator.AnimatorUpdateListener {
    final boolean indicator;
    final Workspace workspace;

    public Workspace$11(Workspace workspace, boolean z) {
        this.workspace = workspace;
        this.indicator = z;
    }

    @Override
    public final void onAnimationUpdate(ValueAnimator valueAnimator) {
        // The animator must produce Float values, or this cast throws.
        float floatValue = (float) ((Float) valueAnimator.getAnimatedValue()).floatValue();
        Workspace.l(this.workspace, floatValue, this.indicator);
    }
}
