/*
 * Page transition that, on each scroll update, rotates every page of a PagedView by up to 12.5
 * degrees in proportion to its scroll progress. The direction flag picks the sign of the rotation
 * and, for variant 0, whether the pivot sits above or below the page. Variant 0 turns pages in the
 * screen plane around a distant pivot and shifts them sideways by their width times the progress;
 * any other variant turns them around the vertical axis with a pivot that slides across the page.
 */
package com.lanneto.launcher.effect;

import android.view.View;

import com.lanneto.launcher.PagedView;

public final class RotateEffect implements IEffect {
    private boolean mRotateUp = false;
    public final int variant;

    @Override
    public final void screenScrolled(PagedView pagedView, int screenCenter) {
        switch (this.variant) {
            case 0:
                EffectManager.getInstance$1();
                for (int pageIndex = 0; pageIndex < pagedView.getChildCount(); pageIndex++) {
                    View pageAt = pagedView.getPageAt(pageIndex);
                    if (pageAt != null) {
                        float scrollProgress = pagedView.getScrollProgress(screenCenter, pageIndex, pageAt);
                        // At progress 0.5 the rotation is 6.25 degrees, or -6.25 when rotating
                        // down; at progress 1 it reaches the full 12.5.
                        float rotation = (this.mRotateUp ? 12.5f : -12.5f) * scrollProgress;
                        float translationX = pageAt.getMeasuredWidth() * scrollProgress;
                        // Places the pivot so that half the page width subtends 6.25 degrees, half
                        // the full tilt; for a 1080-pixel page that is 540 / tan(6.25°), about
                        // 4930 pixels away.
                        float pivotDistance = (pageAt.getMeasuredWidth() * 0.5f) / ((float) Math.tan(Math.toRadians(6.25d)));
                        float pivotX = pageAt.getMeasuredWidth() * 0.5f;
                        // pivot far above (rotate up) or far below (rotate down) the page
                        float pivotY = -pivotDistance;
                        if (!this.mRotateUp) {
                            pivotY = pageAt.getMeasuredHeight() + pivotDistance;
                        }
                        pageAt.setPivotX(pivotX);
                        pageAt.setPivotY(pivotY);
                        pageAt.setRotation(rotation);
                        pageAt.setTranslationX(translationX);
                    }
                }
                return;
            default:
                for (int pageIndex = 0; pageIndex < pagedView.getChildCount(); pageIndex++) {
                    View pageAt = pagedView.getPageAt(pageIndex);
                    if (pageAt != null) {
                        float scrollProgress = pagedView.getScrollProgress(screenCenter, pageIndex, pageAt);
                        float maxRotation = this.mRotateUp ? 12.5f : -12.5f;
                        // The pivot slides from the left edge at progress -1 to the center at 0
                        // and the right edge at 1; a 1080-pixel page at progress 0.5 gets a pivot
                        // at 810.
                        pageAt.setPivotX((scrollProgress + 1.0f) * pageAt.getMeasuredWidth() * 0.5f);
                        pageAt.setPivotY(pageAt.getMeasuredHeight() * 0.5f);
                        pageAt.setRotationY(maxRotation * scrollProgress);
                    }
                }
                return;
        }
    }

    public RotateEffect(boolean rotateUp, int effectVariant) {
        this.variant = effectVariant;
        this.mRotateUp = rotateUp;
    }
}
