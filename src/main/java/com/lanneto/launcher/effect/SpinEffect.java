/*
 * Page transition that spins each page of a PagedView around its pivot, reaching 180 degrees at a
 * scroll progress of 1 or -1.
 */
package com.lanneto.launcher.effect;

import android.view.View;

import com.lanneto.launcher.PagedView;

public final class SpinEffect implements IEffect {
    @Override
    public final void screenScrolled(PagedView pagedView, int screenCenter) {
        for (int pageIndex = 0; pageIndex < pagedView.getChildCount(); pageIndex++) {
            View page = pagedView.getPageAt(pageIndex);
            if (page != null) {
                float scrollProgress = pagedView.getScrollProgress(screenCenter, pageIndex, page);
                page.setRotation(180.0f * scrollProgress);
                // Only when the view is taller than wide are pages shifted against their progress
                // by half the height-width gap; in a 1080×1920 view at progress 0.5 the shift is
                // 420 × -0.5 = -210 pixels.
                if (pagedView.getMeasuredHeight() > pagedView.getMeasuredWidth()) {
                    page.setTranslationX(((pagedView.getMeasuredHeight() - pagedView.getMeasuredWidth()) / 2.0f) * (-scrollProgress));
                }
            }
        }
    }
}
