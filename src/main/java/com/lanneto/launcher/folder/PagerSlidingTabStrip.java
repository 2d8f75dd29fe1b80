/*
 * Keeps a horizontally scrolling row of tab labels in step with a ViewPager. setViewPager rebuilds
 * one TextView per title and registers a page-change listener that calls selectTab, which bolds
 * the current tab, dims the others and centres the current one. A tap either moves the pager or,
 * on the page already shown, passes the position to the title listener. setViewPager has to run
 * before any tab is tapped, because the click handler reads mPager.
 */
package com.lanneto.launcher.folder;

import android.animation.TimeInterpolator;
import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.animation.DecelerateInterpolator;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import java.util.ArrayList;

/**
 * The strip of folder titles above the full-screen folder's pages. The title of the page shown
 * is bold and scrolled into view; tapping another title shows its page, tapping the shown one
 * tells the listener (the folder starts renaming it).
 */
public class PagerSlidingTabStrip extends HorizontalScrollView {
    public static final TimeInterpolator DEFAULT_INTERPOLATOR = new DecelerateInterpolator();

    public interface OnTitleTextClickListener {
        void onTitleClick(int position);
    }

    private final LinearLayout mTabsContainer;
    private ViewPager mPager;
    private OnTitleTextClickListener mTitleClickListener;
    private final ViewPager.OnPageChangeListener mPageListener = new ViewPager.SimpleOnPageChangeListener() {
        @Override
        public void onPageSelected(int position) {
            selectTab(position);
        }
    };

    public PagerSlidingTabStrip(Context context, AttributeSet attrs) {
        super(context, attrs);
        setHorizontalScrollBarEnabled(false);
        setFillViewport(true);
        mTabsContainer = new LinearLayout(context);
        mTabsContainer.setOrientation(LinearLayout.HORIZONTAL);
        mTabsContainer.setGravity(Gravity.CENTER);
        addView(mTabsContainer, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public void setOnTitleTextClickListener(OnTitleTextClickListener listener) {
        mTitleClickListener = listener;
    }

    /** One tab per title, in page order, following the pager's page. */
    public void setViewPager(ViewPager pager, ArrayList<CharSequence> titles) {
        if (mPager != null) {
            // A previous pager is detached first, so it can no longer move the highlight after the
            // strip is switched to another pager.
            mPager.removeOnPageChangeListener(mPageListener);
        }
        mPager = pager;
        pager.addOnPageChangeListener(mPageListener);
        // The old tabs are dropped, so the tab at child index n always stands for page n.
        mTabsContainer.removeAllViews();
        int padding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 12,
                getResources().getDisplayMetrics());
        for (int i = 0; i < titles.size(); i++) {
            final int position = i;
            TextView tab = new TextView(getContext());
            tab.setText(titles.get(i));
            tab.setTextColor(0xFFFFFFFF);
            tab.setTextSize(TypedValue.COMPLEX_UNIT_SP, 20);
            tab.setSingleLine();
            tab.setGravity(Gravity.CENTER);
            tab.setPadding(padding, 0, padding, 0);
            tab.setOnClickListener(v -> {
                // The current page is read at tap time, not when the tab is built, so it is
                // correct after swipes.
                if (mPager.getCurrentItem() == position) {
                    if (mTitleClickListener != null) {
                        mTitleClickListener.onTitleClick(position);
                    }
                } else {
                    mPager.setCurrentItem(position);
                }
            });
            mTabsContainer.addView(tab, new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.MATCH_PARENT));
        }
        // The starting page is highlighted here because onPageSelected only fires when the page
        // changes.
        selectTab(pager.getCurrentItem());
    }

    public void setTitleInPosition(int position, String title) {
        // A position with no tab is ignored instead of failing.
        if (position >= 0 && position < mTabsContainer.getChildCount()) {
            ((TextView) mTabsContainer.getChildAt(position)).setText(title);
        }
    }

    /** Fades the strip in or out over 175 ms; hidden it takes no taps. */
    public void animateToVisibility(boolean visible) {
        // Cancelling first keeps an earlier fade-out's end action from hiding the strip after a
        // fade-in has begun; VISIBLE is set before fading in so the rising alpha can be seen.
        animate().cancel();
        if (visible) {
            setVisibility(View.VISIBLE);
        }
        animate().alpha(visible ? 1.0f : 0.0f).setDuration(175).setInterpolator(DEFAULT_INTERPOLATOR)
                .withEndAction(() -> {
                    if (!visible) {
                        setVisibility(View.INVISIBLE);
                    }
                }).start();
    }

    private void selectTab(int position) {
        for (int i = 0; i < mTabsContainer.getChildCount(); i++) {
            TextView tab = (TextView) mTabsContainer.getChildAt(i);
            tab.setTypeface(null, i == position ? Typeface.BOLD : Typeface.NORMAL);
            tab.setAlpha(i == position ? 1.0f : 0.6f);
        }
        // getChildAt gives null for a position with no tab, and then nothing is scrolled.
        View selected = mTabsContainer.getChildAt(position);
        if (selected != null) {
            // Posted so the widths come from a finished layout. With a 600 px strip and a 100 px
            // tab at left 400, the scroll goes to 400 - (600 - 100) / 2 = 150, which centres the
            // tab.
            post(() -> smoothScrollTo(selected.getLeft() - (getWidth() - selected.getWidth()) / 2, 0));
        }
    }
}
