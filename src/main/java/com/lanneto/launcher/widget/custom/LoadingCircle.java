package com.lanneto.launcher.widget.custom;

import android.animation.Animator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * The memory ring of the boost widget: a grey track with an arc over it whose sweep is the used
 * share of memory in degrees (0 to 360). A boost first runs the arc down to zero, then up to the
 * new value.
 */
public class LoadingCircle extends FrameLayout {
    private static final long ANIM_DURATION = 600;

    private final Paint mTrackPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mArcPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF mArcRect = new RectF();
    /** The sweep drawn now. */
    private float mCurrentValue;
    /** The sweep startCleared runs up to. */
    private float mCurrentSweepAngle;
    private ValueAnimator mAnimator;
    /** Told when the run down to zero ends or is cancelled. */
    private Animator.AnimatorListener mListener;

    public LoadingCircle(Context context, AttributeSet attrs) {
        super(context, attrs);
        setWillNotDraw(false);
        float stroke = getResources().getDisplayMetrics().density * 4;
        mTrackPaint.setStyle(Paint.Style.STROKE);
        mTrackPaint.setStrokeWidth(stroke);
        mTrackPaint.setColor(0x55FFFFFF);
        mArcPaint.setStyle(Paint.Style.STROKE);
        mArcPaint.setStrokeWidth(stroke);
        mArcPaint.setStrokeCap(Paint.Cap.ROUND);
        mArcPaint.setColor(Color.WHITE);
    }

    public void setListener(Animator.AnimatorListener listener) {
        mListener = listener;
    }

    /** The sweep shown now, in degrees. */
    public float getCurrentValue() {
        return mCurrentValue;
    }

    /** Shows sweep degrees of the ring at once. */
    public void setCurrentValue(float sweep) {
        mCurrentValue = sweep;
        invalidate();
    }

    public void setCurrentSweepAngle(float sweep) {
        mCurrentSweepAngle = sweep;
    }

    /** Runs the arc down from its value to zero; the listener set by setListener is told at the end. */
    public void startToZeroAnim() {
        cancleAnima();
        mAnimator = ValueAnimator.ofFloat(mCurrentValue, 0);
        if (mListener != null) {
            mAnimator.addListener(mListener);
        }
        start(mAnimator);
    }

    /** Runs the arc up from zero to the value given to setCurrentSweepAngle, then tells listener. */
    public void startCleared(Animator.AnimatorListener listener) {
        cancleAnima();
        mAnimator = ValueAnimator.ofFloat(0, mCurrentSweepAngle);
        if (listener != null) {
            mAnimator.addListener(listener);
        }
        start(mAnimator);
    }

    /** Stops a running animation; its listeners are told it ended. */
    public void cancleAnima() {
        if (mAnimator != null) {
            ValueAnimator animator = mAnimator;
            mAnimator = null;
            animator.cancel();
        }
    }

    private void start(ValueAnimator animator) {
        animator.setDuration(ANIM_DURATION);
        animator.addUpdateListener(animation -> setCurrentValue((float) animation.getAnimatedValue()));
        animator.start();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float inset = mArcPaint.getStrokeWidth() / 2;
        mArcRect.set(getPaddingLeft() + inset, getPaddingTop() + inset,
                getWidth() - getPaddingRight() - inset, getHeight() - getPaddingBottom() - inset);
        canvas.drawArc(mArcRect, 0, 360, false, mTrackPaint);
        // The arc starts at the top and runs clockwise.
        canvas.drawArc(mArcRect, -90, mCurrentValue, false, mArcPaint);
    }
}
