/*
 * Draws a highlight that follows a paged view's scroll across a strip of tabs, and fades the strip
 * in and out in the SMALL style. findViews must run first, because drawing, scrolling and clicks
 * read the tab layout and the axis it sets. scrollChange stores the page index and fractional
 * offset, scrolls the tab scroll view toward the blended tab position, refreshes selection and
 * invalidates the container. drawIndicator then blends the current and neighboring tab spans into
 * rectangles. The fade methods drive the container's alpha and cancel each other's pending
 * runnable or animator.
 */
package com.lanneto.launcher.views;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.content.res.ColorStateList;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Handler;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateInterpolator;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import com.lanneto.launcher.LauncherAnimUtils;
import com.lanneto.launcher.PagedView;
import com.lanneto.launcher.theme.ThemeColor;
import com.lanneto.launcher.util.DisplayHelper;

import newer.galaxya.launcher.R;

import unnamed.CommonUtils;
import unnamed.DrawImage;

public final class SlidingTabIndicator implements View.OnClickListener {
    /**
     * The view everything is drawn into and faded; its handler carries the delayed fade-out, and
     * its bounds size the indicator's cross axis.
     */
    private final SlidingTabIndicatorScrollView container;
    private View scrollView;
    private ViewGroup slidingTabLayout;
    /**
     * Chooses the axis read by getViewStart, getViewEnd and getScrollPosition and the layout used
     * by drawIndicatorRect; findViews recomputes it.
     */
    private boolean vertical;
    private final int defaultThickness;
    /**
     * Explicit line thickness in pixels; -1 makes drawIndicator pick the thickness from the style.
     */
    private int check;
    /**
     * Fraction of the way from currentIndex toward the neighboring tab; scrollChange clamps it to
     * [0, 1].
     */
    private float scrollOffset;
    /**
     * Turns a delayed scheduleFadeOut into an immediate fade; it is held in a field so every
     * removeCallbacks call removes the same instance.
     */
    final Runnable aBRunnable;
    private final AccelerateInterpolator interpolator;
    /**
     * Scratch array reused for the HSV brightening done in COLORBLOCK style.
     */
    private final float[] hsvBuffer;

    /**
     * Alpha from 0 to 255, applied to the paint after every color change.
     */
    private int alpha;
    private final Paint paint;
    private PagedView pagedView;
    private int currentIndex;
    /**
     * Optional per-tab colors indexed by tab index; when null, getTabColor uses fixed constants.
     */
    private int[] colors;
    private SlidingTabStyle slidingTabStyle;

    /**
     * Each fade animator stays non-null after it starts until the opposite fade cancels and clears
     * it, so a method only starts a new animator when its own field is null.
     */
    ObjectAnimator fadeOutAnimator;
    ObjectAnimator fadeInAnimator;

    public SlidingTabIndicator(SlidingTabIndicatorScrollView container, TypedArray typedArray) {
        aBRunnable = () -> scheduleFadeOut(0);
        interpolator = new AccelerateInterpolator();
        hsvBuffer = new float[3];
        alpha = 255;
        paint = new Paint();
        currentIndex = 0;
        slidingTabStyle = SlidingTabStyle.MATERIAL;
        vertical = true;
        ColorStateList textColor = new ColorStateList(new int[][]{new int[0]}, new int[]{-1});
        ColorStateList tabColor = new ColorStateList(new int[][]{new int[0]}, new int[]{-1});
        check = -1;
        colors = null;
        fadeOutAnimator = null;
        fadeInAnimator = null;
        this.container = container;
        // A missing attribute at index 2 gives a default thickness of 6 px, and a missing one at
        // index 1 leaves check at -1, which means "choose by style".
        defaultThickness = typedArray.getDimensionPixelSize(2, 6);
        check = typedArray.getDimensionPixelSize(1, -1);
    }

