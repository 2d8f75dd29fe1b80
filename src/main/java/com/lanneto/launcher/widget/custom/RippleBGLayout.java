package com.lanneto.launcher.widget.custom;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Path;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * Full-screen overlay of the boost: holds a snapshot of the desktop and shows it through a circle
 * that grows from a point until it covers the whole layout.
 */
public class RippleBGLayout extends FrameLayout {
    private static final long RIPPLE_DURATION = 500;

    private final Path mClipPath = new Path();
    private float mCenterX;
    private float mCenterY;
    /** Radius of the visible circle; negative while no ripple has started, so all shows. */
    private float mRadius = -1;

    public RippleBGLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Grows the circle from (x, y) to the farthest corner, then runs end. */
    public void showRipple(int x, int y, final Runnable end) {
        mCenterX = x;
        mCenterY = y;
        float maxRadius = (float) Math.max(
                Math.max(Math.hypot(x, y), Math.hypot(getWidth() - x, y)),
                Math.max(Math.hypot(x, getHeight() - y), Math.hypot(getWidth() - x, getHeight() - y)));
        ValueAnimator animator = ValueAnimator.ofFloat(0, maxRadius);
        animator.setDuration(RIPPLE_DURATION);
        animator.addUpdateListener(animation -> {
            mRadius = (float) animation.getAnimatedValue();
            invalidate();
        });
        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                if (end != null) {
                    end.run();
                }
            }
        });
        animator.start();
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        if (mRadius < 0) {
            super.dispatchDraw(canvas);
            return;
        }
        canvas.save();
        mClipPath.reset();
        mClipPath.addCircle(mCenterX, mCenterY, mRadius, Path.Direction.CW);
        canvas.clipPath(mClipPath);
        super.dispatchDraw(canvas);
        canvas.restore();
    }
}
