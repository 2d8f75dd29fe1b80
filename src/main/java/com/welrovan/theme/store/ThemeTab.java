package com.welrovan.theme.store;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.viewpager.widget.ViewPager;

import newer.galaxya.launcher.R;

/**
 * The strip of tab titles above a store pager. Each tab is a title; a click on it runs the
 * listener given with the tab. The selected title is highlighted and a line is drawn under it.
 * Bound to a pager (setViewPager), the strip follows the pager's page changes.
 */
public class ThemeTab extends LinearLayout implements ViewPager.OnPageChangeListener {
    public boolean boundToPager;
    public int selectedIndex;
    private final Paint mIndicatorPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final int mIndicatorHeight;
    private float mIndicatorLeft;
    private float mIndicatorRight;

    public ThemeTab(Context context) {
        this(context, null);
    }

    public ThemeTab(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setWillNotDraw(false);
        mIndicatorHeight = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 2,
                getResources().getDisplayMetrics());
        mIndicatorPaint.setColor(ContextCompat.getColor(context, R.color.theme_color_primary));
    }

    /** Adds the title for page {@code index}; {@code listener} runs when the title is clicked. */
    public void addTab(int index, String title, View.OnClickListener listener) {
        TextView tab = new TextView(getContext());
        tab.setText(title);
        tab.setGravity(Gravity.CENTER);
        tab.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
        int padding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 10,
                getResources().getDisplayMetrics());
        tab.setPadding(padding, padding, padding, padding);
        tab.setOnClickListener(listener);
        addView(tab, Math.min(index, getChildCount()), new LayoutParams(0, LayoutParams.MATCH_PARENT, 1));
        selectTab(selectedIndex);
    }

    /** Highlights the title of page {@code index} and moves the line under it. */
    public void selectTab(int index) {
        selectedIndex = index;
        for (int i = 0; i < getChildCount(); i++) {
            getChildAt(i).setSelected(i == index);
            getChildAt(i).setAlpha(i == index ? 1f : 0.6f);
        }
        moveIndicator(getChildAt(index));
    }

    public void setCurrentTab(int index) {
        selectTab(index);
    }

    /** Follows the pager's page changes from now on and puts the line under the selected tab. */
    public void setViewPager(ViewPager viewPager) {
        viewPager.addOnPageChangeListener(this);
        boundToPager = true;
        moveIndicator(getChildAt(selectedIndex));
    }

    /** Puts the line under {@code tab}; a null tab (not laid out or absent) leaves it as it is. */
    public void moveIndicator(View tab) {
        if (tab == null) {
            return;
        }
        mIndicatorLeft = tab.getLeft();
        mIndicatorRight = tab.getRight();
        invalidate();
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
        moveIndicator(getChildAt(selectedIndex));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (mIndicatorRight > mIndicatorLeft) {
            canvas.drawRect(mIndicatorLeft, getHeight() - mIndicatorHeight, mIndicatorRight, getHeight(),
                    mIndicatorPaint);
        }
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        View current = getChildAt(position);
        View next = getChildAt(position + 1);
        if (current == null) {
            return;
        }
        if (next == null || positionOffset == 0f) {
            moveIndicator(current);
            return;
        }
        mIndicatorLeft = current.getLeft() + (next.getLeft() - current.getLeft()) * positionOffset;
        mIndicatorRight = current.getRight() + (next.getRight() - current.getRight()) * positionOffset;
        invalidate();
    }

    @Override
    public void onPageSelected(int position) {
        selectTab(position);
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }
}
