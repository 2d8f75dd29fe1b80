package unnamed;

import android.animation.ValueAnimator;

import com.renmeria.RenmeRiaEdit;

/** Fades the DIY editor's list toggle with the animated value; mode 0 hides, 1 shows. */
public final class FadeUpdateListener implements ValueAnimator.AnimatorUpdateListener {
    public final RenmeRiaEdit editor;
    public final int mode;

    public FadeUpdateListener(RenmeRiaEdit editor, int mode) {
        this.editor = editor;
        this.mode = mode;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        editor.toggleImageContainer.setAlpha((Float) animation.getAnimatedValue());
    }
}
