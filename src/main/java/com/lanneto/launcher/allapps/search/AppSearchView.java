/*
 * Shows the app drawer's search results. An empty query shows a pager of three tabbed grids:
 * frequently used apps, recently used apps, and apps newly installed or updated. A non-empty query
 * fills a single grid with matching apps, followed by a web-search row. onQueryChanged builds
 * these views and swaps them into the binding's content layout, populateGrid fills a
 * DrawerCellLayout, and onMeasure with applyGridSize sizes every grid to the width and to a shared
 * height. setLauncher installs the long-click handler and wires the search bar's focus and editor
 * actions. List result rows and their action views are reused through two ViewRecycler pools.
 */
package com.lanneto.launcher.allapps.search;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.ColorStateList;
import android.net.Uri;
import android.text.Editable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.lanneto.launcher.AppInfo;
import com.lanneto.launcher.CellLayout;
import com.lanneto.launcher.DrawerItemInfo;
import com.lanneto.launcher.DrawerSearchView;
import com.lanneto.launcher.Launcher;
import com.lanneto.launcher.Utilities;
import com.lanneto.launcher.color.LauncherPrefs;
import com.lanneto.launcher.color.LauncherPrefsHelper;
import com.lanneto.launcher.theme.ThemeColor;
import com.lanneto.launcher.databinding.DrawerSearchLayoutBindingImpl;
import com.lanneto.launcher.touch.ItemLongClickHandler;
import com.lanneto.launcher.touch.ItemLongClickListener;
import com.lanneto.launcher.util.ComponentKey;
import com.lanneto.launcher.util.DisplayHelper;
import com.lanneto.launcher.util.SearchSortComparator;
import com.lanneto.launcher.views.AlphaOptimizedEditText;
import com.lanneto.launcher.views.DrawerCellLayout;
import com.lanneto.launcher.views.PagedViewSimple;
import com.lanneto.launcher.views.RippleScrollView;
import com.lanneto.launcher.views.SlidingTabIndicator;
import com.lanneto.launcher.views.SlidingTabIndicatorScrollView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

import newer.galaxya.launcher.R;

import unnamed.BindingErrors;
import unnamed.RandomFloats;
import unnamed.SearchEditorActionListener;
import unnamed.SearchResultClickListener;

public final class AppSearchView extends DrawerSearchView {
    public static final int UNSET;
    /**
     * Pool of action views detached from earlier result rows; the constructor caps it at 45 and
     * enqueue drops anything beyond that.
     */
    private final ViewRecycler actionViewRecycler;
    /**
     * Grid inside the search-result scroll view. Its parent LinearLayout also holds the list
     * result rows, which sit after the grid at index 1 and up.
     */
    private DrawerCellLayout appGrid;
    /**
     * Cell height shared by every grid, recomputed in newRippleScrollView as the device profile's
     * cell height times 1.3.
     */
    private int cellHeight;
    private ItemLongClickHandler longClickListener;
    /**
     * Pool of whole list result rows (their ListResultViewHolder tags), capped at 15.
     */
    private final ViewRecycler listResultViewRecycler;
    /**
     * The three default-tab grids stay null until the first empty query builds the tab container.
     */
    private DrawerCellLayout mDefaultViewFrequentApps;
    private DrawerCellLayout mDefaultViewNewApps;
    private DrawerCellLayout mDefaultViewRecentApps;
    /**
     * Cap on the items in each default tab: the column count times three, set in
     * newRippleScrollView. With 5 columns each tab shows at most 15 apps.
     */
    private int maxMostUse;
    private final SearchSortComparator mSearchMatchComparator;
    /**
     * True once the tab container has been built for the current colours; applyColors clears it so
     * the next empty query rebuilds the tabs.
     */
    private boolean isInit;
    private View tabContainerView;

    public AppSearchView(Context context, AttributeSet attrs) {
        super(context, attrs);
        actionViewRecycler = new ViewRecycler(45);
        listResultViewRecycler = new ViewRecycler(15);
        new AtomicBoolean(false);
        mSearchMatchComparator = new SearchSortComparator();
    }

    /**
     * Stores the tab's tag as the tab to reopen. onQueryChanged reads it back and matches FREQUENT
     * and RECENT, and any other value picks the third page. The tag must be a String; a null tab
     * or tag stores nothing.
     */
    public static void saveDefaultTab(AppSearchView view, View tab) {
        if (tab != null) {
            SharedPreferences.Editor editor = view.mLauncher.getSharedPrefs().edit();
            Object tag = tab.getTag();
            if (tag != null) {
                editor.putString("appsearch_default_tab", (String) tag).apply();
            }
        }
    }

