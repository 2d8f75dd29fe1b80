/*
 * Backs a tabbed ViewPager of effect pickers, with one page per tab, and builds each page lazily
 * from the integer type given for its tab. addViews fixes the tab order, and typeList maps each
 * pager position to its type. mViews caches the built page per type, so a page dropped by
 * destroyItem is re-added later rather than inflated again. Tab clicks move the pager, and page
 * changes update which tab is selected. The notify, reset and update methods reach only the pages
 * built so far.
 */
package com.lanneto.launcher.views;

import android.content.Context;
import android.preference.PreferenceManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.lanneto.launcher.Utilities;
import com.lanneto.launcher.color.LauncherPrefs;
import com.lanneto.launcher.fingerslideanim.MagicFingerContainerView;
import com.lanneto.launcher.liveEffect.LiveEffectContainerView;
import com.lanneto.launcher.liveEffect.LiveEffectItemHelper;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;

import newer.galaxya.launcher.R;

import unnamed.CubePhotoEffect;

/**
 * Registers itself as the pager's page change listener and as the click listener of every tab, so
 * tab highlighting follows both swipes and taps.
 */
public final class CustomPageAdapter extends PagerAdapter implements ViewPager.OnPageChangeListener, View.OnClickListener {
    private final LayoutInflater inflater;
    private LiveEffectContainerView mEdgeEffectView;
    private LiveEffectContainerView mLiveEffectView;
    private OverviewEffectView mOverviewEffectView;
    private LiveEffectContainerView mPhotoEffectView;
    /**
     * Tab views in position order; a tab's index here equals its pager position and its tag.
     */
    private final ArrayList<View> mTabs;
    /**
     * Page cache keyed by type. A key holds null until its page is first instantiated, and entries
     * are never cleared.
     */
    private final HashMap<Integer, View> mViews;
    private final ViewPager mViewPager;
    /**
     * Type for each pager position, kept in step with mTabs.
     */
    private final ArrayList<Integer> typeList;

    private final Context mContext;

    /**
     * Registering here means onPageSelected runs for every page change, including changes started
     * by onClick.
     */
    public CustomPageAdapter(ViewPager viewPager) {
        this.mViews = new HashMap<>();
        this.mTabs = new ArrayList<>();
        this.typeList = new ArrayList<>();
        this.mViewPager = viewPager;
        this.mContext = viewPager.getContext();
        viewPager.addOnPageChangeListener(this);
        this.inflater = LayoutInflater.from(viewPager.getContext());
    }

    /**
     * Appends one tab and its page type. Only the first tab added starts out selected. Two tabs
     * with the same type share one cache key and so one cached page view.
     */
    public final void addViews(View tab, int type) {
        int tabPosition = this.mTabs.size();
        // The tag carries the position that onClick later reads back.
        tab.setTag(Integer.valueOf(tabPosition));
        tab.setSelected(tabPosition == 0);
        this.typeList.add(type);
        this.mTabs.add(tab);
        // A null entry marks the type as known but not yet inflated.
        this.mViews.put(type, null);
        tab.setOnClickListener(this);
    }

    /**
     * Only detaches the view. It stays in mViews, so instantiateItem reuses it instead of
     * inflating a new one.
     */
    @Override
    public final void destroyItem(ViewGroup viewPager, int position, Object object) {
        viewPager.removeView(this.mViews.get(this.typeList.get(position)));
    }

    @Override
    public final int getCount() {
        return this.mTabs.size();
    }

