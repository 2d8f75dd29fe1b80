/*
 * Page-scroll effect that turns each page of a PagedView around its vertical axis as if it sat on
 * a cylinder. The constructor flag picks which way pages turn, and screenScrolled recomputes pivot
 * and rotation for every page from its scroll progress.
 */
package com.lanneto.launcher.effect;

import android.view.View;

import com.lanneto.launcher.PagedView;

public final class CylinderEffect implements IEffect {
    private final boolean mCylinderIn;

    public CylinderEffect(boolean cylinderIn) {
        mCylinderIn = cylinderIn;
    }

    @Override
    public final void screenScrolled(PagedView pagedView, int screenCenter) {
        for (int pageIndex = 0; pageIndex < pagedView.getChildCount(); pageIndex++) {
            View pageAt = pagedView.getPageAt(pageIndex);
            if (pageAt != null) {
                float scrollProgress = pagedView.getScrollProgress(screenCenter, pageIndex, pageAt);
                // Rotation grows linearly with progress at 12.5 degrees per unit, with the sign
                // set by the flag.
                float rotation = scrollProgress * (mCylinderIn ? 12.5f : -12.5f);
                // Pivot x slides with progress: progress 0 puts it at half the width, -1 at the
                // left edge, 1 at the right edge.
                float measuredWidth = (scrollProgress + 1.0f) * pageAt.getMeasuredWidth() * 0.5f;
                float measuredHeight = pageAt.getMeasuredHeight() * 0.5f;
                pageAt.setPivotX(measuredWidth);
                pageAt.setPivotY(measuredHeight);
                pageAt.setRotationY(rotation);
            }
        }
    }
}
