/*
 * Lays out category tabs as a horizontal strip that also serves as a page indicator. When the tabs
 * fit, each one gets an equal slot. When they overflow, scrollX, which uses the same units as
 * totalScroll, is turned into a pixel shift of the row. setScroll and setActiveMarker set the
 * position from outside, while drags seen in onInterceptTouchEvent change scrollX directly and may
 * start an OverScroller fling that computeScroll feeds back into layout. Taps reach onClick, which
 * looks up the tab's index in childMap and passes it to the page indicator click listener.
 */
package com.lanneto.launcher.allapps.category;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.OverScroller;
import android.widget.RelativeLayout;

import com.lanneto.launcher.Insettable;
import com.lanneto.launcher.Utilities;
import com.lanneto.launcher.allapps.AllAppsContainerView;
import com.lanneto.launcher.pageindicators.PageIndicator;

import java.util.Objects;

import java.util.HashMap;

import newer.galaxya.launcher.R;

import unnamed.ColorMixer;
import unnamed.DrawImage;

public class CategoryLayout extends PageIndicator implements View.OnClickListener, Insettable {
    int mActivePointerId;
    /**
     * Maps each item view to the index it had when added; onClick reports this index, and
     * removeAllViews clears the map.
     */
    final HashMap<View, Integer> childMap = new HashMap<>();
    float lastTouchX;
    final OverScroller scroller;
    /**
     * Scroll position in totalScroll units, not pixels; onLayout turns it into a pixel shift of
     * the row.
     */
    int scrollX;
    /**
     * The full range is spread evenly, so each step between children is worth totalScroll /
     * (childCount - 1).
     */
    int totalScroll;
    float touchDownX;
    VelocityTracker velocityTracker;
    /**
     * Index of the selected item; it stays -1 until setActiveMarker runs, so no child starts out
     * selected.
     */
    int mPosition = -1;
    /**
     * 3 when the strip is pinned to the parent's top, 4 when it is pinned to the bottom; set in
     * setInsets.
     */
    private int layoutPosition = 3;
    /**
     * Pushed to each child's setTopPadding before every measure pass.
     */
    private boolean childTopPadding = false;

    public CategoryLayout(Context context, AttributeSet attributeSet) {
        this(context, attributeSet, 0);
    }

    public CategoryLayout(Context context, AttributeSet attributeSet, int defStyleAttr) {
        super(context, attributeSet, defStyleAttr);
        this.scroller = new OverScroller(getContext());
    }

    @Override
    public final void addView(View view, int index, ViewGroup.LayoutParams layoutParams) {
        super.addView(view, index, layoutParams);
        if (view instanceof CategoryItemVIew) {
            // An index of -1 means the view was appended, so its index is the last slot after
            // super.addView.
            if (index == -1) {
                index = getChildCount() - 1;
            }
            this.childMap.put(view, index);
            // A child added at the active position starts out selected.
            view.setSelected(index == this.mPosition);
            view.setOnClickListener(this);
        }
    }

    @Override
    public final void computeScroll() {
        super.computeScroll();
        OverScroller overScroller = this.scroller;
        // True while a fling started on touch-up is still running; each step relayouts the row at
        // the new position.
        if (overScroller.computeScrollOffset()) {
            this.scrollX = overScroller.getCurrX();
            requestLayout();
        }
    }

    @Override
    public final void onClick(View view) {
        if (view instanceof CategoryItemVIew && this.mPageIndicatorClickListener != null) {
            Integer position = childMap.get(view);
            if (position != null) {
                // Jumps of more than two items are flagged, for example from 1 to 5; the listener
                // also receives the item count.
                boolean farJump = Math.abs(position - mPosition) > 2;
                this.mPageIndicatorClickListener.onPageIndicatorClick(position, childMap.size(), farJump);
            }
        }
    }

