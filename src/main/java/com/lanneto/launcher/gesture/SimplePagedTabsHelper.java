package com.lanneto.launcher.gesture;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import java.util.ArrayList;

/**
 * Tabs over a ViewPager whose pages are views already inside the pager's layout. Each addTab
 * puts a tab title into the tab strip and makes the view with the given id the next page;
 * tapping a tab shows its page and the tab of the shown page is marked selected.
 */
public class SimplePagedTabsHelper {
    private final Context mContext;
    private final ViewGroup mTabs;
    private final ViewPager mPager;
    private final ArrayList<Integer> mPageIds = new ArrayList<>();
    private final PagerAdapter mAdapter = new PagerAdapter() {
        @Override
        public int getCount() {
            return mPageIds.size();
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            return container.findViewById(mPageIds.get(position));
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }
    };

    public SimplePagedTabsHelper(Context context, ViewGroup tabs, ViewPager pager) {
        mContext = context;
        mTabs = tabs;
        mPager = pager;
        mPager.setOffscreenPageLimit(2);
        mPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                selectTab(position);
            }
        });
    }

    public void addTab(int titleRes, int pageViewId) {
        final int index = mPageIds.size();
        mPageIds.add(pageViewId);
        TextView tab = new TextView(mContext);
        tab.setText(titleRes);
        tab.setGravity(android.view.Gravity.CENTER);
        tab.setOnClickListener(v -> mPager.setCurrentItem(index));
        mTabs.addView(tab, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 1));
        mPager.setAdapter(mAdapter);
        selectTab(mPager.getCurrentItem());
    }

    private void selectTab(int position) {
        for (int i = 0; i < mTabs.getChildCount(); i++) {
            mTabs.getChildAt(i).setSelected(i == position);
        }
    }
}
