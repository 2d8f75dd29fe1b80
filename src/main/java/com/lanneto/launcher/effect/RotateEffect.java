package com.lanneto.launcher.effect;

import android.view.View;

import com.lanneto.launcher.PagedView;

public final class RotateEffect implements IEffect {
    private boolean mRotateUp = false;
    public final int variant;

    @Override
    public final void screenScrolled(PagedView pagedView, int i) {
        // Variant 0 tilts pages in the screen plane about a distant pivot; any other value turns
        // them about the vertical axis.
        switch (this.variant) {
            case 0:
                EffectManager.getInstance$1();
                for (int i2 = 0; i2 < pagedView.getChildCount(); i2++) {
                    View pageAt = pagedView.getPageAt(i2);
                    if (pageAt != null) {
                        float scrollProgress = pagedView.getScrollProgress(i, i2, pageAt);
                        // At most 12.5 degrees at full progress, signed by direction.
                        float f3 = (this.mRotateUp ? 12.5f : -12.5f) * scrollProgress;
                        // Each unit of progress moves the page one full width sideways.
                        float measuredWidth = pageAt.getMeasuredWidth() * scrollProgress;
                        // Distance at which half the width spans 6.25 degrees, half the maximum
                        // tilt; a 1080 px page gives 540 / tan(6.25°) ≈ 4931 px.
                        float measuredWidth2 = (pageAt.getMeasuredWidth() * 0.5f) / ((float) Math.tan(Math.toRadians(6.25d)));
                        float measuredWidth3 = pageAt.getMeasuredWidth() * 0.5f;
                        // pivot far above (rotate up) or far below (rotate down) the page
                        float pivotY = -measuredWidth2;
                        if (!this.mRotateUp) {
                            pivotY = pageAt.getMeasuredHeight() + measuredWidth2;
                        }
                        pageAt.setPivotX(measuredWidth3);
                        pageAt.setPivotY(pivotY);
                        pageAt.setRotation(f3);
                        pageAt.setTranslationX(measuredWidth);
                    }
                }
                return;
            default:
                for (int i3 = 0; i3 < pagedView.getChildCount(); i3++) {
                    View pageAt2 = pagedView.getPageAt(i3);
                    if (pageAt2 != null) {
                        float scrollProgress = pagedView.getScrollProgress(i, i3, pageAt2);
                        float f4 = this.mRotateUp ? 12.5f : -12.5f;
                        // The pivot slides from the left edge (progress -1) to the right edge
                        // (progress 1); width 1000 at progress 0.5 gives 750.
                        pageAt2.setPivotX((scrollProgress + 1.0f) * pageAt2.getMeasuredWidth() * 0.5f);
                        pageAt2.setPivotY(pageAt2.getMeasuredHeight() * 0.5f);
                        pageAt2.setRotationY(f4 * scrollProgress);
                    }
                }
                return;
        }
    }

    /**
     * rotateUp sets both the tilt sign and which side the pivot sits on.
     */
    public RotateEffect(boolean rotateUp, int i) {
        this.variant = i;
        this.mRotateUp = rotateUp;
    }
}