    /**
     * Layout direction 1 is right-to-left, so this steps to currentIndex + 1 in RTL and to
     * currentIndex - 1 in LTR. The result may be -1 or past the last child, and getChildAt returns
     * null for those.
     */
    private int getNextIndex() {
        return (this.slidingTabLayout.getLayoutDirection() == 1 ? 1 : 0) != 0 ? this.currentIndex + 1 : this.currentIndex - 1;
    }

    private int getViewEnd(View view) {
        if (vertical) {
            return view.getBottom();
        }
        return view.getRight();
    }

    /**
     * Mirror of getNextIndex: currentIndex - 1 in RTL and currentIndex + 1 in LTR.
     */
    private int getOppositeIndex() {
        return (this.slidingTabLayout.getLayoutDirection() == 1 ? 1 : 0) != 0 ? this.currentIndex - 1 : this.currentIndex + 1;
    }

    /**
     * A null view counts as position 0, so a missing tab does not stop the blending math.
     */
    private int getViewStart(View view) {
        if (view == null) {
            return 0;
        }
        if (vertical) {
            return view.getTop();
        }
        return view.getLeft();
    }

    /**
     * start and end run along the tab axis and crossStart and crossEnd run across it; in vertical
     * mode the two axes are swapped, so one set of caller math draws either a row or a column.
     */
    private void drawIndicatorRect(float start, float crossStart, float end, float crossEnd, Canvas canvas, Paint paint) {
        if (vertical) {
            canvas.drawRect(crossStart, start, crossEnd, DrawImage.pinOffset(end, start, 2.0f, start), paint);
            return;
        }
        canvas.drawRect(start, crossStart, end, DrawImage.pinOffset(crossEnd, crossStart, 2.0f, crossStart), paint);
    }

    /**
     * When colors is set, it must cover every index passed here. Otherwise indices 0 to 4 get
     * fixed colors and any other index gets white.
     */
    private int getTabColor(int index) {
        if (this.colors != null) {
            return this.colors[index];
        }
        switch (index) {
            case 0:
                return -16750900;
            case 1:
                return -30720;
            case 2:
                return -10053376;
            case 3:
                return -6736948;
            case 4:
                return -3407872;
            default:
                return Color.WHITE;
        }
    }

    /**
     * Only SpinnerTabView children are touched; each one is selected exactly when its index equals
     * currentIndex.
     */
    private void updateTabSelection() {
        for (int i = 0; i < this.slidingTabLayout.getChildCount(); i++) {
            View childAt = this.slidingTabLayout.getChildAt(i);
            if (childAt instanceof SpinnerTabView) {
                childAt.setSelected(this.currentIndex == i);
            }
        }
    }

    /**
     * Acts only in SMALL style. A delay of 0 drops any pending runnable, cancels a running fade-in
     * and starts a 200 ms fade to alpha 0, unless a fade-out animator already exists. A nonzero
     * delay re-posts aBRunnable, replacing a pending one; if the view has no handler, nothing is
     * scheduled.
     */
    public final void scheduleFadeOut(int delayMillis) {
        if (this.slidingTabStyle != SlidingTabStyle.SMALL) {
            return;
        }
        View slidingTabIndicatorContainer = container;
        Runnable aBRunnable = this.aBRunnable;
        if (delayMillis == 0) {
            Handler handler = slidingTabIndicatorContainer.getHandler();
            if (handler != null) {
                handler.removeCallbacks(aBRunnable);
            }
            Animator animator = fadeInAnimator;
            if (animator != null) {
                animator.cancel();
                this.fadeInAnimator = null;
            }
            if (this.fadeOutAnimator == null) {
                ObjectAnimator fadeOutAnimator = LauncherAnimUtils.ofFloat(slidingTabIndicatorContainer, View.ALPHA, new float[]{0F});
                fadeOutAnimator.setDuration(200L);
                this.fadeOutAnimator = fadeOutAnimator;
                fadeOutAnimator.start();
                return;
            }
            return;
        }
        Handler handler = slidingTabIndicatorContainer.getHandler();
        if (handler != null) {
            handler.removeCallbacks(aBRunnable);
            handler.postDelayed(aBRunnable, delayMillis);
        }
    }

