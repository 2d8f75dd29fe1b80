package com.lanneto.launcher.anim;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.TimeInterpolator;
import android.animation.ValueAnimator;
import android.graphics.Outline;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewOutlineProvider;
import android.view.animation.DecelerateInterpolator;

/**
 * Reveals a view through its outline: at progress 0 the outline is a circle of the start radius
 * around the centre, at progress 1 it is the whole end rectangle with square corners.
 */
public class RectRevealOutlineProvider extends ViewOutlineProvider {
    public static final TimeInterpolator interpolator = new DecelerateInterpolator(1.5f);

    private final int mCenterX;
    private final int mCenterY;
    private final float mStartRadius;
    private final Rect mEndRect;
    private final Rect mOutline = new Rect();
    private float mOutlineRadius;

    public RectRevealOutlineProvider(int centerX, int centerY, int startRadius, Rect endRect) {
        mCenterX = centerX;
        mCenterY = centerY;
        mStartRadius = startRadius;
        mEndRect = endRect;
    }

    /** Sets the outline between the start circle (0) and the end rectangle (1). */
    public void setProgress(float progress) {
        float startLeft = mCenterX - mStartRadius;
        float startTop = mCenterY - mStartRadius;
        float startRight = mCenterX + mStartRadius;
        float startBottom = mCenterY + mStartRadius;
        mOutline.set(Math.round(startLeft + (mEndRect.left - startLeft) * progress),
                Math.round(startTop + (mEndRect.top - startTop) * progress),
                Math.round(startRight + (mEndRect.right - startRight) * progress),
                Math.round(startBottom + (mEndRect.bottom - startBottom) * progress));
        mOutlineRadius = mStartRadius * (1f - progress);
    }

    @Override
    public void getOutline(View view, Outline outline) {
        outline.setRoundRect(mOutline, mOutlineRadius);
    }

    /**
     * An animator that clips the view to the outline while it runs: from the circle to the
     * rectangle, or back when reversed. The view's own outline is given back at the end.
     */
    public ValueAnimator createRevealAnimator(final View view, boolean isReversed) {
        ValueAnimator animator = isReversed ? ValueAnimator.ofFloat(1f, 0f) : ValueAnimator.ofFloat(0f, 1f);
        animator.addListener(new AnimatorListenerAdapter() {
            private ViewOutlineProvider mOldOutlineProvider;
            private boolean mOldClipToOutline;

            @Override
            public void onAnimationStart(Animator animation) {
                mOldOutlineProvider = view.getOutlineProvider();
                mOldClipToOutline = view.getClipToOutline();
                view.setOutlineProvider(RectRevealOutlineProvider.this);
                view.setClipToOutline(true);
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                view.setOutlineProvider(mOldOutlineProvider);
                view.setClipToOutline(mOldClipToOutline);
            }
        });
        animator.addUpdateListener(animation -> {
            setProgress((float) animation.getAnimatedValue());
            view.invalidateOutline();
        });
        return animator;
    }
}
