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
 * Pager adapter for the effect settings screen. Tab position maps to a page type, and each type's
 * page is inflated once on first use and then reused.
 */
public final class CustomPageAdapter extends PagerAdapter implements ViewPager.OnPageChangeListener, View.OnClickListener {
    private final LayoutInflater inflater;
    private LiveEffectContainerView mEdgeEffectView;
    private LiveEffectContainerView mLiveEffectView;
    private OverviewEffectView mOverviewEffectView;
    private LiveEffectContainerView mPhotoEffectView;
    private final ArrayList<View> mTabs;
    /**
     * Keyed by page type, not by position. A null value means the page has not been inflated yet.
     */
    private final HashMap<Integer, View> mViews;
    private final ViewPager mViewPager;
    private final ArrayList<Integer> typeList;

    private final Context mContext;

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
     * Tabs must be added in display order. The tag holds the tab's position for onClick, and only
     * the first tab starts out selected. Each type maps to one cached view, so two tabs with the
     * same type would share that view.
     */
    public final void addViews(View view, int i) {
        int size = this.mTabs.size();
        view.setTag(Integer.valueOf(size));
        view.setSelected(size == 0);
        this.typeList.add(i);
        this.mTabs.add(view);
        this.mViews.put(i, null);
        view.setOnClickListener(this);
    }

    @Override
    public final void destroyItem(ViewGroup viewPager, int i, Object obj) {
        // Only detaches the page from the pager. The cached view stays in mViews, so
        // instantiateItem re-adds it instead of inflating again.
        viewPager.removeView(this.mViews.get(this.typeList.get(i)));
    }

    @Override
    public final int getCount() {
        return this.mTabs.size();
    }

    @Override
    public final Object instantiateItem(ViewGroup viewPager, int i) {
        View view;
        Integer valueOf = this.typeList.get(i);
        HashMap<Integer, View> hashMap = this.mViews;
        View view2 = hashMap.get(valueOf);
        int intValue = valueOf.intValue();
        if (view2 == null) {
            LayoutInflater layoutInflater = this.inflater;
            // Types 0, 1, 3 and 4 each get their own page. Any other type falls through to the
            // photo effect page.
            if (intValue == 0) {
                LiveEffectContainerView liveEffectContainerView = (LiveEffectContainerView) layoutInflater.inflate(R.layout.live_effect_container_view, viewPager, false);
                this.mLiveEffectView = liveEffectContainerView;
                ArrayList arrayList = new ArrayList(LiveEffectItemHelper.getLiveItems());

                // Each launcher flavor shows the live effects in its own order
                if (arrayList.size() >= 21) {
                    if (Utilities.IS_ANIME_LAUNCHER) {
                        Collections.swap(arrayList, 5, 10);
                        Collections.swap(arrayList, 6, 15);
                        Collections.swap(arrayList, 7, 14);
                        Collections.swap(arrayList, 8, 12);
                        Collections.swap(arrayList, 9, 19);
                        Collections.swap(arrayList, 11, 20);
                        Collections.swap(arrayList, 12, 17);
                        Collections.swap(arrayList, 13, 18);
                    } else if (Utilities.IS_LANNETO) {
                        Collections.swap(arrayList, 5, 14);
                        Collections.swap(arrayList, 6, 17);
                        Collections.swap(arrayList, 7, 20);
                        Collections.swap(arrayList, 8, 15);
                        Collections.swap(arrayList, 9, 19);
                        Collections.swap(arrayList, 11, 12);
                        Collections.swap(arrayList, 12, 10);
                        Collections.swap(arrayList, 13, 18);
                    } else if (Utilities.IS_NOTE_LAUNCHER) {
                        Collections.swap(arrayList, 5, 17);
                        Collections.swap(arrayList, 6, 19);
                        Collections.swap(arrayList, 7, 20);
                        Collections.swap(arrayList, 8, 10);
                        Collections.swap(arrayList, 9, 18);
                        Collections.swap(arrayList, 11, 12);
                        Collections.swap(arrayList, 12, 15);
                        Collections.swap(arrayList, 13, 14);
                    } else if (Utilities.IS_4D_LAUNCHER) {
                        Collections.swap(arrayList, 5, 15);
                        Collections.swap(arrayList, 6, 19);
                        Collections.swap(arrayList, 7, 12);
                        Collections.swap(arrayList, 8, 10);
                        Collections.swap(arrayList, 9, 17);
                        Collections.swap(arrayList, 11, 18);
                        Collections.swap(arrayList, 12, 14);
                        Collections.swap(arrayList, 13, 20);
                    }
                }

                this.mLiveEffectView.setItems(0, arrayList);
                view = this.mLiveEffectView;

                hashMap.put(valueOf, view);
            } else if (intValue == 1) {
                LiveEffectContainerView liveEffectContainerView2 = (LiveEffectContainerView) layoutInflater.inflate(R.layout.live_effect_container_view, viewPager, false);
                this.mEdgeEffectView = liveEffectContainerView2;
                liveEffectContainerView2.setItems(1, LiveEffectItemHelper.getEdgeItems());
                view = this.mEdgeEffectView;
                hashMap.put(valueOf, view);
            } else if (intValue != 3) {
                if (intValue != 4) {
                    LiveEffectContainerView liveEffectContainerView3 = (LiveEffectContainerView) layoutInflater.inflate(R.layout.live_effect_container_view, viewPager, false);
                    this.mPhotoEffectView = liveEffectContainerView3;
                    // Copies the list so removing an entry does not touch the list returned by
                    // LiveEffectItemHelper.
                    ArrayList arrayList2 = new ArrayList(LiveEffectItemHelper.getPhotoItems());
                    // Only the 4D launcher keeps the cube photo effect
                    if (!Utilities.IS_4D_LAUNCHER) {
                        int i2 = 0;
                        while (true) {
                            if (i2 >= arrayList2.size()) {
                                i2 = -1;
                                break;
                            } else if (arrayList2.get(i2) instanceof CubePhotoEffect) {
                                break;
                            } else {
                                i2++;
                            }
                        }
                        // Only the first cube effect found is removed. If there is none, i2 is -1
                        // and the list is left as is.
                        if (i2 != -1) {
                            arrayList2.remove(arrayList2.get(i2));
                        }
                    }
                    this.mPhotoEffectView.setItems(2, arrayList2);
                    view = this.mPhotoEffectView;
                    hashMap.put(valueOf, view);
                } else {
                    OverviewEffectView overviewEffectView = (OverviewEffectView) layoutInflater.inflate(R.layout.overview_page_effect, viewPager, false);
                    this.mOverviewEffectView = overviewEffectView;
                    view = overviewEffectView;
                    hashMap.put(valueOf, view);
                }
            } else {
                View magicFingerContainer = layoutInflater.inflate(R.layout.magic_finger_container_view, viewPager, false);
                MagicFingerContainerView fingerView = (MagicFingerContainerView) magicFingerContainer.findViewById(R.id.magic_finger_container);
                view = magicFingerContainer;
                hashMap.put(valueOf, view);
            }
            viewPager.addView(view);
            return view;
        }
        // Cached page from an earlier instantiateItem.
        view = view2;
        viewPager.addView(view);
        return view;
    }

