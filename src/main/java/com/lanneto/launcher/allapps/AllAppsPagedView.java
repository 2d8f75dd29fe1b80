/*
 * Shows the app drawer as horizontal pages: page 0 holds the container's main list and each later
 * page holds one enabled category, with the page indicator acting as a tab strip that mirrors the
 * pages. syncPages rebuilds every page and tab from the container's category map, the saved enable
 * flags and the saved category order, and creates an AdapterHolder to wire each category's list,
 * adapter and layout manager. Scroll callbacks keep the indicator and the ruler view in step, and
 * the ruler is shown only on page 0. setInsets and updatePageCountsAndInvalidateData size the
 * margins around the pages according to whether the search bar sits at the bottom and whether the
 * tab strip is showing.
 */
package com.lanneto.launcher.allapps;

import android.content.Context;
import android.content.Intent;
import android.graphics.Rect;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import com.lanneto.launcher.Launcher;
import com.lanneto.launcher.allapps.category.CategoryItemVIew;
import com.lanneto.launcher.allapps.category.CategoryLayout;
import com.lanneto.launcher.allapps.horizontal.PagedViewWithDraggableItems;
import com.lanneto.launcher.anim.SpringAnimationHandler;
import com.lanneto.launcher.color.LauncherPrefsHelper;
import com.lanneto.launcher.keyboard.FocusedItemDecorator;
import com.lanneto.launcher.pageindicators.PageIndicator;
import com.lanneto.launcher.setting.DrawerCategorySettingActivity;

import java.util.Objects;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Set;

import newer.galaxya.launcher.R;

import unnamed.PreferenceStore;

public class AllAppsPagedView extends PagedViewWithDraggableItems {
    /**
     * One holder per enabled category in tab order, filled by syncPages; holder i backs child view
     * i + 1, because the main list is always added first as child 0.
     */
    protected AdapterHolder[] mAH;
    private AllAppsContainerView mAllApps;
    /**
     * Read only when syncPages builds the category lists, so it must be set before that call to
     * reach them; setting it later leaves existing lists unchanged.
     */
    SpringAnimationHandler mSpringAnimationHandler;
    private final Launcher mLauncher;

    public AllAppsPagedView(Context context, AttributeSet attributeSet) {
        this(context, attributeSet, 0);
    }

    public AllAppsPagedView(Context context, AttributeSet attributeSet, int defStyle) {
        super(context, attributeSet, defStyle);
        // The cast requires the view to be inflated with a Launcher as its context, otherwise
        // construction throws ClassCastException.
        this.mLauncher = (Launcher) context;
    }

    /**
     * Bundles everything one category page needs; syncPages creates it, then attaches the recycler
     * view and applies its padding, because the constructor only builds the data side.
     */
    public final class AdapterHolder {
        final AlphabeticalAppsList appsList;
        public final String categoryKey;
        public final AllAppsGridAdapter adapter;
        AllAppsRecyclerView recyclerView;
        final AllAppsGridAdapter.AppsGridLayoutManager layoutManager;
        final Rect padding;
        final AllAppsPagedView pagedView;

        public AdapterHolder(AllAppsPagedView pagedView, String categoryKey) {
            this.pagedView = pagedView;
            this.padding = new Rect();
            this.categoryKey = categoryKey;
            // The list and adapter point at each other: the adapter is built on the list, then the
            // list is given the adapter so it can notify it of changes.
            this.appsList = new AlphabeticalAppsList(AllAppsPagedView.getLauncher(pagedView), true);
            this.adapter = new AllAppsGridAdapter(AllAppsPagedView.getLauncher(pagedView), this.appsList, AllAppsPagedView.getAllApps(pagedView), AllAppsPagedView.getAllApps(pagedView));
            this.appsList.setAdapter(this.adapter);
            // Rows per page come from the saved portrait row setting (default 6), and the page
            // height is the available height minus the top and bottom insets and the search bar
            // height; for example 2000 - 80 - 120 - 150 gives 1650 px.
            this.adapter.updateRowPerPage(LauncherPrefsHelper.getIntCustomDefault(pagedView.getContext(), 6, "ui_drawer_portrait_grid_row"), (int) (((AllAppsPagedView.getLauncher(pagedView).mDeviceProfile.availableHeightPx - AllAppsPagedView.getLauncher(pagedView).mDeviceProfile.getInsets().top) - AllAppsPagedView.getLauncher(pagedView).mDeviceProfile.getInsets().bottom) - AllAppsPagedView.getLauncher(pagedView).getResources().getDimension(R.dimen.all_apps_search_bar_height)));
            this.layoutManager = (AllAppsGridAdapter.AppsGridLayoutManager) this.adapter.getLayoutManager();
        }
    }

