/*
 * Page-scroll effect that gives each page a 3D turn around its vertical axis, scaled from its
 * scroll progress. For each page it sets rotationY and a matching horizontal shift that
 * EffectManager derives from that angle and the page size.
 */
package com.lanneto.launcher.effect;

import android.view.View;

import com.lanneto.launcher.PagedView;
import com.lanneto.launcher.Workspace;

public final class TabletEffect implements IEffect {
    @Override
    public final void screenScrolled(PagedView pagedView, int screenCenter) {
        EffectManager instance = EffectManager.getInstance();
        boolean isWorkspace = pagedView instanceof Workspace;
        instance.getClass();
        for (int page = 0; page < pagedView.getChildCount(); page++) {
            View pageAt = pagedView.getPageAt(page);
            if (pageAt != null) {
                // Progress is turned into degrees at 12.5 per unit, so progress 0.4 gives a 5
                // degree turn and 0 leaves the page flat.
                float scrollProgress = pagedView.getScrollProgress(screenCenter, page, pageAt) * 12.5f;
                pageAt.setTranslationX(
                        EffectManager.getInstance().getOffsetXForRotation(
                                scrollProgress, pageAt.getWidth(), pageAt.getHeight()));
                pageAt.setRotationY(scrollProgress);
            }
        }
    }
}