    @Override
    public final boolean onInterceptTouchEvent(MotionEvent motionEvent) {
        boolean intercept = false;
        int action = motionEvent.getAction();
        // ACTION_DOWN: start tracking velocity and record where the finger went down.
        if (action == 0) {
            this.velocityTracker = VelocityTracker.obtain();
            this.mActivePointerId = motionEvent.getPointerId(0);
            this.velocityTracker.addMovement(motionEvent);
            this.touchDownX = motionEvent.getX();
            this.lastTouchX = this.touchDownX;
            motionEvent.getY();
        } else if (action == 1) {
            float dx = motionEvent.getX() - this.lastTouchX;
            motionEvent.getY();
            int childCount = getChildCount();
            int measuredWidth = getMeasuredWidth();
            int totalWidth = 0;
            int firstOverflow = 0;
            // firstOverflow becomes the index before the first child that crosses the right edge;
            // for example, width 300 with five 100px children gives 2.
            for (int i = 0; i < childCount; i++) {
                totalWidth += getChildAt(i).getMeasuredWidth();
                if (totalWidth - getChildAt(i).getMeasuredWidth() <= measuredWidth && totalWidth > measuredWidth) {
                    firstOverflow = i - 1;
                }
            }
            // Pixels become scroll units through totalScroll / totalWidth: with 1000 units over
            // 500px, a 50px drag to the right lowers scrollX by 100.
            this.scrollX = (int) (this.scrollX - (float) this.totalScroll / totalWidth * dx);
            int overflow = totalWidth - measuredWidth;
            // Below minScroll the row stays unshifted. Above it, the range covers the overflow:
            // one step per whole child plus a fraction of the child where the overflow ends. In
            // the example, min = 2 × 1000 / 4 = 500 and max = 500 + 250 + 250 + 0 = 1000.
            float minScroll = (float) firstOverflow * this.totalScroll / (childCount - 1);
            int scrollPerChild = getChildCount() > 1 ? this.totalScroll / (getChildCount() - 1) : this.totalScroll;
            int width = 0;
            float maxScroll = minScroll;
            for (int i = 0; i < childCount; i++) {
                int childWidth = getChildAt(i).getMeasuredWidth();
                width += childWidth;
                if (width > Math.abs(overflow)) {
                    maxScroll += (Math.abs(overflow) - (width - childWidth)) * 1.0f / childWidth * scrollPerChild;
                    break;
                }
                maxScroll += (float) scrollPerChild;
            }
            this.scrollX = (int) Utilities.boundToRange((float) this.scrollX, minScroll, maxScroll);
            requestLayout();
            // The event is taken from the children only when the finger moved more than 10px since
            // down, so small movements still reach the items as clicks.
            intercept = Math.abs(this.touchDownX - motionEvent.getX()) > 10.0f;
            this.touchDownX = 0.0f;
            this.lastTouchX = 0.0f;
            VelocityTracker velocityTracker = this.velocityTracker;
            if (velocityTracker != null) {
                velocityTracker.addMovement(motionEvent);
                // Units of 1000 give px per second, capped at the platform maximum fling speed.
                this.velocityTracker.computeCurrentVelocity(1000, ViewConfiguration.get(getContext()).getScaledMaximumFlingVelocity());
                int xVelocity = (int) this.velocityTracker.getXVelocity(this.mActivePointerId);
                if (Math.abs(xVelocity) > ViewConfiguration.get(getContext()).getScaledMinimumFlingVelocity()) {
                    int startX = this.scrollX;
                    // The velocity is converted to scroll units with its sign flipped, so a swipe
                    // left scrolls forward; the fling stays inside the same min and max.
                    int velocity = (int) ((float) this.totalScroll / totalWidth * -xVelocity);
                    this.scroller.fling(startX, 0, velocity, 0, (int) minScroll, (int) maxScroll, 0, 0);
                }
            }
            this.mActivePointerId = -1;
            VelocityTracker velocityTracker2 = this.velocityTracker;
            if (velocityTracker2 != null) {
                velocityTracker2.recycle();
                this.velocityTracker = null;
            }
        } else if (action == 2) {
            float dx = motionEvent.getX() - this.lastTouchX;
            motionEvent.getY();
            int measuredWidth = getMeasuredWidth();
            int childCount = getChildCount();
            int totalWidth = 0;
            int firstOverflow = 0;
            for (int i = 0; i < childCount; i++) {
                totalWidth += getChildAt(i).getMeasuredWidth();
                if (totalWidth - getChildAt(i).getMeasuredWidth() <= measuredWidth && totalWidth > measuredWidth) {
                    firstOverflow = i - 1;
                }
            }
            this.scrollX = (int) (this.scrollX - (float) this.totalScroll / totalWidth * dx);
            int overflow = totalWidth - measuredWidth;
            float minScroll = (float) firstOverflow * this.totalScroll / (childCount - 1);
            int scrollPerChild = getChildCount() > 1 ? this.totalScroll / (getChildCount() - 1) : this.totalScroll;
            float maxScroll = minScroll;
            int width = 0;
            for (int i = 0; i < childCount; i++) {
                int childWidth = getChildAt(i).getMeasuredWidth();
                width += childWidth;
                if (width > Math.abs(overflow)) {
                    maxScroll += (Math.abs(overflow) - (width - childWidth)) * 1.0f / childWidth * scrollPerChild;
                    break;
                }
                maxScroll += (float) scrollPerChild;
            }
            this.scrollX = (int) Utilities.boundToRange((float) this.scrollX, minScroll, maxScroll);
            requestLayout();
            VelocityTracker velocityTracker3 = this.velocityTracker;
            if (velocityTracker3 != null) {
                velocityTracker3.addMovement(motionEvent);
            }
            this.lastTouchX = motionEvent.getX();
            motionEvent.getY();
        } else if (action == 3) {
            this.touchDownX = 0.0f;
            this.lastTouchX = 0.0f;
            this.mActivePointerId = -1;
            VelocityTracker velocityTracker4 = this.velocityTracker;
            if (velocityTracker4 != null) {
                velocityTracker4.recycle();
                this.velocityTracker = null;
            }
        }
        if (intercept) {
            return true;
        }
        return super.onInterceptTouchEvent(motionEvent);
    }