    /**
     * Shared by tab clicks: moves to the page with or without animation, then shows the ruler only
     * when the target is page 0, the main list, and hides it on category pages.
     */
    public static void snapToPageAndUpdateRuler(AllAppsPagedView allAppsPagedView, int page, boolean immediately) {
        if (immediately) {
            allAppsPagedView.snapToPageImmediately(page);
        } else {
            allAppsPagedView.snapToPage(page);
        }
        allAppsPagedView.mAllApps.getRulerView().setVisibility(page == 0 ? View.VISIBLE : View.GONE);
    }

    /**
     * Static accessors let the inner holder and the listeners reach the private fields through an
     * explicit view reference.
     */
    public static AllAppsContainerView getAllApps(AllAppsPagedView allAppsPagedView) {
        return allAppsPagedView.mAllApps;
    }

    public static Launcher getLauncher(AllAppsPagedView allAppsPagedView) {
        return allAppsPagedView.mLauncher;
    }

    @Override
    public final void computeScroll() {
        super.computeScroll();
        PageIndicator pageIndicator = this.mPageIndicator;
        if (pageIndicator instanceof CategoryLayout) {
            ((CategoryLayout) pageIndicator).setMaxScrollX(this.mMaxScrollX);
        }
    }

    @Override
    public final void determineGestureStart(MotionEvent motionEvent) {
    }

    @Override
    public final void determineScrollingStart(MotionEvent motionEvent) {
        // Distances are measured from the down event; with no horizontal movement at all the angle
        // cannot be formed and nothing is decided.
        float deltaX = Math.abs(motionEvent.getX() - getDownMotionX());
        float deltaY = Math.abs(motionEvent.getY() - getDownMotionY());
        if (Float.compare(deltaX, 0.0f) != 0) {
            float angle = (float) Math.atan(deltaY / deltaX);
            float touchSlop = this.mTouchSlop;
            // Moving past the touch slop in either direction cancels a pending long press, even
            // when the gesture then turns out to be vertical.
            if (deltaX > touchSlop || deltaY > touchSlop) {
                cancelCurrentPageLongPress();
            }
            // Steeper than 60 degrees: treated as a vertical gesture, no horizontal scroll.
            if (angle > 1.0471976f) {
                return;
            }
            // Between 30 and 60 degrees: require more movement before scrolling starts.
            if (angle > 0.5235988f) {
                // The slop multiplier grows from 1 toward 5 as the angle rises; at 45 degrees
                // (0.785 rad) it is sqrt((0.785 - 0.524) / 0.524) * 4 + 1, about 0.707 * 4 + 1 =
                // 3.83.
                determineScrollingStart(motionEvent, ((((float) Math.sqrt((angle - 0.5235988f) / 0.5235988f)) * 4.0f) + 1.0f));
                return;
            }
            // Gestures under 30 degrees use the normal horizontal scroll start.
            super.determineScrollingStart(motionEvent);
        }
    }

    @Override
    public String getCurrentPageDescription() {
        return "";
    }

    public int getMaxScrollX() {
        return this.mMaxScrollX;
    }

    @Override
    public final boolean hasOverlappingRendering() {
        return false;
    }

    @Override
    public final void initParentViews(View view) {
        super.initParentViews(view);
        PageIndicator pageIndicator = this.mPageIndicator;
        if (pageIndicator != null) {
            // A tapped tab shows its page; a jump of more than two tabs skips the scroll.
            pageIndicator.setPageIndicatorClickListener((page, count, farJump) -> snapToPageAndUpdateRuler(this, page, farJump));
        }
    }

