/*
 * A self-drawn Checkable switch whose state changes only through setChecked, either from a tap via
 * toggle or from the caller. Each real change refreshes the drawable state so that state_checked
 * is present. It then redraws and calls the listener. onDraw picks the track and thumb colours
 * from their ColorStateLists for that state, so checked and unchecked colours can differ.
 */
package com.material.widget;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Checkable;

import unnamed.CheckedChangeListener;

/**
 * A material on/off switch: a rounded track with a round thumb at its start (off) or end (on).
 * A tap toggles it; every change of state is passed to the checked-change listener.
 */
public class Switch extends View implements Checkable {

    /**
     * Writing this field directly skips setChecked, so no listener call, drawable-state refresh or
     * redraw follows.
     */
    public boolean checked;
    private CheckedChangeListener mListener;
    private ColorStateList mThumbColors = ColorStateList.valueOf(Color.WHITE);
    private ColorStateList mTrackColors = ColorStateList.valueOf(Color.GRAY);
    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF mRect = new RectF();

    public Switch(Context context) {
        this(context, null);
    }

    public Switch(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public Switch(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setClickable(true);
        // The switch listens to its own clicks; a later setOnClickListener call replaces this and
        // stops taps from toggling it.
        setOnClickListener(v -> toggle());
    }

    public void setOnCheckedChangeListener(CheckedChangeListener listener) {
        mListener = listener;
    }

    @Override
    public void setChecked(boolean checked) {
        // An unchanged value returns early, so the listener hears only real changes.
        if (this.checked == checked) {
            return;
        }
        this.checked = checked;
        // The drawable state is refreshed before the redraw so that onDraw's getDrawableState
        // already carries state_checked.
        refreshDrawableState();
        invalidate();
        if (mListener != null) {
            mListener.onCheckedChanged(checked);
        }
    }

    @Override
    public boolean isChecked() {
        return checked;
    }

    @Override
    public void toggle() {
        setChecked(!checked);
    }

    public void setThumbColors(ColorStateList colors) {
        mThumbColors = colors;
        invalidate();
    }

    public void setTrackColors(ColorStateList colors) {
        mTrackColors = colors;
        invalidate();
    }

    @Override
    protected int[] onCreateDrawableState(int extraSpace) {
        // One extra slot is reserved for the state_checked entry that mergeDrawableStates writes.
        int[] state = super.onCreateDrawableState(extraSpace + 1);
        if (checked) {
            mergeDrawableStates(state, new int[]{android.R.attr.state_checked});
        }
        return state;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        float density = getResources().getDisplayMetrics().density;
        // The wanted size is 48 by 28 dp plus padding, and resolveSize applies the parent's
        // limits. At density 2 that is 96 by 56 px before padding.
        int width = resolveSize((int) (48 * density) + getPaddingLeft() + getPaddingRight(), widthMeasureSpec);
        int height = resolveSize((int) (28 * density) + getPaddingTop() + getPaddingBottom(), heightMeasureSpec);
        setMeasuredDimension(width, height);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int[] state = getDrawableState();
        float left = getPaddingLeft();
        float top = getPaddingTop();
        float right = getWidth() - getPaddingRight();
        float bottom = getHeight() - getPaddingBottom();
        float height = bottom - top;
        // The track is the middle half of the content height. With a height of 56 the track is 28
        // tall with radius 14, while the thumb below has radius 28.
        float trackInset = height / 4f;
        mRect.set(left, top + trackInset, right, bottom - trackInset);
        mPaint.setColor(mTrackColors.getColorForState(state, mTrackColors.getDefaultColor()));
        float trackRadius = mRect.height() / 2f;
        canvas.drawRoundRect(mRect, trackRadius, trackRadius, mPaint);

        float radius = height / 2f;
        // The thumb's diameter equals the full content height, so it overhangs the track and
        // touches the start edge when off and the end edge when on.
        float centerX = checked ? right - radius : left + radius;
        mPaint.setColor(mThumbColors.getColorForState(state, mThumbColors.getDefaultColor()));
        canvas.drawCircle(centerX, top + radius, radius, mPaint);
    }
}
