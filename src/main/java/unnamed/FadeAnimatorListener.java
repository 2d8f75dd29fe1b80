package unnamed;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.view.View;

import com.renmeria.RenmeRiaEdit;

/**
 * Swaps the DIY editor's list toggle and its confirm/cancel bar around a fade: hiding (mode 0)
 * ends with the toggle gone and the bar shown; showing (mode 1) starts with the toggle back and
 * the bar gone.
 */
public final class FadeAnimatorListener extends AnimatorListenerAdapter {
    public final RenmeRiaEdit editor;
    public final ValueAnimator animator;
    public final int mode;

    public FadeAnimatorListener(RenmeRiaEdit editor, ValueAnimator animator, int mode) {
        this.editor = editor;
        this.animator = animator;
        this.mode = mode;
    }

    @Override
    public void onAnimationStart(Animator animation) {
        if (mode == 1) {
            editor.toggleImageContainer.setVisibility(View.VISIBLE);
            editor.reContainer.setVisibility(View.GONE);
        }
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        if (mode == 0) {
            editor.toggleImageContainer.setVisibility(View.GONE);
            editor.reContainer.setVisibility(View.VISIBLE);
        }
    }
}
