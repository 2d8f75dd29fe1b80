package unnamed;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

import com.gallerio.compat.views.BottomTabView;

/**
 * Animation end listener; kind 2: a BottomTabView's select animation ended, so it is no longer
 * the bar's running animation.
 */
public final class RulerFadeEndListener extends AnimatorListenerAdapter {
    public final int kind;
    public final Object target;

    public RulerFadeEndListener(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onAnimationEnd(Animator animation) {
        BottomTabView tabView = (BottomTabView) target;
        if (tabView.currentAnimator == animation) {
            tabView.currentAnimator = null;
        }
    }
}
