/*
 * A PagedView whose page-sync hooks do nothing and which reports paging to observers. Each
 * registered PageChangeListener receives getNextPage() whenever the base class signals a page
 * switch. On every scroll, an optional SlidingTabIndicator receives the index of the first page
 * whose scroll progress at the viewport centre lies strictly between -1 and 1, together with that
 * progress. For logging, it copies the item's cell coordinates into the target and sets the
 * parent's container type.
 */
package com.lanneto.launcher.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.lanneto.launcher.ItemInfo;
import com.lanneto.launcher.PagedView;
import com.lanneto.launcher.logging.UserEventDispatcher$LogContainerProvider;
import com.lanneto.launcher.userevent.nano.LauncherLogProto$Target;

import java.util.ArrayList;

import unnamed.PageChangeListener;

public class PagedViewSimple extends PagedView implements UserEventDispatcher$LogContainerProvider
{
    /**
     * Null until setScrollListener is called; scroll reports are skipped while it is null.
     */
    private SlidingTabIndicator scrollListener;

    public PagedViewSimple(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public final void setScrollListener(SlidingTabIndicator listener) {
        this.scrollListener = listener;
    }

    /**
     * Kept in the order added; duplicates are allowed, and no listener is ever removed.
     */
    private final ArrayList<PageChangeListener> pageChangeListeners = new ArrayList<>();

    /** The listener is told each page that becomes current. */
    public final void addPageChangeListener(PageChangeListener listener) {
        pageChangeListeners.add(listener);
    }

    @Override
    protected void notifyPageSwitchListener() {
        super.notifyPageSwitchListener();
        for (PageChangeListener listener : pageChangeListeners) {
            // Each listener gets getNextPage(), in the order the listeners were added.
            listener.onPageSelected(getNextPage());
        }
    }

    @Override
    public final void syncPages() {
    }

    @Override
    public final void syncPageItems(int page, boolean immediate) {
    }

    @Override
    public final void fillInLogContainerData(
            View v, ItemInfo info, LauncherLogProto$Target target,
            LauncherLogProto$Target targetParent) {
        target.gridX = info.cellX;
        target.gridY = info.cellY;
        targetParent.containerType = 8;
    }

    @Override
    public final void onAttachedToWindow() {
        super.onAttachedToWindow();
        this.computeScroll();
    }

    @Override
    public final void onScrollChanged(int newX, int newY, int oldX, int oldY) {
        super.onScrollChanged(newX, newY, oldX, oldY);
        if(this.scrollListener != null && this.getChildCount() > 0) {
            int scroll = newX;
            // scroll + center is the x position of the viewport centre in scroll coordinates.
            int center = this.getViewportWidth() / 2;
            float progress = 0;
            int index = 0;
            // When the centre is at or left of 0, page 0 is used directly with its progress.
            if(scroll + center > 0) {
                // Falls back to the last page if none is within one page of the center.
                for(int i = 0; i < this.getChildCount(); ++i) {
                    progress = this.getScrollProgress(scroll + center, i, this.getChildAt(i));
                    index = i;
                    // The first page with progress strictly inside (-1, 1) wins; for example
                    // progress 1.4 on page 0 and 0.4 on page 1 reports index 1 with 0.4, and if no
                    // page qualifies the loop ends on the last page with its progress.
                    if(progress > -1.f && progress < 1.f) {
                        break;
                    }
                }
            }
            else {
                index = 0;
                progress = this.getScrollProgress(scroll + center, 0, this.getChildAt(0));
            }

            this.scrollListener.scrollChange(progress, index);
        }
    }
}