    @Override
    public final boolean isDataReady() {
        throw null;
    }

    @Override
    public final void onScrollChanged(int l, int t, int oldl, int oldt) {
        // The scroll position and range are forwarded so the indicator can follow the pages while
        // they move.
        super.onScrollChanged(l, t, oldl, oldt);
        PageIndicator pageIndicator = this.mPageIndicator;
        if (pageIndicator != null) {
            pageIndicator.setScroll(l, this.mMaxScrollX);
        }
    }

    @Override
    public final void onScrollInteractionBegin() {
        AllAppsContainerView allAppsContainerView = this.mAllApps;
        // Skipped when the container or its ruler does not exist yet, or when this view is not
        // visible, so a hidden drawer does not toggle the ruler.
        if (allAppsContainerView == null || allAppsContainerView.getRulerView() == null || getVisibility() != View.VISIBLE) {
            return;
        }
        // The ruler is hidden for the whole scroll interaction and restored at its end.
        this.mAllApps.getRulerView().setVisibility(View.GONE);
    }

    @Override
    public final void onScrollInteractionEnd() {
        AllAppsContainerView allAppsContainerView = this.mAllApps;
        if (allAppsContainerView == null || allAppsContainerView.getRulerView() == null || getVisibility() != View.VISIBLE) {
            return;
        }
        // getNextPage is the page the scroll settles on, so the ruler comes back only when that
        // page is 0.
        this.mAllApps.getRulerView().setVisibility(getNextPage() == 0 ? View.VISIBLE : View.GONE);
    }

    @Override
    public final void setDataIsReady() {
        throw null;
    }

