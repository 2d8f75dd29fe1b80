/*
 * Draws a repeating ripple of two concentric filled circles at the view centre, with a growing
 * radius and a fading alpha. On the first measure pass with a non-zero size, onMeasure records the
 * size, centres the ripple and builds two looping 1500 ms linear animators. One drives mRadius
 * from 0 to cx + 100; the other drives mAlpha from 42 to 0 and invalidates, so onDraw repaints
 * with the latest pair. startAnim starts or resumes both animators only when they exist and
 * isStart is false, and destroy cancels both and removes their listeners.
 */
package com.lanneto.launcher.guidepage;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.LinearInterpolator;

public class RippleAnimView extends View {
    private ValueAnimator alphaValueAnim;
    private float cx;
    private float cy;
    private final int duration;
    private boolean isStart;
    private int mAlpha;
    private final Paint mPaint1;
    private final Paint mPaint2;
    private float mRadius;
    private int mWidth;
    private int mHeight;
    /**
     * Fixed gap between the outer circle and the trailing inner circle. It is also added to the
     * radius end value, so at the end of a cycle the inner circle just reaches the left and right
     * edges.
     */
    private final float midRadius = 100.0f;
    private ValueAnimator radiusValueAnim;

    public RippleAnimView(Context context, AttributeSet attributeSet) {
        this(context, attributeSet, 0);
    }

    /**
     * Static setters called from the animator listeners; they only store the value, and redrawing
     * is left to the alpha listener.
     */
    public static void setRippleRadius(RippleAnimView rippleAnimView, float radius) {
        rippleAnimView.mRadius = radius;
    }

    public static void setRippleAlpha(RippleAnimView rippleAnimView, int alpha) {
        rippleAnimView.mAlpha = alpha;
    }

    public RippleAnimView(Context context, AttributeSet attributeSet, int defStyleAttr) {
        super(context, attributeSet, defStyleAttr);
        this.duration = 1500;
        Paint outerPaint = new Paint();
        this.mPaint1 = outerPaint;
        outerPaint.setStyle(Paint.Style.FILL_AND_STROKE);
        outerPaint.setAntiAlias(true);
        // Both paints start at alpha 42, the alpha animator's start value; onDraw overwrites it on
        // every frame with mAlpha.
        outerPaint.setColor(-10115088);
        outerPaint.setAlpha(42);
        Paint innerPaint = new Paint();
        this.mPaint2 = innerPaint;
        innerPaint.setStyle(Paint.Style.FILL_AND_STROKE);
        innerPaint.setAntiAlias(true);
        innerPaint.setColor(-10840106);
        innerPaint.setAlpha(42);
    }

    @Override // android.view.View
    public final void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        this.mPaint1.setAlpha(this.mAlpha);
        canvas.drawCircle(this.cx, this.cy, this.mRadius, this.mPaint1);
        float outerRadius = this.mRadius;
        float trailGap = this.midRadius;
        // The inner circle's radius is mRadius minus 100, so it is drawn only once that is
        // positive. For example, at mRadius 250 it is drawn with radius 150, and at mRadius 80 it
        // is skipped.
        if (outerRadius > trailGap) {
            this.mPaint2.setAlpha(this.mAlpha);
            canvas.drawCircle(this.cx, this.cy, this.mRadius - trailGap, this.mPaint2);
        }
    }

    @Override // android.view.View
    public final void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // Setup runs once: the first pass with a non-zero measured width and height fills mWidth
        // and mHeight, and later passes skip it, so a later size change does not move the centre
        // or rebuild the animators.
        if ((this.mWidth == 0 || this.mHeight == 0) && getMeasuredWidth() != 0 && getMeasuredHeight() != 0) {
            this.mWidth = getMeasuredWidth();
            this.mHeight = getMeasuredHeight();
            this.cx = this.mWidth / 2.0f;
            this.cy = this.mHeight / 2.0f;
            // Example: a measured width of 600 gives cx 300 and an end radius of 400. ofInt yields
            // integers, so the radius moves in whole pixels.
            ValueAnimator radiusAnim = ValueAnimator.ofInt(0, (int) (this.cx + this.midRadius));
            this.radiusValueAnim = radiusAnim;
            radiusAnim.setDuration(this.duration);
            this.radiusValueAnim.setInterpolator(new LinearInterpolator());
            // -1 is ValueAnimator.INFINITE, so both animators loop. With equal duration and linear
            // timing, radius and alpha stay in step over each 1500 ms cycle.
            this.radiusValueAnim.setRepeatCount(-1);
            this.radiusValueAnim.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                @Override // android.animation.ValueAnimator.AnimatorUpdateListener
                public final void onAnimationUpdate(ValueAnimator valueAnimator) {
                    RippleAnimView.setRippleRadius(RippleAnimView.this, ((Integer) valueAnimator.getAnimatedValue()).intValue());
                }
            });
            ValueAnimator alphaAnim = ValueAnimator.ofInt(42, 0);
            this.alphaValueAnim = alphaAnim;
            alphaAnim.setDuration(this.duration);
            this.alphaValueAnim.setInterpolator(new LinearInterpolator());
            this.alphaValueAnim.setRepeatCount(-1);
            this.alphaValueAnim.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                @Override // android.animation.ValueAnimator.AnimatorUpdateListener
                public final void onAnimationUpdate(ValueAnimator valueAnimator) {
                    RippleAnimView.setRippleAlpha(RippleAnimView.this, ((Integer) valueAnimator.getAnimatedValue()).intValue());
                    // Only this listener invalidates; each redraw uses whatever radius the radius
                    // listener last stored.
                    RippleAnimView.this.invalidate();
                }
            });
            this.alphaValueAnim.start();
            this.radiusValueAnim.start();
            this.isStart = true;
        }
    }

    public final void startAnim() {
        ValueAnimator valueAnimator;
        // Does nothing before onMeasure has built the animators or while isStart is true. An
        // animator that is already started is resumed; otherwise it is started.
        if (!this.isStart && (valueAnimator = this.alphaValueAnim) != null && this.radiusValueAnim != null) {
            if (valueAnimator.isStarted()) {
                this.alphaValueAnim.resume();
            } else {
                this.alphaValueAnim.start();
            }
            if (this.radiusValueAnim.isStarted()) {
                this.radiusValueAnim.resume();
            } else {
                this.radiusValueAnim.start();
            }
            this.isStart = true;
        }
    }

    /**
     * Cancels both animators and drops their update listeners so they stop changing the fields and
     * invalidating the view; does nothing if onMeasure never created them.
     */
    public final void destroy() {
        ValueAnimator valueAnimator = this.alphaValueAnim;
        if (valueAnimator != null && this.radiusValueAnim != null) {
            valueAnimator.cancel();
            this.radiusValueAnim.cancel();
            this.alphaValueAnim.removeAllUpdateListeners();
            this.radiusValueAnim.removeAllUpdateListeners();
        }
    }
}
