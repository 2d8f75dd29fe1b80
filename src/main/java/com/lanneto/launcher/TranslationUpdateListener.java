package com.lanneto.launcher;

import android.animation.ValueAnimator;

/**
 * Move of the drawer search panel while it closes: as the animation goes from 0 to 1 the panel
 * drops from the start offset back to its laid-out place, while its outline closes.
 */
public final class TranslationUpdateListener implements ValueAnimator.AnimatorUpdateListener {
    private final DrawerSearchView mSearchView;
    private final int mStartOffset;

    public TranslationUpdateListener(DrawerSearchView searchView, int startOffset) {
        mSearchView = searchView;
        mStartOffset = startOffset;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        float value = (float) animation.getAnimatedValue();
        mSearchView.searchBinding.linearlayout.setTranslationY((1f - value) * mStartOffset);
    }
}