    @Override
    public final boolean isViewFromObject(View view, Object obj) {
        return view == obj;
    }

    /**
     * Pages are inflated lazily, so any page not shown yet is still null and is skipped. It picks
     * up the current selection when it is created.
     */
    public final void notifyLiveEffectChanged() {
        LiveEffectContainerView liveEffectContainerView = this.mLiveEffectView;
        Context context = this.mContext;
        if (liveEffectContainerView != null) {
            // With no stored value, "none" is passed as the selection.
            liveEffectContainerView.updateSelected(PreferenceManager.getDefaultSharedPreferences(context).getString("pref_live_effect_name", "none"));
        }
        LiveEffectContainerView liveEffectContainerView2 = this.mEdgeEffectView;
        if (liveEffectContainerView2 != null) {
            liveEffectContainerView2.updateSelected(PreferenceManager.getDefaultSharedPreferences(context).getString("pref_edge_effect_name", "none"));
        }
        LiveEffectContainerView liveEffectContainerView3 = this.mPhotoEffectView;
        if (liveEffectContainerView3 != null) {
            liveEffectContainerView3.updateSelected(LauncherPrefs.getPrefPhotoEffectName(context));
        }
    }

    @Override
    public final void onClick(View view) {
        this.mViewPager.setCurrentItem(((Integer) view.getTag()).intValue(), true);
    }

    @Override
    public final void onPageScrollStateChanged(int i) {
    }

    @Override
    public final void onPageScrolled(int i, float f, int i2) {
    }

    /**
     * Keeps exactly one tab selected, matching the page the pager shows.
     */
    @Override
    public final void onPageSelected(int i) {
        for (int i2 = 0; i2 < this.mTabs.size(); i2++) {
            this.mTabs.get(i2).setSelected(i2 == i);
        }
    }

    /**
     * Returns false when the current page has not been inflated or does not implement the
     * callback.
     */
    public final boolean resetPreviewItem() {
        View view = this.mViews.get(this.typeList.get(this.mViewPager.getCurrentItem()));
        if (view instanceof CustomPageAdapter$EffectPrimaryCallback) {
            return ((CustomPageAdapter$EffectPrimaryCallback) view).resetPreviewItem();
        }
        return false;
    }

    public final void updatePageEffectName() {
        OverviewEffectView overviewEffectView = this.mOverviewEffectView;
        if (overviewEffectView != null) {
            overviewEffectView.updateEffectName();
        }
    }
}