    @Override
    public final Object instantiateItem(ViewGroup viewPager, int position) {
        View view;
        Integer type = this.typeList.get(position);
        HashMap<Integer, View> pages = this.mViews;
        View cachedView = pages.get(type);
        int pageType = type.intValue();
        if (cachedView == null) {
            LayoutInflater layoutInflater = this.inflater;
            if (pageType == 0) {
                LiveEffectContainerView liveEffectView = (LiveEffectContainerView) layoutInflater.inflate(R.layout.live_effect_container_view, viewPager, false);
                this.mLiveEffectView = liveEffectView;
                // Copied so the reordering below leaves the helper's list untouched.
                ArrayList liveItems = new ArrayList(LiveEffectItemHelper.getLiveItems());

                // Each launcher flavor shows the live effects in its own order
                if (liveItems.size() >= 21) {
                    if (Utilities.IS_ANIME_LAUNCHER) {
                        Collections.swap(liveItems, 5, 10);
                        Collections.swap(liveItems, 6, 15);
                        Collections.swap(liveItems, 7, 14);
                        Collections.swap(liveItems, 8, 12);
                        Collections.swap(liveItems, 9, 19);
                        Collections.swap(liveItems, 11, 20);
                        Collections.swap(liveItems, 12, 17);
                        Collections.swap(liveItems, 13, 18);
                    } else if (Utilities.IS_LANNETO) {
                        Collections.swap(liveItems, 5, 14);
                        Collections.swap(liveItems, 6, 17);
                        Collections.swap(liveItems, 7, 20);
                        Collections.swap(liveItems, 8, 15);
                        Collections.swap(liveItems, 9, 19);
                        Collections.swap(liveItems, 11, 12);
                        Collections.swap(liveItems, 12, 10);
                        Collections.swap(liveItems, 13, 18);
                    } else if (Utilities.IS_NOTE_LAUNCHER) {
                        Collections.swap(liveItems, 5, 17);
                        Collections.swap(liveItems, 6, 19);
                        Collections.swap(liveItems, 7, 20);
                        Collections.swap(liveItems, 8, 10);
                        Collections.swap(liveItems, 9, 18);
                        Collections.swap(liveItems, 11, 12);
                        Collections.swap(liveItems, 12, 15);
                        Collections.swap(liveItems, 13, 14);
                    } else if (Utilities.IS_4D_LAUNCHER) {
                        Collections.swap(liveItems, 5, 15);
                        Collections.swap(liveItems, 6, 19);
                        Collections.swap(liveItems, 7, 12);
                        Collections.swap(liveItems, 8, 10);
                        Collections.swap(liveItems, 9, 17);
                        Collections.swap(liveItems, 11, 18);
                        Collections.swap(liveItems, 12, 14);
                        Collections.swap(liveItems, 13, 20);
                    }
                }

                // The first argument is the page type; it is also passed as 1 for edge effects and
                // 2 for photo effects.
                this.mLiveEffectView.setItems(0, liveItems);
                view = this.mLiveEffectView;

                pages.put(type, view);
            } else if (pageType == 1) {
                LiveEffectContainerView edgeEffectView = (LiveEffectContainerView) layoutInflater.inflate(R.layout.live_effect_container_view, viewPager, false);
                this.mEdgeEffectView = edgeEffectView;
                edgeEffectView.setItems(1, LiveEffectItemHelper.getEdgeItems());
                view = this.mEdgeEffectView;
                pages.put(type, view);
            } else if (pageType != 3) {
                if (pageType != 4) {
                    LiveEffectContainerView photoEffectView = (LiveEffectContainerView) layoutInflater.inflate(R.layout.live_effect_container_view, viewPager, false);
                    this.mPhotoEffectView = photoEffectView;
                    // Copies the list so removing an entry does not touch the list returned by
                    // LiveEffectItemHelper.
                    ArrayList photoItems = new ArrayList(LiveEffectItemHelper.getPhotoItems());
                    // Only the 4D launcher keeps the cube photo effect
                    if (!Utilities.IS_4D_LAUNCHER) {
                        int cubeIndex = 0;
                        while (true) {
                            if (cubeIndex >= photoItems.size()) {
                                cubeIndex = -1;
                                break;
                            } else if (photoItems.get(cubeIndex) instanceof CubePhotoEffect) {
                                break;
                            } else {
                                cubeIndex++;
                            }
                        }
                        // Only the first cube effect found is removed. If there is none, cubeIndex is -1
                        // and the list is left as is.
                        if (cubeIndex != -1) {
                            photoItems.remove(photoItems.get(cubeIndex));
                        }
                    }
                    this.mPhotoEffectView.setItems(2, photoItems);
                    view = this.mPhotoEffectView;
                    pages.put(type, view);
                } else {
                    OverviewEffectView overviewEffectView = (OverviewEffectView) layoutInflater.inflate(R.layout.overview_page_effect, viewPager, false);
                    this.mOverviewEffectView = overviewEffectView;
                    view = overviewEffectView;
                    pages.put(type, view);
                }
            } else {
                // The page is the inflated root layout, not the inner container found by id.
                View magicFingerContainer = layoutInflater.inflate(R.layout.magic_finger_container_view, viewPager, false);
                MagicFingerContainerView fingerView = (MagicFingerContainerView) magicFingerContainer.findViewById(R.id.magic_finger_container);
                view = magicFingerContainer;
                pages.put(type, view);
            }
            viewPager.addView(view);
            return view;
        }
        // Cached page from an earlier instantiation, re-attached as it was.
        view = cachedView;
        viewPager.addView(view);
        return view;
    }