    /**
     * The axis comes from a ScrollView, which means vertical, else from a LinearLayout's
     * orientation, else it is horizontal. Missing tabs throw, because every later method
     * dereferences slidingTabLayout.
     */
    public final void findViews() {
        scrollView = container.findViewById(R.id.tab_scrollview);
        slidingTabLayout = (ViewGroup) container.findViewById(android.R.id.tabs);
        if (scrollView instanceof ScrollView) {
            vertical = true;
        } else if (slidingTabLayout instanceof LinearLayout) {
            vertical = ((LinearLayout) slidingTabLayout).getOrientation() == LinearLayout.VERTICAL;
        } else {
            vertical = false;
        }
        if (slidingTabLayout == null) {
            throw new Resources.NotFoundException("Missing required child android.R.id.tabs");
        }
    }

    /**
     * Maps 0 to 1 onto 0 to 255; for example, 0.5 rounds to 128.
     */
    public final void setIndicatorAlpha(float alpha) {
        this.alpha = Math.round(alpha * 255F);
        paint.setAlpha(this.alpha);
        container.invalidate();
    }

    /**
     * Draws nothing until setPagedView has been called. It puts the starting tab's span and the
     * neighbor's span into container coordinates and interpolates between them by the offset. It
     * then draws a track, and optionally a full-length line with an expanding colored segment over
     * it.
     */
    public final void drawIndicator(Canvas canvas) {
        if (pagedView == null) {
            return;
        }
        // MATERIAL uses 3 dp through DisplayHelper; every other style uses defaultThickness.
        int indicatorThickness = slidingTabStyle == SlidingTabStyle.MATERIAL ? DisplayHelper.get().spFromDp(3) : defaultThickness;
        int isSmallStyle = slidingTabStyle == SlidingTabStyle.SMALL ? 1 : 0;
        int tabCount = slidingTabLayout.getChildCount();
        if (tabCount != 0) {
            updateTabSelection();
        }
        if (tabCount <= 0) {
            return;
        }
        float scrollOffset = this.scrollOffset;
        View selectedTab;
        View nextTab;
        // A negative offset takes the getNextIndex tab as the start and shifts the offset by one,
        // so -0.25 becomes 0.75 toward the current tab.
        if (scrollOffset < 0.0F) {
            selectedTab = slidingTabLayout.getChildAt(getNextIndex());
            nextTab = slidingTabLayout.getChildAt(currentIndex);
            scrollOffset += 1.0f;
        } else {
            selectedTab = slidingTabLayout.getChildAt(currentIndex);
            nextTab = slidingTabLayout.getChildAt(getOppositeIndex());
            // With no neighbor at the end of the strip, the offset is forced to 0, so the
            // highlight rests on the current tab.
            if (nextTab == null) {
                scrollOffset = 0.0f;
            } else {
                scrollOffset = this.scrollOffset;
            }
        }
        if (selectedTab != null || nextTab != null) {
            // Tab positions are in tab-layout coordinates. Subtracting the inner scroll and adding
            // the scroll view's own start moves them into container coordinates: a tab at 300,
            // with 120 scrolled and a start of 16, lands at 196.
            int scrollDelta = getScrollPosition(this.scrollView) - getScrollPosition(container);
            int scrollPositionStart;
            int scrollPositionEnd;
            if (selectedTab == null) {
                scrollPositionStart = 0;
                scrollPositionEnd = 0;
            } else {
                scrollPositionStart = getViewStart(selectedTab) - scrollDelta;
                scrollPositionEnd = getViewEnd(selectedTab) - scrollDelta;
            }
            int nextScrollPositionStart;
            int nextScrollPositionEnd;
            if (nextTab == null) {
                // The guard above means selectedTab exists here, so a missing neighbor collapses
                // to a zero-width span at the selected tab's end.
                nextScrollPositionStart = getViewEnd(selectedTab) - scrollDelta;
                nextScrollPositionEnd = nextScrollPositionStart;
            } else {
                nextScrollPositionStart = getViewStart(nextTab) - scrollDelta;
                nextScrollPositionEnd = getViewEnd(nextTab) - scrollDelta;
            }
            int scrollViewStart = getViewStart(this.scrollView);
            scrollPositionStart += scrollViewStart;
            scrollPositionEnd += scrollViewStart;
            nextScrollPositionStart += scrollViewStart;
            nextScrollPositionEnd += scrollViewStart;
            int indicatorRectX;
            // indicatorRectX is the far cross-axis edge. In SMALL style it is the thickness, so
            // with rectY at 0 the bar spans 0 to the thickness. In other styles it is the
            // container's cross size, which puts the bar at the bottom or right edge.
            if (isSmallStyle != 0) {
                indicatorRectX = indicatorThickness;
            } else {
                if (vertical) {
                    indicatorRectX = container.getRight() - container.getLeft();
                } else {
                    indicatorRectX = container.getBottom() - container.getTop();
                }
            }
            int selectedTabColor;
            int nextTabColor;
            // The neighbor's color is looked up only when its index lies in [0, tabCount);
            // otherwise both colors are the current tab's.
            if (this.scrollOffset < 0.0f) {
                nextTabColor = getTabColor(currentIndex);
                selectedTabColor = nextTabColor;
                if (getNextIndex() >= 0 && getNextIndex() < tabCount) {
                    selectedTabColor = getTabColor(getNextIndex());
                }
            } else {
                selectedTabColor = getTabColor(currentIndex);
                nextTabColor = selectedTabColor;
                if (getOppositeIndex() >= 0 && getOppositeIndex() < tabCount) {
                    nextTabColor = getTabColor(getOppositeIndex());
                }
            }
            // COLORBLOCK subtracts the whole cross size, so rectY becomes 0 and the block fills
            // the cross axis. Other styles leave a strip one thickness wide.
            int rectY = slidingTabStyle == SlidingTabStyle.COLORBLOCK ? (indicatorRectX - (vertical ? container.getWidth() : container.getHeight())) : indicatorRectX - indicatorThickness;
            float progress;
            if (nextTab == null) {
                if (slidingTabStyle != SlidingTabStyle.COLORBLOCK) {
                    // The thickness blends from indicatorThickness at offset 0 toward
                    // defaultThickness at offset 1; with the offset forced to 0 above, this gives
                    // the normal thickness.
                    rectY = indicatorRectX - Math.round(defaultThickness * scrollOffset + (1.0f - scrollOffset) * indicatorThickness);
                    progress = scrollOffset;
                    nextTabColor = selectedTabColor;
                } else {
                    // Brighten the block color
                    Color.colorToHSV(selectedTabColor, hsvBuffer);
                    // Scales the HSV value by 1.2 to brighten the block. The brighter color goes
                    // to the full line and the original color to the segment.
                    hsvBuffer[2] *= 1.2f;
                    int brighterColor = Color.HSVToColor(hsvBuffer);
                    int blockSize = vertical ? container.getWidth() : container.getHeight();
                    nextTabColor = selectedTabColor;
                    selectedTabColor = brighterColor;
                    progress = 1.0f - scrollOffset;
                    rectY = indicatorRectX - blockSize;
                }
            } else if (selectedTab == null) {
                int blockSize;
                if (slidingTabStyle != SlidingTabStyle.COLORBLOCK) {
                    // With no starting tab, the thickness blends the other way: defaultThickness
                    // at offset 0 and indicatorThickness at offset 1.
                    blockSize = Math.round((1.0f - scrollOffset) * defaultThickness + indicatorThickness * scrollOffset);
                } else {
                    Color.colorToHSV(nextTabColor, hsvBuffer);
                    hsvBuffer[2] *= 1.2f;
                    selectedTabColor = Color.HSVToColor(hsvBuffer);
                    blockSize = vertical ? container.getWidth() : container.getHeight();
                }
                rectY = indicatorRectX - blockSize;
                progress = scrollOffset;
            } else {
                progress = scrollOffset;
            }
            // AccelerateInterpolator with its default factor squares progress, so the segment
            // widens slowly and then fast. With tabCenter 200, tabCapacity 1000 and progress 0.5,
            // spread is 800 × 0.25 = 200, giving 0 to 400 before clamping.
            float interpolation = interpolator.getInterpolation(progress);
            int rectExtent = indicatorRectX - rectY;
            int containerWidth = vertical ? container.getHeight() : container.getWidth();
            // The larger of the container's length and the tab layout's length along the axis, so
            // the line can cover the whole strip.
            int tabCapacity = Math.max(containerWidth, vertical ? slidingTabLayout.getHeight() : slidingTabLayout.getWidth());
            // Derived from the neighbor span through CommonUtils.divideWithOffset.
            int tabCenter = CommonUtils.divideWithOffset(nextScrollPositionEnd, nextScrollPositionStart, 2, nextScrollPositionStart);
            int maxDistance = Math.max(tabCenter, tabCapacity - tabCenter);
            float centerPosition = tabCenter;
            float spread = maxDistance * interpolation;
            // Floor of the start edge, clamped to the container
            float startEdge = centerPosition - spread;
            int startEdgeInt = (int) startEdge;
            // For example, -3.4 truncates to -3 and is then lowered to -4 before clamping to the
            // container start.
            int rectStart = Math.max(getViewStart(container), startEdge - startEdgeInt < 0.0F ? startEdgeInt - 1 : startEdgeInt);
            int containerEnd = getViewStart(container) + tabCapacity;
            // Ceiling of the end edge, clamped to the container
            float endEdge = centerPosition + spread;
            int endEdgeInt = (int) endEdge;
            int rectEnd = Math.min(containerEnd, endEdge - endEdgeInt > 0.0F ? endEdgeInt + 1 : endEdgeInt);
            // When check is -1, the style's SlidingTabStyle.INDEX value 1 gets 3 dp and every
            // other value gets 0, which skips the line drawing below.
            int lineThickness = check;
            if (lineThickness == -1) {
                int styleIndex = SlidingTabStyle.INDEX[slidingTabStyle.ordinal()];
                if (styleIndex != 1) {
                    if (styleIndex != 2 && styleIndex != 3) {
                        DisplayHelper.get().spFromDp(2);
                    }
                    lineThickness = 0;
                } else {
                    lineThickness = DisplayHelper.get().spFromDp(3);
                }
            }

            float oppositeOffset = 1.0f - scrollOffset;
            // These are the highlight's start and end along the tab axis, blended by offset. A
            // span of 0 to 100 moving toward 100 to 220 at offset 0.25 gives 25 to 130.
            int scrollX = Math.round((nextScrollPositionStart * scrollOffset) + (scrollPositionStart * oppositeOffset));
            int scrollY = Math.round((nextScrollPositionEnd * scrollOffset) + (scrollPositionEnd * oppositeOffset));
            // From here scrollPositionStart holds the neighbor's start; only the COLORBLOCK left
            // edge reads it.
            if (nextTab != null) {
                scrollPositionStart = nextScrollPositionStart;
            }

            // setColor replaces the paint's alpha, so alpha is reapplied after every color change
            // to keep the fade level.
            paint.setColor(-9079435);
            paint.setAlpha(alpha);
            if (slidingTabStyle == SlidingTabStyle.COLORBLOCK) {
                drawIndicatorRect(scrollX, rectY, scrollY, indicatorRectX, canvas, paint);
            } else if (scrollX < rectStart) {
                drawIndicatorRect(scrollX, rectY, Math.min(scrollY, rectStart), indicatorRectX, canvas, paint);
            }
            paint.setColor(-9079435);
            paint.setAlpha(alpha);
            if (slidingTabStyle != SlidingTabStyle.COLORBLOCK) {
                if (rectStart < scrollY) {
                    drawIndicatorRect(Math.max(scrollX, rectStart), rectY, scrollY, indicatorRectX, canvas, paint);
                }
            } else {
                float left = Math.max(rectStart, scrollPositionStart);
                float rectXEnd = (float) indicatorRectX;
                // The block grows out from the far cross edge by rectExtent × progress, between
                // the clamped segment start and min(rectEnd, neighbor end).
                drawIndicatorRect(left, rectXEnd - rectExtent * progress, Math.min(rectEnd, nextScrollPositionEnd), rectXEnd, canvas, paint);
            }
            // A full-length line in selectedTabColor is drawn first, then the expanding segment in
            // nextTabColor on top of it.
            if (lineThickness > 0) {
                paint.setColor(selectedTabColor);
                paint.setAlpha(alpha);
                float lineTop = (float) (indicatorRectX - lineThickness);
                float lineBottom = (float) indicatorRectX;
                drawIndicatorRect(getViewStart(container), lineTop, (float) (getViewStart(container) + tabCapacity), lineBottom, canvas, paint);
                paint.setColor(nextTabColor);
                paint.setAlpha(alpha);
                drawIndicatorRect(rectStart, lineTop, rectEnd, lineBottom, canvas, paint);
            }
        }
    }