    @Override
    public final void onLayout(boolean changed, int left, int top, int right, int bottom) {
        int childCount = getChildCount();
        if (childCount > 0) {
            int measuredWidth = getMeasuredWidth();
            // Scroll units per child step; with one child the whole range is a single step.
            int scrollPerChild = this.totalScroll;
            if (childCount != 1) {
                scrollPerChild /= childCount - 1;
            }
            int index = 0;
            int totalWidth = 0;
            int firstOverflow = 0;
            for (int i = 0; i < childCount; i++) {
                totalWidth += getChildAt(i).getMeasuredWidth();
                if (totalWidth - getChildAt(i).getMeasuredWidth() <= measuredWidth && totalWidth > measuredWidth) {
                    firstOverflow = i - 1;
                }
            }
            int space = measuredWidth - totalWidth;
            // Row mode applies only when the children are wider than the view and there are at
            // least two; otherwise they share the width equally below.
            if (space < 0 && childCount != 1) {
                // Children don't fit: lay them out in a row shifted by the current scroll
                int startX = getPaddingLeft();
                float minScroll = (float) firstOverflow * this.totalScroll / (childCount - 1);
                int remaining = Math.abs(space);
                float maxScroll = minScroll;
                for (int i = 0; i < childCount; i++) {
                    int childWidth = getChildAt(i).getMeasuredWidth();
                    if (childWidth > Math.abs(remaining)) {
                        maxScroll += Math.abs(remaining) * 1.0f / childWidth * scrollPerChild;
                        break;
                    }
                    remaining -= childWidth;
                    maxScroll += (float) scrollPerChild;
                }
                // scrollX is clamped here as well, so values from setScroll or a fling are bounded
                // before use.
                this.scrollX = (int) Utilities.boundToRange((float) this.scrollX, minScroll, maxScroll);
                if (this.scrollX > 0 && this.totalScroll > 0 && getChildCount() > 1) {
                    // Each whole step past firstOverflow shifts the row left by one child's width,
                    // stopping once the shift passes space, the most negative offset allowed.
                    int scrolledIndex = this.scrollX / scrollPerChild;
                    for (int i = firstOverflow; i < scrolledIndex; i++) {
                        View childAt = getChildAt(i);
                        if (startX < space) {
                            break;
                        }
                        startX -= childAt.getMeasuredWidth();
                    }
                    int currentScroll = this.scrollX;
                    if (scrolledIndex >= firstOverflow && scrolledIndex < childCount && startX > space) {
                        // A partial step shifts by that fraction of the current child's width:
                        // with 250 units per step, scrollX 625 gives index 2 and half of a 100px
                        // child, so startX goes from 0 to -50.
                        startX = (int) (startX - currentScroll % scrollPerChild * 1.0f / scrollPerChild * getChildAt(scrolledIndex).getMeasuredWidth());
                    }
                }
                // space is the lowest allowed start; at that value the last child's right edge
                // sits on the view's right edge.
                int x = Math.max(startX, space);
                for (; index < childCount; index++) {
                    View childAt = getChildAt(index);
                    // Each child is centered vertically, and x continues from the previous child's
                    // right edge.
                    int childTop = (bottom - top - childAt.getMeasuredHeight()) / 2;
                    childAt.layout(x, childTop, childAt.getMeasuredWidth() + x, childTop + childAt.getMeasuredHeight());
                    x = childAt.getRight();
                }
                return;
            }
            super.onLayout(changed, left, top, right, bottom);
            // When the children fit, they get equal slots of the padded width (300px over 3
            // children gives 100px each), and each one fills the padded height.
            int childWidth = (right - left - getPaddingLeft() - getPaddingRight()) / childCount;
            for (; index < childCount; index++) {
                int childLeft = getPaddingLeft() + childWidth * index;
                View childAt = getChildAt(index);
                childAt.layout(childLeft, getPaddingTop(), childLeft + childWidth, (bottom - top) - getPaddingBottom());
            }
        }
    }

