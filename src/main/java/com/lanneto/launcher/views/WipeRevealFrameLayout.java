/*
 * Clips drawing to a top band that is wipeReveal times the measured height tall, so stepping
 * setWipeReveal from 0 toward 1 reveals the content from the top down.
 */
package com.lanneto.launcher.views;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.lanneto.launcher.theme.ThemeColor;

public class WipeRevealFrameLayout extends FrameLayout {

    private float wipeReveal;

    public WipeRevealFrameLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.wipeReveal = 1.0f;
        new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                setWipeReveal(1f);
            }
        };
    }

    @Override
    public final void draw(Canvas canvas) {
        int saveCount = -1;
        // At 1.0 nothing is saved or clipped; at 0.25 on an 800-pixel view, the top 200 pixels are
        // drawn.
        if (wipeReveal != 1.0f) {
            saveCount = canvas.save();
            int measuredWidth = getMeasuredWidth();
            int roundToInt = Math.round(wipeReveal * getMeasuredHeight());
            canvas.clipRect(0, 0, measuredWidth, roundToInt);
        }
        super.draw(canvas);
        if (saveCount > 0) {
            canvas.restoreToCount(saveCount);
        }
    }

    public void setWipeReveal(float wipeReveal) {
        this.wipeReveal = wipeReveal;
        // Invalidates so the next draw applies the new clip height.
        invalidate();
    }
}
