package com.lanneto.launcher;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.view.animation.DecelerateInterpolator;
import android.widget.Scroller;

import com.lanneto.launcher.pageindicators.PageIndicator;

/**
 * Pages side by side, one viewport wide each, scrolled horizontally. A horizontal swipe moves
 * to the next or previous page when it passes half a page or is flung; otherwise the view
 * snaps back. The current page changes as soon as the snap starts.
 */
public abstract class PagedView extends ViewGroup {
    protected static final int INVALID_PAGE = -1;
    private static final int PAGE_SNAP_DURATION = 400;
    private static final int MIN_FLING_VELOCITY = 250;

    protected int mCurrentPage;
    protected Scroller mScroller;
    protected boolean mIsPageInTransition;
    protected PageIndicator mPageIndicator;
    protected int mPageIndicatorViewId = View.NO_ID;
    protected boolean mAllowOverScroll = true;
    /** Whether the pages are made again when the view's size changes once the data is ready. */
    protected boolean mContentIsRefreshable = true;
    /** The scroll of the last page, set at each layout. */
    protected int mMaxScrollX;
    /** The system bars' insets that the pages keep clear of. */
    protected final Rect mInsets = new Rect();

    protected boolean mIsDataReady;
    private int mPageSpacing;

    protected final int mTouchSlop;
    private final int mMinFlingVelocity;
    private VelocityTracker mVelocityTracker;
    private float mDownMotionX;
    private float mDownMotionY;
    private int mDownScrollX;
    private boolean mIsBeingDragged;
    private Runnable mSnapCompletion;

    public PagedView(Context context) {
        this(context, null);
    }