    /**
     * A null view counts as unscrolled.
     */
    private int getScrollPosition(View view) {
        if (view == null) {
            return 0;
        }
        return vertical ? view.getScrollY() : view.getScrollX();
    }

    /**
     * Must be called before drawIndicator draws anything and before any tab click.
     */
    public final void setPagedView(PagedViewSimple pagedView) {
        this.pagedView = pagedView;
    }

    /**
     * The array is stored as given; getTabColor indexes it directly by tab index.
     */
    public final void setColors(int[] colors) {
        this.colors = colors;
    }

    public final void resetStyle() {
        slidingTabStyle = SlidingTabStyle.MATERIAL;
    }

    /**
     * Inverse of setIndicatorAlpha, subject to its rounding: 0.5 reads back as 128 / 255, about
     * 0.502.
     */
    public final float getIndicatorAlpha() {
        return alpha / 255F;
    }

    /**
     * Mirror of scheduleFadeOut(0) for SMALL style. It drops a pending delayed fade-out, cancels a
     * running fade-out and starts a 60 ms fade to alpha 1 if none exists.
     */
    public final void fadeIn() {
        if (slidingTabStyle != SlidingTabStyle.SMALL) {
            return;
        }
        View tabContainer = container;
        Handler handler = tabContainer.getHandler();
        if (handler != null) {
            handler.removeCallbacks(aBRunnable);
        }
        Animator animator = fadeOutAnimator;
        if (animator != null) {
            animator.cancel();
            fadeOutAnimator = null;
        }
        if (fadeInAnimator == null) {
            ObjectAnimator fadeInAnimator = LauncherAnimUtils.ofFloat(tabContainer, View.ALPHA, new float[]{1F});
            fadeInAnimator.setDuration(60L);
            this.fadeInAnimator = fadeInAnimator;
            fadeInAnimator.start();
        }
    }