    public void setInsets(Rect insets) {
        Objects.toString(insets);
        ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) getLayoutParams();
        // With the search bar at the bottom, the top inset is needed only when no tab strip is
        // showing above the pages, and the bottom margin clears both the bottom inset and the bar.
        if (AllAppsContainerView.searchBarInBottom) {
            if (this.mPageIndicator == null || this.mPageIndicator.getVisibility() == View.GONE) {
                layoutParams.topMargin = insets.top;
            } else {
                layoutParams.topMargin = 0;
            }
            layoutParams.bottomMargin = insets.bottom + ((int) getResources().getDimension(R.dimen.all_apps_search_bar_height));
        }
        PageIndicator pageIndicator = this.mPageIndicator;
        // Without a CategoryLayout indicator the bottom margin ends at 0, replacing any value set
        // in the branch above.
        if (pageIndicator == null || !(pageIndicator instanceof CategoryLayout)) {
            layoutParams.bottomMargin = 0;
            return;
        }
        ((CategoryLayout) pageIndicator).setInsets(insets);
        if (!AllAppsContainerView.searchBarInBottom) {
            ViewGroup.MarginLayoutParams indicatorParams = (ViewGroup.MarginLayoutParams) this.mPageIndicator.getLayoutParams();
            // With the search bar at the top, the pages sit above the tab strip: for a visible
            // strip of height 120 with bottom margin 16 the margin is 136, and for a hidden strip
            // it is 16.
            layoutParams.bottomMargin = (this.mPageIndicator.getVisibility() == View.VISIBLE ? indicatorParams.height : 0) + indicatorParams.bottomMargin;
        }
    }

    public void setSpringAnimationHandler(SpringAnimationHandler springAnimationHandler) {
        this.mSpringAnimationHandler = springAnimationHandler;
    }

    @Override
    public void setVisibility(int visibility) {
        super.setVisibility(visibility);
        View indicator = this.mPageIndicator;
        if (indicator != null) {
            AllAppsContainerView allAppsContainerView = this.mAllApps;
            // The indicator follows this view's visibility except in select mode, where its own
            // visibility is left alone.
            if (allAppsContainerView == null || !allAppsContainerView.mIsSelectMode) {
                indicator.setVisibility(visibility);
            }
            Launcher launcher = this.mLauncher;
            // Whatever was set above, the tab strip is forced hidden when drawer categories are
            // turned off or the category map is empty.
            if (!DrawerCategoryUtil.isShowDrawerCategory(launcher) || (launcher.getAppsView() != null && launcher.getAppsView().mAllItemMap.size() == 0)) {
                this.mPageIndicator.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public final void syncPageItems(int page, boolean immediate) {
    }

    @Override
    public final void syncPages() {
        Context context = getContext();
        // Every page is rebuilt from scratch, so calling this again replaces all lists and tabs
        // instead of adding to them.
        removeAllViews();
        Launcher launcher = this.mLauncher;
        this.mAllApps = launcher.getAppsView();
        // With categories off, only the main list is shown and no tabs or holders are built, so
        // mAH keeps whatever it held before.
        if (!DrawerCategoryUtil.isShowDrawerCategory(context)) {
            addView(this.mAllApps.getMainAllAppsRecyclerView());
            return;
        }
        int labelColor = launcher.mDeviceProfile.allAppsIconLabelColor;
        if (this.mPageIndicator != null) {
            this.mPageIndicator.removeAllViews();
            CategoryItemVIew categoryItemVIew = new CategoryItemVIew(getContext(), labelColor);
            // The first tab matches page 0, the main list holding all apps; its folder icon
            // depends on the same show-icon preference used for the category tabs.
            categoryItemVIew.setText("ALL");
            if (PreferenceStore.getInstance(context).getBoolean("drawer_cate_pref", "pref_cate_show_icon", true)) {
                categoryItemVIew.setIcon(R.drawable.cat_folder);
            }
            ViewGroup indicator = this.mPageIndicator;
            if (indicator != null) {
                indicator.addView(categoryItemVIew);
            }
        }
        addView(this.mAllApps.getMainAllAppsRecyclerView());
        Set<String> keySet = this.mAllApps.mAllItemMap.keySet();
        HashSet enabledKeys = new HashSet();
        keySet.contains(null);
        keySet.toString();
        for (String key : keySet) {
            // A category is kept unless its saved state flag is false; categories never saved
            // default to shown.
            if (PreferenceStore.getInstance(context).getBoolean("drawer_cate_pref", key + "_state", true)) {
                enabledKeys.add(key);
            }
        }
        this.mAH = new AdapterHolder[enabledKeys.size()];
        LayoutInflater inflater = LayoutInflater.from(getContext());
        enabledKeys.toString();
        keySet.toString();
        final String drawerCateList = DrawerCategoryUtil.getDrawerCateList(context);
        ArrayList orderedKeys = new ArrayList(enabledKeys);
        // Orders keys by their position in the saved category list string; when either key is
        // missing from it the comparison is reversed, so a missing key (index -1) sorts after
        // every listed one, and two missing keys compare equal.
        Collections.sort(orderedKeys, new Comparator() {
            public final int compare(Object firstKey, Object secondKey) {
                String first = (String) firstKey;
                String second = (String) secondKey;
                String cateList = drawerCateList;
                // A null first key sorts first; comparison errors are logged and treated as equal
                // so sorting continues.
                if (first == null) {
                    return -1;
                }
                try {
                    if (TextUtils.equals(first, second)) {
                        return 0;
                    }
                    if (second == null) {
                        return 1;
                    }
                    int firstIndex = cateList.indexOf(first);
                    int secondIndex = cateList.indexOf(second);
                    return (firstIndex < 0 || secondIndex < 0) ? Integer.compare(cateList.indexOf(second), cateList.indexOf(first)) : Integer.compare(firstIndex, secondIndex);
                } catch (Exception e) {
                    e.printStackTrace();
                    return 0;
                }
            }
        });
        orderedKeys.toString();
        Iterator it = orderedKeys.iterator();
        int index = 0;
        while (it.hasNext()) {
            final String categoryKey = (String) it.next();
            // Pages, holders and tabs are created in this single loop so that holder index, child
            // position and tab position stay aligned.
            this.mAH[index] = new AdapterHolder(this, categoryKey);
            AllAppsRecyclerView allAppsRecyclerView = (AllAppsRecyclerView) inflater.inflate(R.layout.all_apps_rv_layout, this, false);
            addView(allAppsRecyclerView);
            final AdapterHolder adapterHolder = this.mAH[index];
            // The holder's list takes the apps stored for this key in the container's category
            // map.
            adapterHolder.appsList.setApps(AllAppsPagedView.getAllApps(adapterHolder.pagedView).mAllItemMap.get(categoryKey));
            AlphabeticalAppsList alphabeticalAppsList = adapterHolder.appsList;
            alphabeticalAppsList.setShouldShowVerticalWithSection(false);
            adapterHolder.recyclerView = allAppsRecyclerView;
            allAppsRecyclerView.setApps(alphabeticalAppsList);
            // The layout manager built by the adapter is attached here, after the recycler view
            // exists.
            adapterHolder.recyclerView.setLayoutManager(adapterHolder.layoutManager);
            int columns = AllAppsPagedView.getLauncher(adapterHolder.pagedView).mDeviceProfile.inv.verticalDrawerColumns;
            // The list and the adapter get the same column count from the device profile so row
            // building and cell layout agree.
            alphabeticalAppsList.setNumAppsPerRow(columns, columns);
            adapterHolder.adapter.setNumAppsPerRow(columns);
            adapterHolder.recyclerView.setAdapter(adapterHolder.adapter);
            adapterHolder.recyclerView.setHasFixedSize(true);
            // Removing the item animator turns off change animations when the list data is
            // updated.
            adapterHolder.recyclerView.setItemAnimator(null);
            FocusedItemDecorator focusedItemDecorator = new FocusedItemDecorator(adapterHolder.recyclerView);
            adapterHolder.recyclerView.addItemDecoration(focusedItemDecorator);
            // Each list gets its own focus decorator, and the adapter reports icon focus changes
            // to it.
            adapterHolder.adapter.setIconFocusListener(focusedItemDecorator.getFocusListener());
            adapterHolder.recyclerView.setSpringAnimationHandler(adapterHolder.pagedView.mSpringAnimationHandler);
            AllAppsRecyclerView holderRecyclerView = adapterHolder.recyclerView;
            if (holderRecyclerView != null) {
                Rect holderPadding = adapterHolder.padding;
                // The holder's stored padding is applied to the fresh recycler view.
                holderRecyclerView.setPadding(holderPadding.left, holderPadding.top, holderPadding.right, holderPadding.bottom);
            }
            index++;
            CategoryItemVIew categoryItem = new CategoryItemVIew(context, labelColor);
            categoryItem.setText(DrawerCategoryUtil.getDrawerCateTitle(context, categoryKey));
            if (PreferenceStore.getInstance(context).getBoolean("drawer_cate_pref", "pref_cate_show_icon", true)) {
                String iconName = PreferenceStore.getInstance(context).getString("drawer_cate_pref", categoryKey + "_icon", "Other");
                HashMap defaultIcons = DrawerCategoryUtil.defaultIcon;
                // The saved icon name (default "Other") is looked up in the default icon table,
                // and any name not found falls back to the folder icon.
                categoryItem.setIcon(defaultIcons.containsKey(iconName) ? ((Integer) defaultIcons.get(iconName)).intValue() : R.drawable.cat_folder);
            }
            ViewGroup indicator = this.mPageIndicator;
            if (indicator != null) {
                indicator.addView(categoryItem);
            }
        }
        if (this.mPageIndicator != null) {
            // A last tab without a divider line opens category settings instead of a page.
            CategoryItemVIew menuItem = new CategoryItemVIew(getContext(), labelColor);
            menuItem.setIcon(R.drawable.ic_cate_menu);
            menuItem.setDrawLine(false);
            this.mPageIndicator.addView(menuItem);
            menuItem.setOnClickListener(new View.OnClickListener() {
                @Override
                public final void onClick(View view) {
                    final AllAppsPagedView allAppsPagedView = AllAppsPagedView.this;
                    if (AllAppsPagedView.getLauncher(allAppsPagedView).getAppsView() != null) {
                        Set allKeys = AllAppsPagedView.getLauncher(allAppsPagedView).getAppsView().mAllItemMap.keySet();
                        final String savedCateList = DrawerCategoryUtil.getDrawerCateList(AllAppsPagedView.getLauncher(allAppsPagedView));
                        ArrayList sortedKeys = new ArrayList(allKeys);
                        // Same ordering as the page sort without the null handling; here every
                        // category is included, not only the enabled ones.
                        Collections.sort(sortedKeys, new Comparator() {
                            public final int compare(Object firstKey, Object secondKey) {
                                String first = (String) firstKey;
                                String second = (String) secondKey;
                                String cateList = savedCateList;
                                int firstIndex = cateList.indexOf(first);
                                int secondIndex = cateList.indexOf(second);
                                return (firstIndex < 0 || secondIndex < 0) ? Integer.compare(cateList.indexOf(second), cateList.indexOf(first)) : Integer.compare(firstIndex, secondIndex);
                            }
                        });
                        // Keys are joined as "key;" pairs, for example "a;b;", and passed to the
                        // settings screen under "extra_cate_keys".
                        StringBuilder sb = new StringBuilder();
                        Iterator keyIterator = sortedKeys.iterator();
                        while (keyIterator.hasNext()) {
                            sb.append((String) keyIterator.next());
                            sb.append(";");
                        }
                        Context viewContext = allAppsPagedView.getContext();
                        String cateKeys = new String(sb);
                        int titleType = DrawerCategorySettingActivity.TYPE_TITLE;
                        Intent intent = new Intent(viewContext, DrawerCategorySettingActivity.class);
                        // Starting from a view context may not be an activity, so the new-task
                        // flag is set; any failure to start the screen is ignored.
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        intent.putExtra("extra_cate_keys", cateKeys);
                        try {
                            viewContext.startActivity(intent);
                        } catch (Exception unused) {
                        }
                    }
                }
            });
        }
    }

    public final void updatePageCountsAndInvalidateData() {
        Launcher launcher = this.mLauncher;
        // Margins and the indicator are adjusted only when the apps view and the indicator exist
        // and this view is visible; the data is still marked ready and invalidated in every case.
        if (launcher.getAppsView() != null && this.mPageIndicator != null && getVisibility() == View.VISIBLE) {
            if (launcher.getAppsView().mAllItemMap.size() == 0 || !DrawerCategoryUtil.isShowDrawerCategory(launcher)) {
                this.mPageIndicator.setVisibility(View.GONE);
                ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) getLayoutParams();
                // With no tabs the bottom margin is 0, or the bottom inset plus the search bar
                // height when the bar is at the bottom.
                layoutParams.bottomMargin = 0;
                if (AllAppsContainerView.searchBarInBottom) {
                    layoutParams.bottomMargin = launcher.mDeviceProfile.getInsets().bottom + ((int) getResources().getDimension(R.dimen.all_apps_search_bar_height));
                }
            } else {
                this.mPageIndicator.setVisibility(View.VISIBLE);
                ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) getLayoutParams();
                ViewGroup.MarginLayoutParams indicatorParams = (ViewGroup.MarginLayoutParams) this.mPageIndicator.getLayoutParams();
                if (AllAppsContainerView.searchBarInBottom) {
                    layoutParams.topMargin = 0;
                    layoutParams.bottomMargin = launcher.mDeviceProfile.getInsets().bottom + ((int) getResources().getDimension(R.dimen.all_apps_search_bar_height));
                } else {
                    // With the search bar at the top, the pages start below the top inset and end
                    // above the tab strip's height plus its bottom margin.
                    layoutParams.topMargin = this.mInsets.top;
                    layoutParams.bottomMargin = indicatorParams.height + indicatorParams.bottomMargin;
                }
            }
        }
        // Marking the data ready before invalidating lets the pages be rebuilt on the next layout
        // pass.
        this.mIsDataReady = true;
        invalidatePageData(false);
    }
}