    @Override
    public final void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Children read topPadding in their own onMeasure, so it is pushed before super measures
        // them; every child must be a CategoryItemVIew or the cast throws.
        for (int i = 0; i < getChildCount(); i++) {
            ((CategoryItemVIew) getChildAt(i)).setTopPadding(this.childTopPadding);
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    @Override
    public final void removeAllViews() {
        super.removeAllViews();
        // Keeps childMap in step with the emptied child list.
        this.childMap.clear();
    }

    @Override
    public void setActiveMarker(int position) {
        super.setActiveMarker(position);
        // Acts only on a change: it deselects all children and selects the one at position; for an
        // out-of-range position getChildAt returns null and nothing is selected.
        if (this.mPosition != position) {
            for (int i = 0; i < getChildCount(); i++) {
                getChildAt(i).setSelected(false);
            }
            View childAt = getChildAt(position);
            if (childAt instanceof CategoryItemVIew) {
                childAt.setSelected(true);
            }
            this.mPosition = position;
        }
    }

    @Override
    public void setInsets(Rect rect) {
        Objects.toString(rect);
        // Rules 10 and 12 are ALIGN_PARENT_TOP and ALIGN_PARENT_BOTTOM: with the search bar at the
        // bottom the strip moves to the top, and the other way round. The layout params must be
        // RelativeLayout params.
        if (AllAppsContainerView.searchBarInBottom) {
            this.layoutPosition = 3;
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) getLayoutParams();
            layoutParams.removeRule(12);
            layoutParams.addRule(10);
        } else {
            this.layoutPosition = 4;
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) getLayoutParams();
            layoutParams.removeRule(10);
            layoutParams.addRule(12);
        }
        int i = 0;
        if (this.layoutPosition == 4) {
            ViewGroup.MarginLayoutParams marginLayoutParams = (ViewGroup.MarginLayoutParams) getLayoutParams();
            // The bottom inset becomes the margin. With no inset, the taller catlist_w height and
            // child top padding are used; otherwise the normal height is used without padding.
            marginLayoutParams.bottomMargin = rect.bottom;
            if (marginLayoutParams.bottomMargin == 0) {
                marginLayoutParams.height = (int) getResources().getDimension(R.dimen.catlist_w);
                this.childTopPadding = true;
            } else {
                marginLayoutParams.height = (int) getResources().getDimension(R.dimen.catlist_w_normal);
                this.childTopPadding = false;
            }
            while (i < getChildCount()) {
                ((CategoryItemVIew) getChildAt(i)).setTopPadding(this.childTopPadding);
                i++;
            }
        } else if (this.layoutPosition == 3) {
            ViewGroup.MarginLayoutParams marginLayoutParams2 = (ViewGroup.MarginLayoutParams) getLayoutParams();
            marginLayoutParams2.bottomMargin = 0;
            // At the top, only the top inset is kept as a margin, with the normal height and no
            // child padding.
            marginLayoutParams2.topMargin = rect.top;
            marginLayoutParams2.height = (int) getResources().getDimension(R.dimen.catlist_w_normal);
            this.childTopPadding = false;
            while (i < getChildCount()) {
                ((CategoryItemVIew) getChildAt(i)).setTopPadding(this.childTopPadding);
                i++;
            }
        }
    }

    public void setMaxScrollX(int totalScroll) {
        // Stores the range only; no layout is requested.
        this.totalScroll = totalScroll;
    }

    @Override
    public void setNewColorAndRefresh(int color) {
        super.setNewColorAndRefresh(color);
        // Each child receives the same color for its text, strip and tinted icon.
        for (int i = 0; i < getChildCount(); i++) {
            ((CategoryItemVIew) getChildAt(i)).updateColor(color);
        }
    }

    @Override
    public final void setScroll(int scrollX, int totalScroll) {
        // Both values are stored before any check, so with one child or none the call returns
        // without requesting layout.
        this.scrollX = scrollX;
        this.totalScroll = totalScroll;
        if (getChildCount() <= 1) {
            return;
        }
        int measuredWidth = getMeasuredWidth();
        // The step, first overflowing index and minimum follow the same scheme as the touch path,
        // using whole-unit steps.
        int scrollPerChild = totalScroll / (getChildCount() - 1);
        int firstOverflow = 0;
        int totalWidth = 0;
        for (int i = 0; i < getChildCount(); i++) {
            totalWidth += getChildAt(i).getMeasuredWidth();
            if (totalWidth - getChildAt(i).getMeasuredWidth() <= measuredWidth && totalWidth > measuredWidth) {
                firstOverflow = i - 1;
            }
        }
        int space = measuredWidth - totalWidth;
        if (space < 0) {
            float step = (float) scrollPerChild;
            float minScroll = ((float) firstOverflow) * step;
            // Positions below minScroll are stored unchanged.
            if (((float) this.scrollX) >= minScroll) {
                int remaining = Math.abs(space);
                float maxScroll = minScroll;
                for (int i = 0; i < getChildCount(); i++) {
                    int childWidth = getChildAt(i).getMeasuredWidth();
                    if (childWidth > Math.abs(remaining)) {
                        maxScroll = ColorMixer.interpolate(Math.abs(remaining) * 1.0f, childWidth, step, maxScroll);
                        break;
                    }
                    remaining -= childWidth;
                    maxScroll += step;
                }
                int currentScroll = this.scrollX;
                int clamped = (int) DrawImage.clamp(maxScroll, minScroll, DrawImage.fraction(currentScroll, minScroll, step, (currentScroll - minScroll) % step / step), currentScroll);
                this.scrollX = clamped;
                // Whatever the helpers return, the result is capped at maxScroll.
                this.scrollX = (int) Math.min(maxScroll, (float) clamped);
            }
        }
        // Relayout moves the row to the new scroll position.
        requestLayout();
    }
}