    /**
     * Fits a grid to the given width. The width loses the side margins of the content scroll
     * view's parent and the grid's own padding, and what is left is split into countX cells after
     * the gaps between them. For example, 1036 px left over, 5 columns and 10 px gaps give (1036 -
     * 40) / 5 = 199 px per cell, since the division is integer. A height of 0 means the grid's own
     * desired height, at least 1. Nothing changes when the parent has no layout params.
     */
    private void applyGridSize(DrawerCellLayout grid, int width, int height) {
        int c;
        if (height == 0) {
            height = Math.max(1, grid.getDesiredHeight());
        }
        ViewGroup.LayoutParams params = searchBinding.contentScrollviewParent.getLayoutParams();
        if (params != null) {
            ViewGroup.MarginLayoutParams marginParams = (ViewGroup.MarginLayoutParams) params;
            c = width - (marginParams.leftMargin + marginParams.rightMargin);
            DrawerCellLayout newGrid = grid;
            int gridAvailableWidth = (c - newGrid.getPaddingLeft()) - newGrid.getPaddingRight();
            int countX = newGrid.getCountX();
            newGrid.setCellDimensions(Math.round((gridAvailableWidth - (newGrid.getCellSizeSpace() * (countX - 1))) / countX), this.cellHeight);
            newGrid.setFixedSize(c, height);
        }
    }