    @Override
    public final void onClick(View view) {
        // Snaps only when the clicked child's index differs from the current page, so tapping the
        // current tab does nothing.
        int index = slidingTabLayout.indexOfChild(view);
        if (index != pagedView.getCurrentPage()) {
            pagedView.snapToPage(index);
        }
    }


    public final void scrollChange(float scrollOffset, int index) {
        // Clamps the offset to [0, 1], then returns early when neither the index nor the offset
        // changed, which skips scrolling, invalidating and the fade logic.
        scrollOffset = Math.max(0.0f, Math.min(scrollOffset, 1.0f));
        if (index != currentIndex || this.scrollOffset != scrollOffset) {
            currentIndex = index;
            this.scrollOffset = scrollOffset;
            View mainTab;
            View nextTab;
            float nextScrollOffset;
            if (slidingTabLayout.getChildCount() > 0) {
                if (this.scrollOffset < 0.0f) {
                    mainTab = slidingTabLayout.getChildAt(getNextIndex());
                    nextTab = slidingTabLayout.getChildAt(currentIndex);
                    nextScrollOffset = this.scrollOffset + 1.0f;
                } else {
                    mainTab = slidingTabLayout.getChildAt(currentIndex);
                    nextTab = slidingTabLayout.getChildAt(getOppositeIndex());
                    nextScrollOffset = this.scrollOffset;
                }
                // From here index is reused to hold the blended center position of the highlight
                // along the axis, or -1 when the strip has no tabs.
                if (mainTab != null || nextTab != null) {
                    slidingTabLayout.getChildAt(slidingTabLayout.getChildCount() - 1);
                    slidingTabLayout.getChildAt(0);
                    int startPosition;
                    int endPosition;
                    if (mainTab != null) {
                        startPosition = getViewStart(mainTab);
                        endPosition = getViewEnd(mainTab);
                    } else {
                        // With no starting tab, RTL starts from the neighbor's end and LTR starts
                        // from 0.
                        if (this.slidingTabLayout.getLayoutDirection() == 1) {
                            startPosition = getViewEnd(nextTab);
                        } else {
                            startPosition = 0;
                        }
                        endPosition = startPosition;
                    }
                    int nextStartPosition;
                    int nextEndPosition;
                    if (nextTab != null) {
                        nextStartPosition = getViewStart(nextTab);
                        nextEndPosition = getViewEnd(nextTab);
                    } else {
                        // With no neighbor, RTL uses the tab layout's full length and LTR uses the
                        // main tab's end.
                        if (this.slidingTabLayout.getLayoutDirection() == 1) {
                            View tabLayout = this.slidingTabLayout;
                            nextStartPosition = vertical ? tabLayout.getHeight() : tabLayout.getWidth();
                        } else {
                            nextStartPosition = getViewEnd(mainTab);
                        }
                        nextEndPosition = nextStartPosition;
                    }
                    float oppositeScrollOffset = 1.0f - nextScrollOffset;
                    int blendedStart = Math.round((nextStartPosition * nextScrollOffset) + (startPosition * oppositeScrollOffset));
                    // The average of the blended start and end, using integer division: start 25
                    // and end 130 give 77.
                    index = (Math.round((nextEndPosition * nextScrollOffset) + (endPosition * oppositeScrollOffset)) + blendedStart) / 2;
                }

            } else {
                index = -1;
            }
            if (index != -1 && this.scrollView != null) {

                // Centers that position in the visible length (container length minus the scroll
                // view's start): center 77, width 400 and start 16 give 77 - 192 = -115.
                int scrollX = index - ((vertical ? container.getHeight() : container.getWidth()) - getViewStart(this.scrollView)) / 2;
                if (vertical) {
                    scrollView.scrollTo(0, scrollX);
                } else {
                    scrollView.scrollTo(scrollX, 0);
                }
            }
            updateTabSelection();
            container.invalidate();
            // A resting SMALL strip fades out after 1000 ms. Any motion cancels the pending fade
            // and fades back in when the alpha is below 1; fadeIn itself ignores other styles.
            if (slidingTabStyle == SlidingTabStyle.SMALL && scrollOffset == 0.0f) {
                scheduleFadeOut(1000);
            } else {
                View tabContainer = container;

                Handler handler = tabContainer.getHandler();
                if (handler != null) {
                    handler.removeCallbacks(aBRunnable);
                }
                if (tabContainer.getAlpha() != 1.0f) {
                    fadeIn();
                    return;
                }
                return;
            }
        }
    }
}