    @Override
    public final boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    /**
     * Pushes the currently saved selections into the effect pages built so far; the fields stay
     * null until each page is first instantiated. The live and edge names fall back to "none" when
     * unset.
     */
    public final void notifyLiveEffectChanged() {
        LiveEffectContainerView liveEffectView = this.mLiveEffectView;
        Context context = this.mContext;
        if (liveEffectView != null) {
            liveEffectView.updateSelected(PreferenceManager.getDefaultSharedPreferences(context).getString("pref_live_effect_name", "none"));
        }
        LiveEffectContainerView edgeEffectView = this.mEdgeEffectView;
        if (edgeEffectView != null) {
            edgeEffectView.updateSelected(PreferenceManager.getDefaultSharedPreferences(context).getString("pref_edge_effect_name", "none"));
        }
        LiveEffectContainerView photoEffectView = this.mPhotoEffectView;
        if (photoEffectView != null) {
            photoEffectView.updateSelected(LauncherPrefs.getPrefPhotoEffectName(context));
        }
    }

    /**
     * The tag is the position stored by addViews. The smooth scroll then triggers onPageSelected,
     * which moves the tab highlight.
     */
    @Override
    public final void onClick(View view) {
        this.mViewPager.setCurrentItem(((Integer) view.getTag()).intValue(), true);
    }

    @Override
    public final void onPageScrollStateChanged(int state) {
    }

    @Override
    public final void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    /**
     * Selects exactly the tab at the new position and deselects all the others.
     */
    @Override
    public final void onPageSelected(int position) {
        for (int tabIndex = 0; tabIndex < this.mTabs.size(); tabIndex++) {
            this.mTabs.get(tabIndex).setSelected(tabIndex == position);
        }
    }

    /**
     * Looks up the page for the current position by its type. It returns false when that page has
     * not been built yet (the cache holds null) or does not implement the callback; otherwise it
     * returns the page's own result.
     */
    public final boolean resetPreviewItem() {
        View view = this.mViews.get(this.typeList.get(this.mViewPager.getCurrentItem()));
        if (view instanceof CustomPageAdapter$EffectPrimaryCallback) {
            return ((CustomPageAdapter$EffectPrimaryCallback) view).resetPreviewItem();
        }
        return false;
    }

    /**
     * Has no effect until the overview page (type 4) has been instantiated.
     */
    public final void updatePageEffectName() {
        OverviewEffectView overviewEffectView = this.mOverviewEffectView;
        if (overviewEffectView != null) {
            overviewEffectView.updateEffectName();
        }
    }
}
