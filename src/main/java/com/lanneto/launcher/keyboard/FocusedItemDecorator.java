package com.lanneto.launcher.keyboard;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Marks the item of a grid that has the keyboard focus: a rounded highlight is drawn behind it.
 */
public class FocusedItemDecorator extends RecyclerView.ItemDecoration {
    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float mRadius;
    private final View.OnFocusChangeListener mFocusListener;

    public FocusedItemDecorator(RecyclerView container) {
        mPaint.setColor(0x40808080);
        mRadius = 8 * container.getResources().getDisplayMetrics().density;
        mFocusListener = (v, hasFocus) -> container.invalidate();
    }

    /** Draws the highlight again when an item gains or loses the focus. */
    public View.OnFocusChangeListener getFocusListener() {
        return mFocusListener;
    }

    @Override
    public void onDraw(Canvas canvas, RecyclerView parent, RecyclerView.State state) {
        View focused = parent.getFocusedChild();
        if (focused != null && focused.hasFocus()) {
            canvas.drawRoundRect(focused.getLeft(), focused.getTop(), focused.getRight(),
                    focused.getBottom(), mRadius, mRadius, mPaint);
        }
    }
}
