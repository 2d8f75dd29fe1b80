/*
 * Animator listener for a BottomAppBar whose behaviour depends on kind. With kind 0, the end of an
 * animation sets the bar's W field to null. With any other kind, the start of an animation is
 * forwarded to the bar's s0 listener, and the view that C() returns gets its translationX set.
 */
package unnamed;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

import com.google.android.material.bottomappbar.BottomAppBar;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

public final class BottomAppBarAnimatorListener extends AnimatorListenerAdapter {
    /**
     * Only 0 is told apart; every other value takes the same branch in both callbacks.
     */
    public final int kind;
    public final BottomAppBar appBar;

    public BottomAppBarAnimatorListener(BottomAppBar bottomAppBar, int i) {
        super();
        this.kind = i;
        this.appBar = bottomAppBar;
    }

    @Override
    public void onAnimationEnd(Animator animator) {
        if (this.kind != 0) {
            super.onAnimationEnd(animator);
        } else {
            int i = BottomAppBar.u0;
            this.appBar.W = null;
        }
    }

    @Override
    public final void onAnimationStart(Animator animator) {
        switch (this.kind) {
            case 0:
                int i = BottomAppBar.u0;
                return;
            default:
                BottomAppBar bottomAppBar = this.appBar;
                bottomAppBar.s0.onAnimationStart(animator);
                View viewC = bottomAppBar.C();
                // The instanceof test also rejects a null view, so a bar without such a child is
                // skipped.
                FloatingActionButton floatingActionButton = viewC instanceof FloatingActionButton ? (FloatingActionButton) viewC : null;
                if (floatingActionButton != null) {
                    floatingActionButton.setTranslationX(BottomAppBar.x(bottomAppBar));
                    return;
                }
                return;
        }
    }
}
