/*
 * A HorizontalScrollView that hands its indicator drawing and its alpha to a SlidingTabIndicator
 * built from styled attributes. The indicator finds its views after inflation and is drawn under
 * the children on each dispatchDraw. getAlpha and setAlpha read and write the indicator's alpha
 * instead of the view's, and onSetAlpha returns true.
 */
package com.lanneto.launcher.views;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.widget.HorizontalScrollView;

import com.lanneto.launcher.R;

public class SlidingTabIndicatorScrollView extends HorizontalScrollView {
    private final SlidingTabIndicator indicator;

    public SlidingTabIndicatorScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
        TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.SlidingTabIndicatorScrollView, 0, 0);
        indicator = new SlidingTabIndicator(this, ta);
        // The TypedArray is recycled right after construction, so SlidingTabIndicator has to read
        // any values it needs in its constructor.
        ta.recycle();
    }

    @Override
    public final void dispatchDraw(Canvas canvas) {
        // The indicator is drawn before super.dispatchDraw, so the child views paint over it.
        indicator.drawIndicator(canvas);
        super.dispatchDraw(canvas);
    }

    public final SlidingTabIndicator getIndicator() {
        return indicator;
    }

    @Override
    public float getAlpha() {
        return indicator.getIndicatorAlpha();
    }

    @Override
    public final void onFinishInflate() {
        super.onFinishInflate();
        indicator.findViews();
    }

    @Override
    public final boolean onSetAlpha(int alpha) {
        // Returning true tells the framework that this view applies alpha itself, so the framework
        // does not apply alpha to the view's drawing.
        return true;
    }

    @Override
    public void setAlpha(float alpha) {
        indicator.setIndicatorAlpha(alpha);
    }
}
