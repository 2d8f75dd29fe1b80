package com.lanneto.launcher.wallpaperchange;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;

/**
 * Holds the main content and, as its last child, a panel at the bottom edge. Collapsed, only
 * mPanelHeight of the panel shows; a tap on it (when touch is enabled) expands it to its full
 * height, and another tap collapses it. The listener hears each change.
 */
public class SlidingUpPanelLayout extends FrameLayout {
    private PanelSlideListener mPanelSlideListener;
    private int mPanelHeight;
    private boolean mTouchEnabled = true;
    private boolean mExpanded = false;

    public interface PanelSlideListener {
        void onPanelCollapsed();

        void onPanelExpanded();
    }

    public SlidingUpPanelLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setPanelSlideListener(PanelSlideListener listener) {
        mPanelSlideListener = listener;
    }

    public void setPanelHeight(int height) {
        mPanelHeight = height;
        requestLayout();
    }

    public void setTouchEnabled(boolean enabled) {
        mTouchEnabled = enabled;
    }

    private View getPanel() {
        return getChildCount() > 1 ? getChildAt(getChildCount() - 1) : null;
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        View panel = getPanel();
        if (panel != null) {
            int height = bottom - top;
            int shown = mExpanded ? panel.getMeasuredHeight() : Math.min(mPanelHeight, panel.getMeasuredHeight());
            panel.layout(0, height - shown, panel.getMeasuredWidth(), height - shown + panel.getMeasuredHeight());
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        View panel = getPanel();
        if (!mTouchEnabled || panel == null || event.getY() < panel.getTop()) {
            return super.onTouchEvent(event);
        }
        if (event.getAction() == MotionEvent.ACTION_UP) {
            mExpanded = !mExpanded;
            requestLayout();
            if (mPanelSlideListener != null) {
                if (mExpanded) {
                    mPanelSlideListener.onPanelExpanded();
                } else {
                    mPanelSlideListener.onPanelCollapsed();
                }
            }
        }
        return true;
    }
}
