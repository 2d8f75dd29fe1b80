/*
 * When an animation finishes without being cancelled, this listener calls BottomAppBar.K with the
 * stored menu view, alignment mode and animate-in flag, plus false. A cancel only sets a flag, so
 * the end callback that Android delivers after a cancel does nothing.
 */
package unnamed;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

import androidx.appcompat.widget.ActionMenuView;

import com.google.android.material.bottomappbar.BottomAppBar;

public final class AnimationEndListener extends AnimatorListenerAdapter {
    /**
     * Set by onAnimationCancel and never reset, so after one cancel this instance skips its end
     * work for good.
     */
    public boolean canceled;
    public final BottomAppBar bottomAppBar;
    public final ActionMenuView menuView;
    public final int alignmentMode;
    public final boolean animateIn;

    public AnimationEndListener(BottomAppBar bottomAppBar, ActionMenuView actionMenuView, int alignmentMode, boolean animateIn) {
        this.bottomAppBar = bottomAppBar;
        this.menuView = actionMenuView;
        this.alignmentMode = alignmentMode;
        this.animateIn = animateIn;
    }

    @Override
    public final void onAnimationCancel(Animator animator) {
        this.canceled = true;
    }

    @Override
    public final void onAnimationEnd(Animator animator) {
        if (!this.canceled) {
            this.bottomAppBar.K(this.menuView, this.alignmentMode, this.animateIn, false);
        }
    }
}
