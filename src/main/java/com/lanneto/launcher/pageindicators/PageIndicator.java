package com.lanneto.launcher.pageindicators;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * Shows which page of a paged view is current. Subclasses draw the markers.
 */
public class PageIndicator extends FrameLayout {
    protected int mNumPages = 1;
    protected int mActivePage;
    protected OnPageIndicatorClickListener mPageIndicatorClickListener;

    /** Told when a marker is tapped: the page it stands for and the current page. */
    public interface OnPageIndicatorClickListener {
        void onPageIndicatorClick(int page, int currentPageIndex, boolean isOnBottomView);
    }

    public PageIndicator(Context context) {
        this(context, null);
    }

    public PageIndicator(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PageIndicator(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setWillNotDraw(false);
    }

    /** Follows a scroll of currentScroll out of totalScroll pixels. */
    public void setScroll(int currentScroll, int totalScroll) {
    }

    public void setPageIndicatorClickListener(OnPageIndicatorClickListener listener) {
        mPageIndicatorClickListener = listener;
    }

    public void setActiveMarker(int activePage) {
        if (mActivePage != activePage) {
            mActivePage = activePage;
            invalidate();
        }
    }

    public void setMarkersCount(int numMarkers) {
        if (mNumPages != numMarkers) {
            mNumPages = numMarkers;
            requestLayout();
            invalidate();
        }
    }

    /** Takes the colour of the drawer's labels and draws again with it. */
    public void setNewColorAndRefresh(int color) {
        invalidate();
    }

    public int getActivePage() {
        return mActivePage;
    }

    /** Plays the indicator's entry animation; none by default. */
    public void playEntryAnimation() {
    }
}