    public PagedView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PagedView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        mScroller = new Scroller(context, new DecelerateInterpolator());
        ViewConfiguration configuration = ViewConfiguration.get(context);
        mTouchSlop = configuration.getScaledPagingTouchSlop();
        mMinFlingVelocity = (int) (MIN_FLING_VELOCITY * getResources().getDisplayMetrics().density);
        setHapticFeedbackEnabled(false);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        if (mPageIndicatorViewId != View.NO_ID && getParent() instanceof View) {
            View indicator = ((View) getParent()).findViewById(mPageIndicatorViewId);
            if (indicator instanceof PageIndicator) {
                setPageIndicator((PageIndicator) indicator);
            }
        }
    }

    /** Finds the page indicator named by mPageIndicatorViewId among the parent's views. */
    public void initParentViews(View parent) {
        if (mPageIndicatorViewId != View.NO_ID) {
            View indicator = parent.findViewById(mPageIndicatorViewId);
            if (indicator instanceof PageIndicator) {
                setPageIndicator((PageIndicator) indicator);
            }
        }
    }

    /** Space between two pages, in pixels. */
    public void setPageSpacing(int pageSpacing) {
        mPageSpacing = pageSpacing;
        requestLayout();
    }

    /** From now on invalidatePageData makes the pages. */
    public void setDataIsReady() {
        mIsDataReady = true;
    }

    public boolean isDataReady() {
        return mIsDataReady;
    }

    /**
     * Makes every page again from the data through syncPages and fills each through
     * syncPageItems, keeping the current page where it still exists. A view whose content is
     * refreshable rebuilds at any time; the others wait for setDataIsReady.
     */
    public void invalidatePageData(boolean immediateAndOnly) {
        if (!mIsDataReady && !mContentIsRefreshable) {
            return;
        }
        mScroller.forceFinished(true);
        // Pages removed by syncPages would move the current page back to the first.
        int currentPage = mCurrentPage;
        syncPages();
        for (int i = 0; i < getChildCount(); i++) {
            syncPageItems(i, immediateAndOnly);
        }
        if (getChildCount() > 0) {
            mCurrentPage = Utilities.boundToRange(currentPage, 0, getChildCount() - 1);
        }
        updatePageIndicator();
        requestLayout();
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        if (mContentIsRefreshable && mIsDataReady && oldw != 0) {
            invalidatePageData(false);
            // The layout under way places the new pages next, so they are measured at once.
            measure(MeasureSpec.makeMeasureSpec(w, MeasureSpec.EXACTLY),
                    MeasureSpec.makeMeasureSpec(h, MeasureSpec.EXACTLY));
        }
    }

    public void setPageIndicator(PageIndicator indicator) {
        mPageIndicator = indicator;
        if (mPageIndicator != null) {
            mPageIndicator.setMarkersCount(getChildCount());
            mPageIndicator.setActiveMarker(mCurrentPage);
        }
    }

    public PageIndicator getPageIndicator() {
        return mPageIndicator;
    }

    /** Called when the pages' content should be made again; pages fill themselves by default. */
    public void syncPages() {
    }

    public void syncPageItems(int page, boolean immediate) {
    }

    public int getPageCount() {
        return getChildCount();
    }

    public View getPageAt(int index) {
        return getChildAt(index);
    }

    public int getCurrentPage() {
        return mCurrentPage;
    }

    public int getNextPage() {
        return mCurrentPage;
    }

    public int getViewportWidth() {
        return getMeasuredWidth();
    }

    public int getScrollForPage(int index) {
        return index * (getViewportWidth() + mPageSpacing);
    }

    /** Jumps to the page without animation. */
    public void setCurrentPage(int currentPage) {
        if (!mScroller.isFinished()) {
            mScroller.abortAnimation();
        }
        if (getChildCount() == 0) {
            return;
        }
        int newPage = Utilities.boundToRange(currentPage, 0, getPageCount() - 1);
        boolean changed = newPage != mCurrentPage;
        mCurrentPage = newPage;
        scrollTo(getScrollForPage(mCurrentPage), 0);
        if (mIsPageInTransition) {
            finishSnap();
        } else {
            onPageEndTransition();
        }
        if (changed) {
            notifyPageSwitchListener();
        }
        updatePageIndicator();
        invalidate();
    }

    public void snapToPageImmediately(int whichPage) {
        setCurrentPage(whichPage);
    }

    public void snapToPage(int whichPage) {
        snapToPage(whichPage, PAGE_SNAP_DURATION, null);
    }

    public void snapToPage(int whichPage, Runnable onComplete) {
        snapToPage(whichPage, PAGE_SNAP_DURATION, onComplete);
    }

    /** Scrolls to the page over the duration; the page is current from the start of the snap. */
    protected void snapToPage(int whichPage, int duration, Runnable onComplete) {
        if (getChildCount() == 0) {
            return;
        }
        whichPage = Utilities.boundToRange(whichPage, 0, getPageCount() - 1);
        int delta = getScrollForPage(whichPage) - getScrollX();
        boolean changed = whichPage != mCurrentPage;
        mCurrentPage = whichPage;
        mSnapCompletion = onComplete;
        if (!mScroller.isFinished()) {
            mScroller.abortAnimation();
        }
        if (delta == 0) {
            finishSnap();
        } else {
            mIsPageInTransition = true;
            mScroller.startScroll(getScrollX(), 0, delta, 0, duration);
            invalidate();
        }
        if (changed) {
            notifyPageSwitchListener();
        }
        updatePageIndicator();
    }

    private void finishSnap() {
        mIsPageInTransition = false;
        onPageEndTransition();
        Runnable completion = mSnapCompletion;
        mSnapCompletion = null;
        if (completion != null) {
            completion.run();
        }
    }

    /** Called when a page becomes current. */
    protected void notifyPageSwitchListener() {
    }

    /** Called when a page transition ends. */
    protected void onPageEndTransition() {
    }

    protected void updatePageIndicator() {
        if (mPageIndicator != null) {
            mPageIndicator.setMarkersCount(getChildCount());
            mPageIndicator.setActiveMarker(mCurrentPage);
        }
    }

    @Override
    public void computeScroll() {
        if (mScroller.computeScrollOffset()) {
            scrollTo(mScroller.getCurrX(), mScroller.getCurrY());
            postInvalidateOnAnimation();
        } else if (mIsPageInTransition) {
            finishSnap();
        }
    }

    /**
     * How far the page is from the viewport's centre, in pages: 0 when centred, -1 or 1 one
     * page to either side, bounded to that range.
     */
    public float getScrollProgress(int screenCenter, int page, View v) {
        int halfScreenSize = getViewportWidth() / 2;
        int totalDistance = Math.max(1, getViewportWidth() + mPageSpacing);
        int delta = screenCenter - (getScrollForPage(page) + halfScreenSize);
        return Math.max(Math.min(delta / (float) totalDistance, 1f), -1f);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int height = MeasureSpec.getSize(heightMeasureSpec);
        int childWidth = width - getPaddingLeft() - getPaddingRight();
        int childHeight = height - getPaddingTop() - getPaddingBottom();
        for (int i = 0; i < getChildCount(); i++) {
            getChildAt(i).measure(MeasureSpec.makeMeasureSpec(childWidth, MeasureSpec.EXACTLY),
                    MeasureSpec.makeMeasureSpec(childHeight, MeasureSpec.EXACTLY));
        }
        setMeasuredDimension(width, height);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int width = r - l;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getPageAt(i);
            int left = i * (width + mPageSpacing) + getPaddingLeft();
            child.layout(left, getPaddingTop(), left + child.getMeasuredWidth(),
                    getPaddingTop() + child.getMeasuredHeight());
        }
        mMaxScrollX = getChildCount() > 0 ? getScrollForPage(getChildCount() - 1) : 0;
        if (mScroller.isFinished() && getChildCount() > 0) {
            scrollTo(getScrollForPage(mCurrentPage), 0);
        }
    }

    @Override
    public void onViewAdded(View child) {
        super.onViewAdded(child);
        updatePageIndicator();
    }

    @Override
    public void onViewRemoved(View child) {
        super.onViewRemoved(child);
        mCurrentPage = Utilities.boundToRange(mCurrentPage, 0, Math.max(0, getChildCount() - 1));
        updatePageIndicator();
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                startTouch(ev);
                break;
            case MotionEvent.ACTION_MOVE:
                trackVelocity(ev);
                if (!mIsBeingDragged) {
                    determineGestureStart(ev);
                    determineScrollingStart(ev);
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                endScrollInteraction();
                mIsBeingDragged = false;
                releaseVelocityTracker();
                break;
        }
        return mIsBeingDragged;
    }

    /** Looks at a move for a gesture of the subclass's own; none by default. */
    protected void determineGestureStart(MotionEvent ev) {
    }

    /** Starts scrolling the pages once the touch moved sideways past the touch slop, more than up or down. */
    protected void determineScrollingStart(MotionEvent ev) {
        if (Math.abs(ev.getX() - mDownMotionX) > Math.abs(ev.getY() - mDownMotionY)) {
            determineScrollingStart(ev, 1.0f);
        }
    }

    /**
     * Starts scrolling the pages once the touch moved sideways past touchSlopScale times the touch
     * slop; the long press waiting on the current page is then cancelled.
     */
    protected void determineScrollingStart(MotionEvent ev, float touchSlopScale) {
        if (Math.abs(ev.getX() - mDownMotionX) > mTouchSlop * touchSlopScale) {
            mIsBeingDragged = true;
            cancelCurrentPageLongPress();
            onScrollInteractionBegin();
            getParent().requestDisallowInterceptTouchEvent(true);
        }
    }

    /** Cancels a long press that is waiting on the current page. */
    protected void cancelCurrentPageLongPress() {
        View currentPage = getPageAt(mCurrentPage);
        if (currentPage != null) {
            currentPage.cancelLongPress();
        }
    }

    public float getDownMotionX() {
        return mDownMotionX;
    }

    public float getDownMotionY() {
        return mDownMotionY;
    }

    /** Called when the user starts scrolling the pages by touch. */
    protected void onScrollInteractionBegin() {
    }

    /** Called when the user lets go of the pages after scrolling them by touch. */
    protected void onScrollInteractionEnd() {
    }

    private void endScrollInteraction() {
        if (mIsBeingDragged) {
            onScrollInteractionEnd();
        }
    }

    private void startTouch(MotionEvent ev) {
        mDownMotionX = ev.getX();
        mDownMotionY = ev.getY();
        mDownScrollX = getScrollX();
        mIsBeingDragged = !mScroller.isFinished() || getScrollX() != getScrollForPage(mCurrentPage);
        if (!mScroller.isFinished()) {
            mScroller.abortAnimation();
        }
        trackVelocity(ev);
    }

    private void trackVelocity(MotionEvent ev) {
        if (mVelocityTracker == null) {
            mVelocityTracker = VelocityTracker.obtain();
        }
        mVelocityTracker.addMovement(ev);
    }

    private void releaseVelocityTracker() {
        if (mVelocityTracker != null) {
            mVelocityTracker.recycle();
            mVelocityTracker = null;
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (getChildCount() == 0) {
            return super.onTouchEvent(ev);
        }
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                startTouch(ev);
                break;
            case MotionEvent.ACTION_MOVE:
                trackVelocity(ev);
                if (!mIsBeingDragged && Math.abs(ev.getX() - mDownMotionX) > mTouchSlop) {
                    mIsBeingDragged = true;
                    onScrollInteractionBegin();
                }
                if (mIsBeingDragged) {
                    scrollTo((int) (mDownScrollX + mDownMotionX - ev.getX()), 0);
                }
                break;
            case MotionEvent.ACTION_UP:
                trackVelocity(ev);
                if (mIsBeingDragged) {
                    mVelocityTracker.computeCurrentVelocity(1000);
                    float velocity = mVelocityTracker.getXVelocity();
                    float deltaX = ev.getX() - mDownMotionX;
                    boolean passedHalf = Math.abs(deltaX) > getViewportWidth() * 0.5f;
                    boolean fling = Math.abs(velocity) > mMinFlingVelocity
                            && Math.signum(velocity) == Math.signum(deltaX);
                    int page = mCurrentPage;
                    if (passedHalf || fling) {
                        page = deltaX < 0 ? mCurrentPage + 1 : mCurrentPage - 1;
                    }
                    snapToPage(page);
                } else {
                    onUnhandledTap(ev);
                }
                endScrollInteraction();
                mIsBeingDragged = false;
                releaseVelocityTracker();
                break;
            case MotionEvent.ACTION_CANCEL:
                if (mIsBeingDragged) {
                    snapToPage(mCurrentPage);
                }
                endScrollInteraction();
                mIsBeingDragged = false;
                releaseVelocityTracker();
                break;
        }
        return true;
    }

    /** A tap on the pages outside any item. */
    protected void onUnhandledTap(MotionEvent ev) {
    }

    @Override
    public LayoutParams generateDefaultLayoutParams() {
        return new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
    }

    public static class LayoutParams extends ViewGroup.LayoutParams {
        public LayoutParams(int width, int height) {
            super(width, height);
        }

        public LayoutParams(ViewGroup.LayoutParams source) {
            super(source);
        }
    }
}
