package com.lanneto.launcher.graphics;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;

import com.lanneto.launcher.FastBitmapDrawable;

/**
 * An icon of an app being installed: drawn faded, with an arc around it showing the progress
 * level (0 to 100). When the install finishes the icon fades back to full strength.
 */
public class PreloadIconDrawable extends FastBitmapDrawable {
    private static final int MAX_PAINT_ALPHA = 255;
    private static final float PENDING_ALPHA = 0.5f;

    private final Paint mProgressPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF mProgressBounds = new RectF();
    private float mInternalStateProgress;
    private boolean mFinished;

    public PreloadIconDrawable(Bitmap icon, Context context) {
        super(icon);
        mProgressPaint.setStyle(Paint.Style.STROKE);
        mProgressPaint.setStrokeCap(Paint.Cap.ROUND);
        mProgressPaint.setColor(Color.WHITE);
        mProgressPaint.setStrokeWidth(2 * context.getResources().getDisplayMetrics().density);
        setAlpha((int) (MAX_PAINT_ALPHA * PENDING_ALPHA));
    }

    @Override
    protected boolean onLevelChange(int level) {
        mInternalStateProgress = Math.max(0, Math.min(level, 100)) / 100f;
        invalidateSelf();
        return true;
    }

    @Override
    public void draw(Canvas canvas) {
        super.draw(canvas);
        if (!mFinished && mInternalStateProgress > 0) {
            // The arc's box is taken from the bounds here: FastBitmapDrawable sets the bounds in
            // its constructor, before this class's paint exists.
            Rect bounds = getBounds();
            float inset = mProgressPaint.getStrokeWidth();
            mProgressBounds.set(bounds.left + inset, bounds.top + inset, bounds.right - inset,
                    bounds.bottom - inset);
            canvas.drawArc(mProgressBounds, -90, 360 * mInternalStateProgress, false, mProgressPaint);
        }
    }

    /** At full progress, fades the icon in to full strength and hides the arc. */
    public void maybePerformFinishedAnimation() {
        if (mInternalStateProgress >= 1f && !mFinished) {
            mFinished = true;
            ObjectAnimator.ofInt(this, "alpha", getAlpha(), MAX_PAINT_ALPHA).setDuration(200).start();
        }
    }
}
