package com.lanneto.launcher.effect;

import android.view.View;

import com.lanneto.launcher.PagedView;

public final class SpinEffect implements IEffect {
    @Override
    public final void screenScrolled(PagedView pagedView, int i) {
        for (int i2 = 0; i2 < pagedView.getChildCount(); i2++) {
            View pageAt = pagedView.getPageAt(i2);
            if (pageAt != null) {
                float scrollProgress = pagedView.getScrollProgress(i, i2, pageAt);
                // Half a turn per unit of scroll progress.
                pageAt.setRotation(180.0f * scrollProgress);
                // Only when taller than wide: shifts by half the size difference, e.g. 1920x1080
                // gives 420 px at progress 1.
                if (pagedView.getMeasuredHeight() > pagedView.getMeasuredWidth()) {
                    pageAt.setTranslationX(((pagedView.getMeasuredHeight() - pagedView.getMeasuredWidth()) / 2.0f) * (-scrollProgress));
                }
            }
        }
    }
}
