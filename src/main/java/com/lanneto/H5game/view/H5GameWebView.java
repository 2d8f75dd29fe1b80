/*
 * WebView that keeps its content pinned at the origin. scrollTo forwards (0, 0) to the superclass
 * whatever position is requested, and overScrollBy returns false without calling super. The
 * scroll-change override only passes the event up.
 */
package com.lanneto.H5game.view;

import android.content.Context;
import android.util.AttributeSet;
import android.webkit.WebView;

import unnamed.H5GameWebViewListener;

public class H5GameWebView extends WebView {
    public H5GameWebView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
    }

    public H5GameWebView(Context context, AttributeSet attributeSet, int defStyle) {
        super(context, attributeSet, defStyle);
    }

    public void setH5GameWebViewListener(H5GameWebViewListener listener) {
    }

    @Override
    public final void onScrollChanged(int left, int top, int oldLeft, int oldTop) {
        super.onScrollChanged(left, top, oldLeft, oldTop);
        if (getHeight() > 0) {
            getHeight();
        }
        if (getHeight() > 0) {
            getHeight();
        }
    }

    @Override
    public final boolean overScrollBy(int deltaX, int deltaY, int scrollX, int scrollY, int scrollRangeX, int scrollRangeY, int maxOverScrollX, int maxOverScrollY, boolean isTouchEvent) {
        return false;
    }

    @Override
    public final void scrollTo(int x, int y) {
        super.scrollTo(0, 0);
    }
}
