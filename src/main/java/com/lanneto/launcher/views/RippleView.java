/*
 * Draws the tap ripple over the children in draw. mTouchX and mTouchY keep the ripple's centre,
 * with -1 marking that no touch is recorded. onTouchEvent records the touch, performClick starts
 * the animator, and the animator's end resets the state and then calls the complete listener.
 * mRipple is the single running ripple and decides whether a new one may start.
 */
package com.lanneto.launcher.views;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.RelativeLayout;

/**
 * Button-like container: a tap spreads a translucent circle from the touch point until it covers
 * the view, and only then the complete listener runs. Taps while a ripple runs start no second
 * one.
 */
public class RippleView extends RelativeLayout {
    private static final long RIPPLE_DURATION = 300L;

    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * A value of -1 on either coordinate tells startRipple to use the view's centre.
     */
    private float mTouchX = -1f;
    private float mTouchY = -1f;
    private float mRadius;
    private ValueAnimator mRipple;
    private RippleView$OnRippleCompleteListener mOnRippleCompleteListener;

    public RippleView(Context context) {
        this(context, null);
    }

    public RippleView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RippleView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // White at about a quarter opacity.
        mPaint.setColor(0x40FFFFFF);
        setWillNotDraw(false);
        setClickable(true);
    }

    public void setOnRippleCompleteListener(RippleView$OnRippleCompleteListener listener) {
        mOnRippleCompleteListener = listener;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // The touch point is only taken while no ripple runs, so a tap during a ripple does not
        // move the circle's centre mid-animation.
        if (event.getActionMasked() == MotionEvent.ACTION_DOWN
                && (mRipple == null || !mRipple.isRunning())) {
            mTouchX = event.getX();
            mTouchY = event.getY();
        }
        return super.onTouchEvent(event);
    }

    @Override
    public boolean performClick() {
        // The click listener runs first. The complete listener runs only when the ripple ends,
        // RIPPLE_DURATION later.
        boolean handled = super.performClick();
        startRipple();
        return handled;
    }

    private void startRipple() {
        // A click during a ripple still reached super.performClick, but it starts no second
        // animation.
        if (mRipple != null && mRipple.isRunning()) {
            return;
        }
        // A click without a touch (keyboard, accessibility) ripples from the centre.
        if (mTouchX < 0f || mTouchY < 0f) {
            mTouchX = getWidth() / 2f;
            mTouchY = getHeight() / 2f;
        }
        // The radius reaches the farthest corner so the circle covers the whole view. For a
        // 200×100 view touched at (50, 20), this is hypot(150, 80) = 170.
        float maxRadius = (float) Math.hypot(Math.max(mTouchX, getWidth() - mTouchX),
                Math.max(mTouchY, getHeight() - mTouchY));
        mRipple = ValueAnimator.ofFloat(0f, maxRadius);
        mRipple.setDuration(RIPPLE_DURATION);
        mRipple.addUpdateListener(animation -> {
            // Each frame stores the new radius and invalidates, so draw repaints the circle
            // larger.
            mRadius = (float) animation.getAnimatedValue();
            invalidate();
        });
        mRipple.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                // Resetting here clears the circle and lets the next click without a touch ripple
                // from the centre.
                mRadius = 0f;
                mTouchX = -1f;
                mTouchY = -1f;
                invalidate();
                if (mOnRippleCompleteListener != null) {
                    mOnRippleCompleteListener.onComplete();
                }
            }
        });
        mRipple.start();
    }

    @Override
    public void draw(Canvas canvas) {
        // The circle is drawn after super.draw so it sits above the children.
        super.draw(canvas);
        if (mRadius > 0f) {
            canvas.drawCircle(mTouchX, mTouchY, mRadius, mPaint);
        }
    }
}