    /**
     * Ordinary keys go through the default dispatch. A delete key pressed while the search bar
     * lacks focus is turned into removing the last query character, so the query can still be
     * edited while focus is in the results.
     */
    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        CellLayout cellLayout;
        if ((event.getAction() == KeyEvent.ACTION_UP || event.getKeyCode() != KeyEvent.KEYCODE_DEL ||
                this.searchBinding.searchbar.isFocused()) && (cellLayout = this.appGrid) != null) {
            // The icon focused before dispatch; it is compared afterwards to see whether the key
            // moved focus inside the grid.
            View defaultFocus = cellLayout.getShortcutsAndWidgets().getFocusedChild();
            boolean dispatchHandle = super.dispatchKeyEvent(event);
            // moving on from an unchanged focus in the grid jumps to the first list result
            if (event.getAction() != 1 && defaultFocus != null) {
                if (this.appGrid != null && defaultFocus == this.appGrid.getShortcutsAndWidgets().getFocusedChild()) {
                    int keyCode = event.getKeyCode();
                    // The jump needs a row with id first_listresult, which onQueryChanged assigns
                    // only when the grid holds icons; without it the default dispatch result
                    // stands.
                    if (keyCode == 20 || keyCode == 22 || keyCode == 93) {
                        View firstListResult = findViewById(R.id.first_listresult);
                        if (firstListResult != null) {
                            defaultFocus.clearFocus();
                            firstListResult.requestFocus();
                            return true;
                        }
                    }
                }
            }
            return dispatchHandle;
        } else {
            DrawerSearchLayoutBindingImpl bind = this.searchBinding;
            CharSequence text = bind.searchbar.getText();
            if (!TextUtils.isEmpty(bind.searchbar.getText())) {
                AlphaOptimizedEditText editText = bind.searchbar;
                // drop the last character of the query
                int max = Math.max(0, text.length() - 1);
                if (max < 0) {
                    BindingErrors.fail(RandomFloats.format(max, "Requested character count ", " is less than zero."));
                    return false;
                }
                // For example, the query "maps" becomes "map". The cursor then moves to the end
                // and the search bar takes focus, so further typing lands in the query.
                editText.setText(text.subSequence(0, Math.min(max, text.length())));
                bind.searchbar.setSelection(editText.getText().length());
                bind.searchbar.requestFocus();
            }
            // The delete is consumed even when the query is already empty.
            return true;
        }
    }

    @Override
    public RippleScrollView createScrollView() {
        // Keeps a reference to the grid inside the new scroll view, so search results and key
        // handling can reach it.
        RippleScrollView rsv = newRippleScrollView();
        this.appGrid = (DrawerCellLayout) rsv.findViewById(R.id.app_list);
        return rsv;
    }

    /**
     * Returns five colours in a fixed order: text, icon, hint, header and icon again. The Black
     * drawer style uses the light-foreground set and every other style the dark-foreground set.
     * Index 0 colours the result row titles and, under Black, the tab text.
     */
    @Override
    public int[] createColors() {
        Context context = this.getContext();
        int resId = R.color.primary_text_material_dark;
        int primaryText = context.getColor(resId);
        int primaryTextLight = context.getColor(R.color.primary_text_material_light);
        String style = LauncherPrefs.getDrawerBgColorStyle(context);
        if (style.equals("Black")) {
            return new int[]{primaryText, context.getColor(R.color.appsearch_lightfg_icon),
                    context.getColor(R.color.appsearch_lightfg_hint), context.getColor(R.color.appsearch_lightfg_header),
                    context.getColor(R.color.appsearch_lightfg_icon)};
        } else {
            return new int[]{primaryTextLight, context.getColor(R.color.appsearch_darkfg_icon),
                    context.getColor(R.color.appsearch_darkfg_hint), context.getColor(R.color.appsearch_darkfg_header),
                    context.getColor(R.color.appsearch_darkfg_icon)};
        }
    }

    @Override
    public void applyColors() {
        // Clearing isInit before the base class re-applies colours makes the next empty query
        // rebuild the tab container with the new colours.
        this.isInit = false;
        super.applyColors();
    }

    @Override
    public void onQueryChanged(String pad, String keyword) {
        // Works on a new list copied from the drawer's apps, so the lookups below scan a fixed
        // snapshot.
        ArrayList apps = new ArrayList(this.mLauncher.getAppsView().getAppsStore().getApps());
        ArrayList resultList = new ArrayList();
        // An empty query shows the tab pager. The pager is built only while isInit is false; the
        // tab lists are refilled on every empty query.
        if (TextUtils.isEmpty(keyword)) {
            if (!this.isInit) {
                int color = 0;
                ColorStateList colorStateList = null;
                // The Black style uses the first createColors colour with a fixed
                // selected/unselected state list. Other styles choose between two colours by
                // contrast against the background.
                if ("Black".equals(LauncherPrefs.getDrawerBgColorStyle(this.mLauncher))) {
                    color = this.createColors()[0];
                    colorStateList = new ColorStateList(new int[][]{new int[]{android.R.attr.state_selected}, new int[0]}, new int[]{-1, -2130706433});
                } else {
                    int bg = this.getBackgroundColor();
                    // pick whichever tab color contrasts more with the background
                    if (LauncherPrefs.contrastRatio(-9079435, bg) >= LauncherPrefs.contrastRatio(-5263441, bg)) {
                        color = -9079435;
                        colorStateList = this.getContext().getColorStateList(R.color.searchbar_drawer_tab_color);
                    } else {
                        color = -5263441;
                        colorStateList = this.getContext().getColorStateList(R.color.searchbar_drawer_tab_color_night);
                    }
                }

                // Inflated without attaching. It is added to the content layout at the end of this
                // branch, and only when it has no parent.
                this.tabContainerView = LayoutInflater.from(this.getContext()).inflate(R.layout.drawer_search_tab_container_defaultview, this.searchBinding.contentLayout, false);
                if (this.tabContainerView != null) {
                    PagedViewSimple pagedView = (PagedViewSimple) this.tabContainerView.findViewById(R.id.pager);
                    SlidingTabIndicatorScrollView scrollView = (SlidingTabIndicatorScrollView) this.tabContainerView.findViewById(R.id.tab_scrollview);
                    SlidingTabIndicator indicator = scrollView.getIndicator();
                    indicator.setPagedView(pagedView);
                    // Page changes go to DrawerColorChangeListener and pager scrolling drives the
                    // indicator, so the indicator follows the visible tab.
                    pagedView.addPageChangeListener(new DrawerColorChangeListener(this));
                    pagedView.setScrollListener(indicator);
                    indicator.resetStyle();
                    int childCount = 0;
                    if (this.tabContainerView != null) {

                        // Each tab label becomes clickable through the indicator and gets the
                        // chosen text colours. The indicator receives that same colour once per
                        // tab.
                        LinearLayout tabs = (LinearLayout) this.tabContainerView.findViewById(android.R.id.tabs);
                        int[] color2 = new int[tabs.getChildCount()];
                        while (childCount < tabs.getChildCount()) {
                            View child = tabs.getChildAt(childCount);
                            if (child != null) {
                                child.setOnClickListener(indicator);
                                ((TextView) child).setTextColor(colorStateList);
                                color2[childCount] = color;
                            }

                            ++childCount;
                        }

                        indicator.setColors(color2);
                    }

                    // Each page is a fresh scroll view whose tag is the key saveDefaultTab stores.
                    // Calling newRippleScrollView also refreshes maxMostUse and cellHeight before
                    // the tab lists below are built.
                    RippleScrollView frequentView = this.newRippleScrollView();
                    frequentView.setTag("FREQUENT");
                    this.mDefaultViewFrequentApps = (DrawerCellLayout) frequentView.findViewById(R.id.app_list);
                    RippleScrollView recentView = this.newRippleScrollView();
                    recentView.setTag("RECENT");
                    this.mDefaultViewRecentApps = (DrawerCellLayout) recentView.findViewById(R.id.app_list);
                    RippleScrollView newView = this.newRippleScrollView();
                    newView.setTag("NEW_UPDATED");
                    this.mDefaultViewNewApps = (DrawerCellLayout) newView.findViewById(R.id.app_list);
                    // Pages are added as FREQUENT, RECENT, NEW_UPDATED, which matches the page
                    // indices 0, 1 and 2 used below.
                    pagedView.addView(frequentView);
                    pagedView.addView(recentView);
                    pagedView.addView(newView);
                    // Reopens the saved tab, defaulting to NEW_UPDATED; any unrecognised value
                    // also lands on page 2.
                    String saveTab = this.mLauncher.getSharedPrefs().getString("appsearch_default_tab", "NEW_UPDATED");
                    if (saveTab != null) {
                        if (TextUtils.equals(saveTab, "FREQUENT")) {
                            pagedView.setCurrentPage(0);
                            indicator.scrollChange(0.0F, 0);
                            this.isInit = true;
                        } else if (TextUtils.equals(saveTab, "RECENT")) {
                            pagedView.setCurrentPage(1);
                            indicator.scrollChange(0.0F, 1);
                            this.isInit = true;
                        } else {
                            pagedView.setCurrentPage(2);
                            indicator.scrollChange(0.0F, 2);
                            this.isInit = true;
                        }
                    }

                }
            }

            // Walks the most-used keys in order, skips hidden packages, and keeps each key that
            // matches an app in the copied list; keys with no match are dropped. The scan stops
            // once maxMostUse apps are collected.
            DrawerCellLayout frequentGrid = this.mDefaultViewFrequentApps;
            if (frequentGrid != null) {
                ArrayList appsSortable = new ArrayList();
                String packageNameHide = LauncherPrefsHelper.getHideAppsPkg(this.mLauncher);
                Iterator mostUseAppIterator = this.mLauncher.getPredictHelper().getMostUseApps().iterator();

                while (mostUseAppIterator.hasNext()) {
                    ComponentKey key = (ComponentKey) mostUseAppIterator.next();
                    if (!LauncherPrefsHelper.isHiddenPackage(packageNameHide, key.componentName.getPackageName())) {
                        Iterator appIterator = apps.iterator();

                        AppInfo app;
                        // Linear search of the app list for the key; app stays null when no entry
                        // matches.
                        do {
                            if (!appIterator.hasNext()) {
                                app = null;
                                break;
                            }

                            app = (AppInfo) appIterator.next();
                        } while (!key.equals(app.toComponentKey()));

                        if (app != null) {
                            appsSortable.add(app);
                        }
                    }

                    // Checked after every key, hidden or not. With a cap of 15, the scan ends
                    // right after the fifteenth app is added.
                    if (appsSortable.size() >= this.maxMostUse) {
                        break;
                    }
                }

                this.populateGrid(frequentGrid, appsSortable);
            }
            // Same collection as the frequent tab, but drawn from the recent-use keys in their
            // order.
            DrawerCellLayout recentGrid = this.mDefaultViewRecentApps;
            if (recentGrid != null) {
                ArrayList appsSortable = new ArrayList();
                String packageNameHide = LauncherPrefsHelper.getHideAppsPkg(this.mLauncher);
                Iterator recentUseAppIterator = this.mLauncher.getPredictHelper().getRecentUseApps().iterator();
                while (recentUseAppIterator.hasNext()) {
                    ComponentKey key = (ComponentKey) recentUseAppIterator.next();
                    if (!LauncherPrefsHelper.isHiddenPackage(packageNameHide, key.componentName.getPackageName())) {
                        Iterator appIterator = apps.iterator();

                        AppInfo app;
                        do {
                            if (!appIterator.hasNext()) {
                                app = null;
                                break;
                            }

                            app = (AppInfo) appIterator.next();
                        } while (!key.equals(app.toComponentKey()));

                        if (app != null) {
                            appsSortable.add(app);
                        }
                    }

                    if (appsSortable.size() >= this.maxMostUse) {
                        break;
                    }
                }

                this.populateGrid(recentGrid, appsSortable);
            }

            DrawerCellLayout newGrid = this.mDefaultViewNewApps;
            if (newGrid != null) {
                HashMap predictApps = this.mLauncher.getPredictHelper().getItemsHashMap();
                // 604800000 ms is seven days and 86400000 ms is one day. currentTime sits 300000
                // ms (five minutes) ahead of now, so timestamps slightly in the future still
                // count, while later ones exclude the app.
                long oneWeekAgo = System.currentTimeMillis() - 604800000L;
                long oneDayAgo = System.currentTimeMillis() - 86400000L;
                long currentTime = System.currentTimeMillis() + 300000L;
                // Publishes the week cut-off in the shared static Utilities.LAST_WEEK_TIME.
                Utilities.LAST_WEEK_TIME = oneWeekAgo;
                ArrayList appsSortable = new ArrayList();
                List unsortable = appsSortable;
                Iterator appIterator = apps.iterator();
                int ret;
                // The outer loop runs once; it ends with the break after the grid is populated.
                while (true) {
                    while (appIterator.hasNext()) {
                        AppInfo app = (AppInfo) appIterator.next();
                        long firstInstall = app.firstInstallTime;
                        long lastUpdate = app.lastUpdateTime;
                        // installed in the last week or updated in the last day
                        int condition = firstInstall <= currentTime && lastUpdate <= currentTime ? (firstInstall > oneWeekAgo || lastUpdate > oneDayAgo ? 1 : 0) : 0;
                        if (condition != 0) {
                            ComponentKey key = new ComponentKey(app.componentName, app.user);
                            // An app is skipped when the prediction helper's map records a time
                            // for it later than its last update.
                            if (predictApps.containsKey(key)) {
                                Long time = (Long) predictApps.get(key);
                                if (time != null && time > lastUpdate) {
                                    continue;
                                }
                            }
                            unsortable.add(app);
                        }
                    }
                    // Sorted with DrawerItemInfo.comparable (unsortable is the same list as
                    // appsSortable), then cut to the first maxMostUse entries. With 20 new apps
                    // and a cap of 15, the first 15 are shown.
                    Collections.sort(unsortable, DrawerItemInfo.comparable);
                    ret = appsSortable.size();
                    List displayData = appsSortable;
                    if (ret > this.maxMostUse) {
                        int end = this.maxMostUse;
                        displayData = appsSortable.subList(0, Math.min(end, ret));
                    }
                    this.populateGrid(newGrid, displayData);
                    break;
                }
            }

            // Swaps the tab container in for whatever the content layout showed; this is skipped
            // when it is already attached.
            if (this.tabContainerView != null && this.tabContainerView.getParent() == null) {
                this.searchBinding.contentLayout.removeAllViews();
                this.searchBinding.contentLayout.addView(this.tabContainerView);
            }
            return;
        } else {
            // A non-empty query swaps the result scroll view back into the content layout.
            if (this.rippleScrollView.getParent() == null) {
                this.searchBinding.contentLayout.removeAllViews();
                this.searchBinding.contentLayout.addView(this.rippleScrollView);
            }

            HashMap appRankingMap = new HashMap();
            Iterator appIterator = apps.iterator();
            DefaultAppSearchAlgorithm.StringMatcher stringMatcher = new DefaultAppSearchAlgorithm.StringMatcher();
            while (appIterator.hasNext()) {
                AppInfo app = (AppInfo) appIterator.next();
                // An app is kept when either matcher accepts it. Until the sort below, resultList
                // follows the app list's order.
                if (DefaultAppSearchAlgorithm.matches(app, keyword, stringMatcher) || DefaultAppSearchAlgorithm.matches2(app, keyword)) {
                    resultList.add(app);
                }
            }

            // The comparator holds the ranking map only for this sort and is cleared afterwards.
            SearchSortComparator comparator = this.mSearchMatchComparator;
            comparator.setMap(appRankingMap);
            Collections.sort(resultList, comparator);
            comparator.setMap(null);
            int sc = this.mLauncher.mDeviceProfile.allAppsNumCols;
            DrawerCellLayout grid;

            if (this.appGrid != null) {
                this.populateGrid(this.appGrid, resultList);
                grid = this.appGrid;
                // With no icons added, the grid becomes invisible rather than gone, so it keeps
                // its place ahead of the list rows.
                grid.setVisibility(grid.getShortcutsAndWidgets().getChildCount() > 0 ? 0 : 4);
            }

            // recycle the list result rows shown below the grid
            if (this.appGrid != null) {
                ViewParent parent = this.appGrid.getParent();
                if (parent != null) {

                    ViewGroup parentViewGroup = (ViewGroup) parent;
                    ViewGroup container;
                    // Repeatedly removes the child at index 1. This leaves the grid at index 0 and
                    // clears every earlier list row. A row tagged with a ListResultViewHolder has
                    // its listeners and icon cleared, and its action views are detached from both
                    // the main row and the grid layout and pooled, before the row itself is
                    // pooled. Rows beyond a pool's capacity are discarded.
                    for (; parentViewGroup.getChildCount() > 1; parentViewGroup.removeView(container)) {
                        View child = parentViewGroup.getChildAt(1);
                        container = null;
                        if (child != null) {
                            View anyView = child;
                            container = (ViewGroup) anyView;
                            Object tag = container.getTag();
                            if (tag instanceof ListResultViewHolder) {
                                ListResultViewHolder holder = (ListResultViewHolder) tag;
                                holder.getContainer().setOnClickListener((OnClickListener) null);
                                holder.getIcon().setImageDrawable(null);
                                int end = holder.getActionViews().size();

                                for (int i = 0; i < end; i++) {
                                    ((ListResultActionViewHolder) holder.getActionViews().get(i)).getContainer().setOnClickListener((OnClickListener) null);
                                    this.actionViewRecycler.enqueue(holder.getActionViews().get(i));
                                    holder.getMainRow().removeView(((ListResultActionViewHolder) holder.getActionViews().get(i)).getContainer());
                                    holder.getGridLayout().removeView(((ListResultActionViewHolder) holder.getActionViews().get(i)).getContainer());
                                }

                                holder.getActionViews().clear();
                                this.listResultViewRecycler.enqueue(tag);
                            }
                        }
                    }

                }
            }

            // Builds the single web-search row. A pooled row is reused when available; otherwise a
            // new one is inflated with the current colours.
            ViewParent listParent = this.appGrid.getParent();
            ArrayList listResult = new ArrayList();
            if (listParent != null) {
                ViewGroup listResultContainer = (ViewGroup) listParent;
                ListResultViewHolder holder = (ListResultViewHolder) this.listResultViewRecycler.get();
                if (holder == null) {
                    View itemView = LayoutInflater.from(this.getContext()).inflate(R.layout.app_search_list_item_layout, listResultContainer, false);
                    if (itemView != null) {
                        holder = new ListResultViewHolder((LinearLayout) itemView, this.mColors);
                    }
                }

                // The title and the row's click listener use pad, the first onQueryChanged
                // argument, rather than keyword.
                holder.getTitle().setText(this.getContext().getString(R.string.search_for_xxx, pad));
                holder.getIcon().setImageDrawable(this.getContext().getDrawable(R.drawable.ic_qsb_m_color_google));
                holder.getContainer().setOnClickListener(new SearchResultClickListener(0, this, pad));
                ListResultViewHolder listResultViewHolder = holder;
                // Adds one app-store action to the row, again preferring a pooled action view.
                ListResultActionViewHolder actionHolder = (ListResultActionViewHolder) this.actionViewRecycler.get();
                if (actionHolder == null) {
                    View actionView = LayoutInflater.from(this.getContext()).inflate(R.layout.app_search_action_item_layout, listResultViewHolder.getContainer(), false);
                    if (actionView != null) {
                        actionHolder = new ListResultActionViewHolder((ViewGroup) actionView);
                    }
                }

                android.content.Context context = this.getContext();
                // Clears any tint a recycled action view may carry before the store icon is set.
                actionHolder.getIcon().setImageTintList((ColorStateList) null);
                actionHolder.getIcon().setImageDrawable(context.getDrawable(R.drawable.ic_google_play));
                // Both sides of the action view come from DisplayHelper.spFromDp(48).
                ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(DisplayHelper.get().spFromDp(48), DisplayHelper.get().spFromDp(48));
                actionHolder.getContainer().setContentDescription("Play Store");
                actionHolder.getContainer().setOnClickListener(new OnClickListener() {
                    @Override
                    public final void onClick(View v) {
                        // search the store for the query, or just open the store when it is empty
                        Editable text = searchBinding.searchbar.getText();
                        Intent intent = new Intent("android.intent.action.MAIN").addCategory("android.intent.category.APP_MARKET");
                        if (!TextUtils.isEmpty(text)) {
                            intent = new Intent("android.intent.action.VIEW", Uri.parse("market://search?c=apps&q=" + Uri.encode(text.toString())));
                        }
                        // NEW_TASK with CLEAR_TASK starts the store in a fresh task, clearing any
                        // existing task for it.
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                        try {
                            mLauncher.startActivity(intent);
                        } catch (ActivityNotFoundException e) {
                            Toast.makeText(mLauncher, R.string.activity_not_found, Toast.LENGTH_SHORT).show();
                        }
                    }
                });
                // Recorded in the holder so the recycling loop can detach and pool it on the next
                // query.
                listResultViewHolder.getActionViews().add(actionHolder);

                listResultViewHolder.getMainRow().addView(actionHolder.getContainer(), layoutParams);
                listResult.add(listResultViewHolder);

                // Chooses the focus id of the first row. requestFocusViewId stays set only when
                // the grid has no icons, and first_int marks the first row. That row gets
                // R.id.first when the grid is empty, so the search bar's focus-down target set in
                // setLauncher lands on it. Otherwise it gets R.id.first_listresult, which
                // dispatchKeyEvent uses to move focus out of the grid. Any later row gets id 0.
                Integer requestFocusViewId = 1;

                if (this.appGrid != null) {
                    ViewParent parent = this.appGrid.getParent();
                    if (parent != null) {
                        ViewGroup viewGroup = (ViewGroup) parent;

                        if (this.appGrid.getShortcutsAndWidgets().getChildCount() != 0) {
                            requestFocusViewId = null;
                        }

                        Iterator viewIterator = listResult.iterator();
                        Integer first_int = 1;
                        while (viewIterator.hasNext()) {
                            ListResultViewHolder viewHolder = (ListResultViewHolder) viewIterator.next();
                            if (requestFocusViewId == null && first_int == null) {
                                viewHolder.getMainRow().setId(0);
                            }
                            else {
                                viewHolder.getMainRow().setId(requestFocusViewId != null ? R.id.first : R.id.first_listresult);
                                requestFocusViewId = null;
                                first_int = null;
                            }
                            // Rows are appended after the grid, at index 1 onward, which is where
                            // the recycling loop looks for them.
                            viewGroup.addView(viewHolder.getContainer());
                        }
                    }
                }
            }
        }
    }

    /**
     * Builds a focusable RippleScrollView holding a vertical LinearLayout, with a new
     * DrawerCellLayout (id app_list, padding from spFromDp(8)) as its first child. It also
     * recomputes maxMostUse and cellHeight from the device profile. For example, 5 columns and 100
     * px cells give a cap of 15 and a cell height of 130 px. Every grid built here shares those
     * values.
     */
    private final RippleScrollView newRippleScrollView() {
        DrawerCellLayout gridLayout = new DrawerCellLayout(mLauncher.getAppsView());
        gridLayout.setId(R.id.app_list);
        int padding = DisplayHelper.get().spFromDp(8);
        gridLayout.setPadding(padding, padding, padding, padding);
        maxMostUse = mLauncher.mDeviceProfile.allAppsNumCols * 3;
        cellHeight = Math.round(mLauncher.mDeviceProfile.cellHeightPx * 1.3F);
        gridLayout.setCellDimensions(mLauncher.mDeviceProfile.cellWidthPx, cellHeight);
        // Matches the parent's width and wraps the content's height.
        gridLayout.setLayoutParams(new LinearLayout.LayoutParams(-1, -2));
        RippleScrollView scrollView = new RippleScrollView(getContext());
        scrollView.setFocusable(true);
        LinearLayout linearLayout = new LinearLayout(scrollView.getContext());
        linearLayout.setOrientation(LinearLayout.VERTICAL);
        linearLayout.addView(gridLayout);
        scrollView.addView(linearLayout);
        return scrollView;
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
    }

    /**
     * Before the base measurement, sizes the search grid to its own desired height. All three tab
     * grids and the pager get the height of the tallest tab, so swiping between tabs never changes
     * the pager's height. For example, desired heights of 390, 260 and 520 make every tab grid and
     * the pager 520 px tall. The width is the measured width minus the binding's linearlayout
     * padding.
     */
    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int listMaxHeight = 0;
        int measureWidth = MeasureSpec.getSize(widthMeasureSpec) - this.searchBinding.linearlayout.getPaddingLeft() - this.searchBinding.linearlayout.getPaddingRight();

        if (this.appGrid != null) {
            this.applyGridSize(appGrid, measureWidth, 0);
        }

        int tmpHeight = 0;
        int freHeight = 0;
        int mostHeight = 0;
        int newHeight = 0;
        if (mDefaultViewFrequentApps != null) {
            freHeight = mDefaultViewFrequentApps.getDesiredHeight();
        }

        if (mDefaultViewRecentApps != null) {
            mostHeight = mDefaultViewRecentApps.getDesiredHeight();
        }

        if (mDefaultViewNewApps != null) {
            newHeight = this.mDefaultViewNewApps.getDesiredHeight();
        }

        tmpHeight = Math.max(freHeight, mostHeight);
        listMaxHeight = Math.max(tmpHeight, newHeight);

        if (mDefaultViewFrequentApps != null) {
            applyGridSize(mDefaultViewFrequentApps, measureWidth, listMaxHeight);
        }
        if (mDefaultViewRecentApps != null) {
            applyGridSize(mDefaultViewRecentApps, measureWidth, listMaxHeight);
        }
        if (mDefaultViewNewApps != null) {
            applyGridSize(mDefaultViewNewApps, measureWidth, listMaxHeight);
        }
        if (this.tabContainerView != null) {
            PagedViewSimple pagedView = (PagedViewSimple) this.tabContainerView.findViewById(R.id.pager);
            ViewGroup.LayoutParams pagedLayoutParams = pagedView.getLayoutParams();
            pagedLayoutParams.height = listMaxHeight;
            pagedView.setLayoutParams(pagedLayoutParams);
        }

        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        return;
    }

    /**
     * Sizes the grid to the column count and ceil(size / columns) rows, with at least 3, then
     * replaces all icons with the given apps in order. For example, 7 apps in 5 columns need 2
     * rows, raised to 3, while 17 apps need 4. An empty list leaves an empty 3-row grid. The first
     * icon gets R.id.first, but only when a long-click handler is set.
     */
    private void populateGrid(DrawerCellLayout layout, List<AppInfo> results) {
        int size = results.size();
        int numCols = mLauncher.mDeviceProfile.allAppsNumCols;
        float apps = (float) size / (float) numCols;
        int numRows = (int) apps;
        if (apps - (float) numRows > 0.0F) {
            numRows += 1;
        }

        // the grid always has at least three rows
        if (3 > numRows) {
            layout.setGridSize(numCols, 3);
        } else {
            layout.setGridSize(numCols, numRows);
        }

        layout.removeAllViews();
        View addedView;
        boolean first = true;
        for (AppInfo app : results) {
            addedView = layout.addAppIcon(app);
            ItemLongClickHandler longClickListener;
            longClickListener = this.longClickListener;
            if (longClickListener != null) {

                addedView.setOnLongClickListener(longClickListener);
                if (first) {
                    addedView.setId(R.id.first);
                    first = false;
                }
            }
        }
    }

    @Override
    public void setLauncher(Launcher launcher) {
        // The long-click handler is assigned here. populateGrid attaches it, and marks the first
        // icon with R.id.first, only when it is non-null.
        this.longClickListener = ItemLongClickListener.INSTANCE_ALL_APPS;
        super.setLauncher(launcher);
        DrawerSearchLayoutBindingImpl bind = searchBinding;
        bind.searchbar.setOnEditorActionListener(new SearchEditorActionListener(this));
        // Down-navigation from the search bar goes to the view with id R.id.first: the first grid
        // icon, or the first list row when the grid is empty.
        bind.searchbar.setNextFocusDownId(R.id.first);
    }

    static {
        UNSET = 0;
    }
}
