package com.lanneto.launcher.allapps.horizontal;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import com.lanneto.launcher.Launcher;
import com.lanneto.launcher.PagedView;
import com.lanneto.launcher.Utilities;

import newer.galaxya.launcher.R;

/**
 * Pages whose items can be dragged out. A long press on an item begins dragging it, unless a
 * page change is under way; once a touch moves, the subclass decides in determineDraggingStart
 * whether it drags an item rather than scrolls the pages. With the looper on, paging past the
 * last page goes on to the first one and back from the first to the last.
 */
public abstract class PagedViewWithDraggableItems extends PagedView
        implements View.OnLongClickListener, View.OnTouchListener, ViewGroup.OnHierarchyChangeListener {
    /** The first and last page index shown in the viewport, filled by getVisiblePages. */
    protected final int[] mTempVisiblePagesRange = new int[2];
    /** The page being snapped to, or INVALID_PAGE when no snap is under way. */
    protected int mNextPage = INVALID_PAGE;
    protected boolean mIsRtl;
    private boolean mIsDragging;
    private boolean mIsDragEnabled;
    private boolean mEnableLooper;

    public PagedViewWithDraggableItems(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PagedViewWithDraggableItems(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        mIsRtl = Utilities.isRtl(getResources());
        setOnHierarchyChangeListener(this);
        init();
    }

    /** Sets the view up once it is made; subclasses add their own setup. */
    protected void init() {
    }

    /** Whether paging past either end goes round to the other end. */
    public void setEnableLooper(boolean enableLooper) {
        mEnableLooper = enableLooper;
    }

    /** Marks the drag as begun; false when a drag was already under way. */
    protected boolean beginDragging(View v) {
        boolean wasDragging = mIsDragging;
        mIsDragging = true;
        return !wasDragging;
    }

    protected void cancelDragging() {
        mIsDragging = false;
    }

    /**
     * Decides from a move whether an item is being dragged; called until a drag begins. Items
     * start dragging only by a long press unless a subclass says otherwise.
     */
    protected void determineDraggingStart(MotionEvent ev) {
    }

    private void handleTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                cancelDragging();
                mIsDragEnabled = true;
                break;
            case MotionEvent.ACTION_MOVE:
                if (!mIsPageInTransition && !mIsDragging && mIsDragEnabled) {
                    determineDraggingStart(ev);
                }
                break;
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        handleTouchEvent(ev);
        return super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        handleTouchEvent(ev);
        return super.onTouchEvent(ev);
    }

    /** Touches on the items are not taken; the pages and the items handle them. */
    @Override
    public boolean onTouch(View v, MotionEvent event) {
        return false;
    }

    /**
     * A long press in touch mode begins dragging the item, but not while a page change is under
     * way or while the drawer is closed.
     */
    @Override
    public boolean onLongClick(View v) {
        if (!v.isInTouchMode() || mNextPage != INVALID_PAGE) {
            return false;
        }
        Launcher launcher = Launcher.getLauncher(getContext());
        if (!launcher.isAppsViewVisible()) {
            return false;
        }
        return beginDragging(v);
    }

    @Override
    protected void snapToPage(int whichPage, int duration, Runnable onComplete) {
        int count = getPageCount();
        if (mEnableLooper && count > 1) {
            if (whichPage >= count) {
                whichPage = 0;
            } else if (whichPage < 0) {
                whichPage = count - 1;
            }
        }
        mNextPage = whichPage;
        super.snapToPage(whichPage, duration, onComplete);
    }

    @Override
    protected void onPageEndTransition() {
        super.onPageEndTransition();
        mNextPage = INVALID_PAGE;
        loadAssociatedPages(getCurrentPage(), false);
    }

    @Override
    public void onRtlPropertiesChanged(int layoutDirection) {
        super.onRtlPropertiesChanged(layoutDirection);
        mIsRtl = layoutDirection == View.LAYOUT_DIRECTION_RTL;
    }

    /** The child index that holds the page; pages are in child order unless a subclass says. */
    public int indexToPage(int index) {
        return index;
    }

    /** Makes the pages again from the data and fills them. */
    public void invalidatePageData() {
        invalidatePageData(false);
    }

    /**
     * Fills the pages around the page that became current, from the lower to the upper
     * associated bound; with immediateAndOnly only that page.
     */
    public void loadAssociatedPages(int page, boolean immediateAndOnly) {
        if (!mContentIsRefreshable || page >= getChildCount()) {
            return;
        }
        int lowerPageBound = getAssociatedLowerPageBound(page);
        int upperPageBound = getAssociatedUpperPageBound(page);
        for (int i = lowerPageBound; i <= upperPageBound; i++) {
            if (i != page && immediateAndOnly) {
                continue;
            }
            View layout = getPageAt(i);
            // Pages already holding their items are left as they are.
            if (layout instanceof ViewGroup && ((ViewGroup) layout).getChildCount() > 0
                    && ((ViewGroup) layout).getChildAt(0) instanceof ViewGroup
                    && ((ViewGroup) ((ViewGroup) layout).getChildAt(0)).getChildCount() > 0) {
                continue;
            }
            syncPageItems(i, i == page && immediateAndOnly);
        }
    }

    /** The first page filled along with the given one: the page before it. */
    public int getAssociatedLowerPageBound(int page) {
        return Math.max(0, page - 1);
    }

    /** The last page filled along with the given one: the page after it. */
    public int getAssociatedUpperPageBound(int page) {
        return Math.min(page + 1, getChildCount() - 1);
    }

    /** Puts the first and last page that show in the viewport into range. */
    protected void getVisiblePages(int[] range) {
        int count = getChildCount();
        range[0] = -1;
        range[1] = -1;
        if (count == 0) {
            return;
        }
        int viewportLeft = getScrollX();
        int viewportRight = viewportLeft + getViewportWidth();
        for (int i = 0; i < count; i++) {
            View page = getPageAt(i);
            if (page.getRight() > viewportLeft && page.getLeft() < viewportRight) {
                if (range[0] < 0) {
                    range[0] = i;
                }
                range[1] = i;
            }
        }
        if (range[0] < 0) {
            range[0] = range[1] = getCurrentPage();
        }
    }

    /** Sets the pages' transforms while they scroll; screenCenter is the viewport's centre. */
    protected void screenScrolled(int screenCenter) {
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        screenScrolled(getScrollX() + getViewportWidth() / 2);
    }

    /** Spoken for accessibility: "Page x of y". */
    public String getCurrentPageDescription() {
        int page = mNextPage != INVALID_PAGE ? mNextPage : getCurrentPage();
        return String.format(getContext().getString(R.string.default_scroll_format), page + 1,
                getChildCount());
    }

    @Override
    public void onChildViewAdded(View parent, View child) {
        invalidate();
    }

    @Override
    public void onChildViewRemoved(View parent, View child) {
        invalidate();
    }
}
