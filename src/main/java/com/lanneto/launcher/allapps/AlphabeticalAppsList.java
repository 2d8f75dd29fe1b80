/*
 * Builds the flat list of adapter items behind the app drawer, plus the fast-scroller sections and
 * the label string for the ruler view. onAppsUpdated runs when the AllAppsStore reports a change,
 * or when apps, pinned or new-install components or the column count are set; it reloads mApps,
 * orders it by section and then calls updateAdapterItems, while setOrderedFilter calls
 * updateAdapterItems alone. A rebuild appends optional set-up rows, pinned, predicted and selected
 * sections, drawer folders, the apps themselves and a tail for category or search lists. It then
 * assigns grid rows and touch fractions and notifies the adapter. The constructor used decides
 * whether the list serves the normal drawer, a category view or a selection search.
 */
package com.lanneto.launcher.allapps;

import android.content.Context;
import android.content.Intent;
import android.preference.PreferenceManager;
import android.text.TextUtils;

import com.lanneto.launcher.AppInfo;
import com.lanneto.launcher.FolderInfo;
import com.lanneto.launcher.Launcher;
import com.lanneto.launcher.LauncherApplication;
import com.lanneto.launcher.SuggestAppInfo;
import com.lanneto.launcher.Utilities;
import com.lanneto.launcher.color.LauncherPrefsHelper;
import com.lanneto.launcher.compat.AlphabeticIndexCompat;
import com.lanneto.launcher.setting.SettingsActivity;
import com.lanneto.launcher.util.ComponentKey;
import com.lanneto.launcher.util.ComponentKeyMapper;
import com.lanneto.launcher.util.LabelComparator;
import com.lanneto.launcher.views.RulerView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.TreeMap;

import newer.galaxya.launcher.R;

import unnamed.AdapterSection;
import unnamed.BaseRenderer;
import unnamed.ErrorReporter;

public final class AlphabeticalAppsList implements AllAppsStore$OnUpdateListener {
    private AllAppsGridAdapter mAdapter;
    private AllAppsStore mAllAppsStore;
    /**
     * The flat row list the adapter reads. After a rebuild, every item's position equals its index
     * in this list.
     */
    private final ArrayList<AlphabeticalAppsList$AdapterItem> mAdapterItems = new ArrayList();
    /**
     * Apps in display order. onAppsUpdated fills it, and updateAdapterItems may remove
     * drawer-folder apps from it and may temporarily remove selected apps.
     */
    private final ArrayList<AppInfo> mApps = new ArrayList();
    /**
     * Section name per title, so the indexer runs only once for each distinct title.
     */
    private final HashMap<CharSequence, String> mCachedSectionNames = new HashMap();
    /**
     * Apps keyed by component. It resolves pinned, predicted and new-install components, and
     * search keys when no store is attached; category lists also take their apps from it.
     */
    private final HashMap<ComponentKey, AppInfo> mComponentToAppMap = new HashMap<>();
    private final boolean mIsCategory;
    public final boolean mIsSelectSearch;
    private final ArrayList<AppInfo> mDiscoveredApps = new ArrayList();
    private final ArrayList<AlphabeticalAppsList$FastScrollSectionInfo> mFastScrollerSections = new ArrayList();
    /**
     * Apps that received an app item in the last rebuild, including pinned, predicted and selected
     * ones. Its size feeds getNumFilteredApps and hasNoFilteredResults.
     */
    private final ArrayList<AppInfo> mFilteredApps = new ArrayList();
    private final ArrayList<FolderInfo> mFolderInfos = new ArrayList();
    private AlphabeticIndexCompat mIndexer;
    private final Launcher mLauncher;
    private final ArrayList<ComponentKeyMapper<AppInfo>> mNewInstallAppsComponents = new ArrayList<>();
    private final ArrayList<AppInfo> mNewInstallApps = new ArrayList();
    /**
     * Number of grid rows that app items occupy, computed at the end of a rebuild. It keeps its
     * previous value while mNumAppsPerRow is 0.
     */
    private int mNumAppRowsInAdapter;
    private int mNumAppsPerRow;
    private int mNumPredictedAppsPerRow;
    private final AppInfoComparator mAppNameComparator;
    private final ArrayList<ComponentKeyMapper<AppInfo>> mPredictedAppComponents = new ArrayList();
    private final ArrayList<AppInfo> mPredictedApps = new ArrayList();
    private final ArrayList<ComponentKeyMapper<AppInfo>> mPinAppsComponents = new ArrayList();
    private final ArrayList<AppInfo> mPinApps = new ArrayList();
    private final ArrayList<AdapterSection> mSections = new ArrayList<>();
    /**
     * Ordered search result keys. Null means no filter is active, which is what hasFilter checks.
     */
    private ArrayList<ComponentKey> mSearchResults;
    private final ArrayList<AppInfo> mSelectedInfos = new ArrayList<>();
    private boolean shouldShowVerticalWithSection = Utilities.IS_ANIME_LAUNCHER;

    /**
     * Normal drawer list: delegates to the boolean constructor with false, then attaches the store
     * and registers for its updates.
     */
    public AlphabeticalAppsList(Context context, AllAppsStore appsStore) {
        this(context, false);
        this.mAllAppsStore = appsStore;
        this.mAllAppsStore.addUpdateListener(this);
    }

    public AlphabeticalAppsList(Context context, AllAppsStore appsStore, int type) {
        this.mLauncher = Launcher.getLauncher(context);
        this.mAppNameComparator = new AppInfoComparator(context);
        this.mIsCategory = false;
        this.mIsSelectSearch = true;
        this.mAllAppsStore = appsStore;
        this.mAllAppsStore.addUpdateListener(this);
    }

    /**
     * With isCategory true this builds a category list. No store is attached here, so apps arrive
     * through setApps or addOrUpdateApps.
     */
    public AlphabeticalAppsList(Context context, boolean isCategory) {
        this.mLauncher = Launcher.getLauncher(context);
        this.mAppNameComparator = new AppInfoComparator(context);
        this.mIsCategory = isCategory;
        this.mIsSelectSearch = false;
    }

    /**
     * Rebuilds every derived list from mApps, the component lists, the selection and the filter.
     * position counts the items added so far, and appIndex counts only app and folder items.
     */
    private void updateAdapterItems() {
        this.mFilteredApps.clear();
        this.mFastScrollerSections.clear();
        this.mAdapterItems.clear();
        this.mSections.clear();
        int position = 0;
        int appIndex = 0;
        AlphabeticalAppsList$FastScrollSectionInfo scrollerSection = null;
        AdapterSection adapterSection = null;
        // The set-up rows and the removal of drawer-folder apps only apply when no search filter
        // is set.
        if (!hasFilter()) {
            // Rows offering to make this launcher the default home app
            if (isNormalState() && PreferenceManager.getDefaultSharedPreferences(this.mLauncher).getBoolean("pref_all_apps_show_set_default_desktop", true) && !SettingsActivity.isDefaultLauncher(this.mLauncher)) {
                // These two rows take positions 0 and 1, so later items start at 2. The first row
                // becomes the target of an unlabelled fast-scroll section.
                String empty = "";
                scrollerSection = new AlphabeticalAppsList$FastScrollSectionInfo(empty);
                this.mFastScrollerSections.add(scrollerSection);
                AlphabeticalAppsList$AdapterItem firstRowHeader = new AlphabeticalAppsList$AdapterItem();
                firstRowHeader.viewType = 2048;
                firstRowHeader.position = 0;
                firstRowHeader.sectionName = empty;
                this.mAdapterItems.add(firstRowHeader);
                scrollerSection.fastScrollToItem = firstRowHeader;
                AlphabeticalAppsList$AdapterItem emptyItem = new AlphabeticalAppsList$AdapterItem();
                emptyItem.viewType = 4096;
                emptyItem.position = 1;
                emptyItem.sectionName = "";
                this.mAdapterItems.add(emptyItem);
                position = 2;
            }
            if (this.mAllAppsStore != null && isNormalState()) {
                // Removes the apps returned by getDrawerFolderFilterApp from mApps until the next
                // onAppsUpdated reloads it. Drawer folders get their own items further down.
                this.mApps.removeAll(this.mAllAppsStore.getDrawerFolderFilterApp());
            }
        }
        this.mPredictedApps.clear();
        this.mNewInstallApps.clear();
        this.mPinApps.clear();
        // Pinned, new-install and predicted sections appear only in the normal, unfiltered drawer
        // with the recent-apps preference on, which defaults to true.
        if (isNormalState() && !hasFilter() && LauncherPrefsHelper.getBooleanCustomDefault(this.mLauncher, "pref_enable_recent_apps_section", true)) {
            if (BaseRenderer.isNotEmpty(this.mPinAppsComponents)) {
                for (int i = 0; i < this.mPinAppsComponents.size(); i++) {
                    // Components that no longer map to a known app resolve to null and are
                    // skipped.
                    AppInfo info = (AppInfo) ((ComponentKeyMapper) this.mPinAppsComponents.get(i)).getItem(this.mComponentToAppMap);
                    if (info != null) {
                        this.mPinApps.add(info);
                    }
                }
                if (BaseRenderer.isNotEmpty(this.mPinApps)) {
                    // Each section pairs a fast-scroller entry, labelled "3" here, with an
                    // AdapterSection that counts its items and records the first one.
                    scrollerSection = new AlphabeticalAppsList$FastScrollSectionInfo("3");
                    this.mFastScrollerSections.add(scrollerSection);
                    adapterSection = new AdapterSection(7, (byte) 0);
                    AlphabeticalAppsList$AdapterItem sectionHeader = new AlphabeticalAppsList$AdapterItem();
                    sectionHeader.viewType = 1024;
                    sectionHeader.position = position;
                    sectionHeader.sectionInfo = adapterSection;
                    this.mSections.add(adapterSection);
                    this.mAdapterItems.add(sectionHeader);
                    position++;
                    Iterator it = this.mPinApps.iterator();
                    while (it.hasNext()) {
                        AppInfo info = (AppInfo) it.next();
                        // sectionItemCount is read before it is incremented, so the items get
                        // section indexes 0, 1, 2 and so on.
                        AlphabeticalAppsList$AdapterItem appItem = AlphabeticalAppsList$AdapterItem.asApp(position, "3", info, appIndex, adapterSection, adapterSection.sectionItemCount);
                        position++;
                        appIndex++;
                        adapterSection.sectionItemCount++;
                        // Overrides the type 2 that asApp set.
                        appItem.viewType = 65536;
                        if (scrollerSection.fastScrollToItem == null) {
                            scrollerSection.fastScrollToItem = appItem;
                        }
                        if (adapterSection.firstItem == null) {
                            adapterSection.firstItem = appItem;
                        }
                        this.mAdapterItems.add(appItem);
                        this.mFilteredApps.add(info);
                    }
                    // A divider item closes the section and takes one position.
                    AlphabeticalAppsList$AdapterItem divider = new AlphabeticalAppsList$AdapterItem();
                    divider.viewType = 64;
                    divider.position = position;
                    this.mAdapterItems.add(divider);
                    position++;
                }
            }
            if (BaseRenderer.isNotEmpty(this.mNewInstallAppsComponents)) {
                // Apps installed or updated within the last three days
                long threeDaysAgo = System.currentTimeMillis() - 259200000L;
                for (int i = 0; i < this.mNewInstallAppsComponents.size(); i++) {
                    AppInfo newApp = (AppInfo) ((ComponentKeyMapper) this.mNewInstallAppsComponents.get(i)).getItem(this.mComponentToAppMap);
                    if (newApp != null) {
                        long installed = newApp.firstInstallTime;
                        long updated = newApp.lastUpdateTime;
                        // Only the last update time is compared with the cutoff. For example, an
                        // app updated a day ago qualifies even if it was installed long before.
                        if (updated > threeDaysAgo) {
                            // Copies the app into a SuggestAppInfo tagged with infoType 101, or
                            // with 102 when its update time is later than its install time.
                            SuggestAppInfo itemInfo = new SuggestAppInfo(newApp);
                            itemInfo.isDisabled = 0;
                            itemInfo.firstInstallTime = -1;
                            itemInfo.gestureTag = -1;
                            itemInfo.componentName = newApp.componentName;
                            itemInfo.title = Utilities.trim(newApp.title);
                            itemInfo.intent = new Intent(newApp.intent);
                            itemInfo.isDisabled = newApp.isDisabled;
                            itemInfo.isSystemApp = newApp.isSystemApp;
                            itemInfo.firstInstallTime = installed;
                            itemInfo.lastUpdateTime = updated;
                            itemInfo.infoType = 101;
                            if (updated > installed && updated > threeDaysAgo) {
                                itemInfo.infoType = 102;
                            }
                            this.mNewInstallApps.add(itemInfo);
                        }
                    }
                }
            }
            // New-install apps are shown only through this block, so they appear only when the
            // predicted component list is non-empty.
            if (BaseRenderer.isNotEmpty(this.mPredictedAppComponents)) {
                boolean isHorizontal = AllAppsContainerView.mIsHorizontalDrawer;
                // A horizontal drawer sizes the section from the portrait column preference; a
                // vertical one uses the predicted per-row count passed to setNumAppsPerRow.
                int portraitCol = LauncherPrefsHelper.getPrefDrawerPortraitCol(this.mLauncher);
                if (!isHorizontal) {
                    portraitCol = this.mNumPredictedAppsPerRow;
                }
                // The section holds at most two rows. For example, 5 columns give a limit of 10,
                // filled first from new-install apps and then from predicted apps in order.
                int minAppsToBeShown = portraitCol * 2;
                // Clamping to the list size keeps subList in range when there are fewer
                // new-install apps than the limit. A limit of 0 leaves the section empty.
                this.mPredictedApps.addAll(this.mNewInstallApps.subList(0, Math.max(0, Math.min(this.mNewInstallApps.size(), minAppsToBeShown))));
                Iterator predictedKeyIterator = this.mPredictedAppComponents.iterator();
                while (true) {
                    if (!predictedKeyIterator.hasNext()) {
                        break;
                    }
                    AppInfo info = (AppInfo) ((ComponentKeyMapper) predictedKeyIterator.next()).getItem(this.mComponentToAppMap);
                    if (info != null && this.mPredictedApps.size() < minAppsToBeShown) {
                        this.mPredictedApps.add(info);
                    }
                    // Stops as soon as the limit is reached, so the remaining keys are not
                    // resolved.
                    if (this.mPredictedApps.size() == minAppsToBeShown) {
                        break;
                    }
                }
                if (!this.mPredictedApps.isEmpty()) {
                    scrollerSection = new AlphabeticalAppsList$FastScrollSectionInfo("1");
                    this.mFastScrollerSections.add(scrollerSection);
                    adapterSection = new AdapterSection(7, (byte) 0);
                    AlphabeticalAppsList$AdapterItem sectionHeader = new AlphabeticalAppsList$AdapterItem();
                    sectionHeader.viewType = 1024;
                    sectionHeader.position = position;
                    sectionHeader.sectionInfo = adapterSection;
                    this.mSections.add(adapterSection);
                    this.mAdapterItems.add(sectionHeader);
                    position++;
                    Iterator predictedAppIterator = this.mPredictedApps.iterator();
                    while (predictedAppIterator.hasNext()) {
                        AppInfo info = (AppInfo) predictedAppIterator.next();
                        AlphabeticalAppsList$AdapterItem appItem = AlphabeticalAppsList$AdapterItem.asApp(position, "1", info, appIndex, adapterSection, adapterSection.sectionItemCount);
                        position++;
                        appIndex++;
                        adapterSection.sectionItemCount++;
                        appItem.viewType = 4;
                        if (scrollerSection.fastScrollToItem == null) {
                            scrollerSection.fastScrollToItem = appItem;
                        }
                        if (adapterSection.firstItem == null) {
                            adapterSection.firstItem = appItem;
                        }
                        this.mAdapterItems.add(appItem);
                        this.mFilteredApps.add(info);
                    }
                    if (!this.mLauncher.getSharedPrefs().getBoolean("pref_enable_recent_apps_section", true)) {
                        this.mFilteredApps.clear();
                    }
                    AlphabeticalAppsList$AdapterItem divider = new AlphabeticalAppsList$AdapterItem();
                    divider.viewType = 64;
                    divider.position = position;
                    this.mAdapterItems.add(divider);
                    position++;
                }
            }
        }
        // Each drawer folder becomes one item of type 32768 and advances both position and
        // appIndex.
        if (!hasFilter() && isNormalState()) {
            Iterator<FolderInfo> folderIterator = this.mFolderInfos.iterator();
            while (folderIterator.hasNext()) {
                FolderInfo folderInfo = folderIterator.next();
                scrollerSection = new AlphabeticalAppsList$FastScrollSectionInfo("");
                AlphabeticalAppsList$AdapterItem folderItem = new AlphabeticalAppsList$AdapterItem();
                folderItem.viewType = 32768;
                folderItem.position = position;
                folderItem.sectionName = "";
                folderItem.folderInfo = folderInfo;
                folderItem.appIndex = appIndex;
                position++;
                appIndex++;
                if (scrollerSection.fastScrollToItem == null) {
                    scrollerSection.sectionName = "";
                    scrollerSection.fastScrollToItem = folderItem;
                }
                this.mAdapterItems.add(folderItem);
            }
        }
        if (isNormalState()) {
            // With the name-sort preference off, mApps is re-sorted by the store's comparator,
            // which replaces the section order set by onAppsUpdated.
            if (this.mAllAppsStore != null && !AllAppsContainerView.allAppsAppNameSort) {
                Collections.sort(this.mApps, this.mAllAppsStore.getComparator(this.mLauncher));
            }
        }
        // Selected apps are taken out of mApps before the main listing, so they appear only once,
        // in their own section ahead of the other apps. They are put back at the front of mApps
        // after the listing.
        if (this.mIsSelectSearch && !hasFilter() && BaseRenderer.isNotEmpty(this.mSelectedInfos)) {
            this.mApps.removeAll(this.mSelectedInfos);
            if (!this.mSelectedInfos.isEmpty()) {
                scrollerSection = new AlphabeticalAppsList$FastScrollSectionInfo("1");
                this.mFastScrollerSections.add(scrollerSection);
                adapterSection = new AdapterSection(7, (byte) 0);
                AlphabeticalAppsList$AdapterItem sectionHeader = new AlphabeticalAppsList$AdapterItem();
                sectionHeader.viewType = 1024;
                sectionHeader.position = position;
                sectionHeader.sectionInfo = adapterSection;
                this.mSections.add(adapterSection);
                this.mAdapterItems.add(sectionHeader);
                position++;
                Iterator selectedIterator = this.mSelectedInfos.iterator();
                while (selectedIterator.hasNext()) {
                    AppInfo info = (AppInfo) selectedIterator.next();
                    AlphabeticalAppsList$AdapterItem appItem = AlphabeticalAppsList$AdapterItem.asApp(position, "1", info, appIndex, adapterSection, adapterSection.sectionItemCount);
                    position++;
                    appIndex++;
                    adapterSection.sectionItemCount++;
                    appItem.viewType = 4;
                    if (scrollerSection.fastScrollToItem == null) {
                        scrollerSection.fastScrollToItem = appItem;
                    }
                    if (adapterSection.firstItem == null) {
                        adapterSection.firstItem = appItem;
                    }
                    this.mAdapterItems.add(appItem);
                    this.mFilteredApps.add(info);
                }
            }
        }
        String lastSectionName = null;
        // Without a filter, the loop walks mApps itself. With a filter, it walks a new list of
        // search results in their given order, resolved through the store when present or else
        // through the component map, and keys with no app are skipped.
        List<AppInfo> usePrimaryApps = this.mSearchResults == null ? this.mApps : new ArrayList();
        if (this.mSearchResults != null) {
            for (ComponentKey key : this.mSearchResults) {
                AppInfo info;
                if (this.mAllAppsStore != null) {
                    info = this.mAllAppsStore.getApp(key);
                } else {
                    info = (AppInfo) this.mComponentToAppMap.get(key);
                }
                if (info != null) {
                    usePrimaryApps.add(info);
                }
            }
            usePrimaryApps.toString();
            if (this.mDiscoveredApps.size() > 0) {
                if (this.mDiscoveredApps.size() > 0) {
                    this.mDiscoveredApps.get(0).getClass();
                    ErrorReporter.report();
                    return;
                }
                Collections.sort(usePrimaryApps, this.mAppNameComparator);
            }
        }
        for (AppInfo info : usePrimaryApps) {
            // In the normal drawer with a custom sort, all remaining apps share one section,
            // listed under "A" in the fast scroller, with empty section names on the items. A new
            // section is opened only if none exists yet from the blocks above.
            if (!this.mIsSelectSearch && !this.mIsCategory && !AllAppsContainerView.allAppsAppNameSort) {
                if (adapterSection == null) {
                    scrollerSection = new AlphabeticalAppsList$FastScrollSectionInfo("A");
                    this.mFastScrollerSections.add(scrollerSection);
                    adapterSection = new AdapterSection(7, (byte) 0);
                    this.mSections.add(adapterSection);
                }
                AlphabeticalAppsList$AdapterItem appItem = AlphabeticalAppsList$AdapterItem.asApp(position, "", info, appIndex, adapterSection, adapterSection.sectionItemCount);
                position++;
                appIndex++;
                adapterSection.sectionItemCount++;
                if (scrollerSection.fastScrollToItem == null) {
                    scrollerSection.fastScrollToItem = appItem;
                }
                if (adapterSection.firstItem == null) {
                    adapterSection.firstItem = appItem;
                }
                this.mAdapterItems.add(appItem);
                this.mFilteredApps.add(info);
            } else {
                // Otherwise apps are grouped by indexed section name, and a new section begins
                // whenever the name differs from the previous app's. Input grouped by name, as
                // onAppsUpdated leaves mApps, therefore yields one section per name, while filter
                // order can repeat a name.
                String sectionName = (String) this.mCachedSectionNames.get(info.title);
                if (sectionName == null) {
                    if (this.mIndexer == null) {
                        this.mIndexer = AlphabeticIndexCompat.getInstance(LauncherApplication.getContext());
                    }
                    sectionName = this.mIndexer.computeSectionName(info.title);
                    this.mCachedSectionNames.put(info.title, sectionName);
                }
                if (!sectionName.equals(lastSectionName)) {
                    // In the unfiltered list with shouldShowVerticalWithSection set, an extra row
                    // of type 8192 precedes each new section.
                    if (!hasFilter() && this.shouldShowVerticalWithSection) {
                        AlphabeticalAppsList$AdapterItem sectionRow = new AlphabeticalAppsList$AdapterItem();
                        sectionRow.viewType = 8192;
                        sectionRow.position = position;
                        this.mAdapterItems.add(sectionRow);
                        position++;
                    }
                    scrollerSection = new AlphabeticalAppsList$FastScrollSectionInfo(sectionName);
                    this.mFastScrollerSections.add(scrollerSection);
                    adapterSection = new AdapterSection(7, (byte) 0);
                    this.mSections.add(adapterSection);
                    lastSectionName = sectionName;
                }
                AlphabeticalAppsList$AdapterItem appItem = AlphabeticalAppsList$AdapterItem.asApp(position, sectionName, info, appIndex, adapterSection, adapterSection.sectionItemCount);
                position++;
                appIndex++;
                adapterSection.sectionItemCount++;
                if (scrollerSection.fastScrollToItem == null) {
                    scrollerSection.fastScrollToItem = appItem;
                }
                if (adapterSection.firstItem == null) {
                    adapterSection.firstItem = appItem;
                }
                this.mAdapterItems.add(appItem);
                this.mFilteredApps.add(info);
            }
        }
        if (this.mIsSelectSearch && !hasFilter() && BaseRenderer.isNotEmpty(this.mSelectedInfos)) {
            // Restores the selected apps to mApps, now at the front, so getApps still returns
            // them.
            this.mApps.addAll(0, this.mSelectedInfos);
        }
        AlphabeticalAppsList$AdapterItem lastItem;
        // Category lists end with one item of type 16384.
        if (this.mIsCategory) {
            lastItem = new AlphabeticalAppsList$AdapterItem();
            lastItem.viewType = 16384;
            lastItem.position = position;
            this.mAdapterItems.add(lastItem);
            position++;
        }
        if (hasFilter()) {
            if (this.mDiscoveredApps.size() > 0) {
                lastItem = new AlphabeticalAppsList$AdapterItem();
                lastItem.viewType = 128;
                lastItem.position = position;
                this.mAdapterItems.add(lastItem);
                position++;
                if (this.mDiscoveredApps.size() > 0) {
                    this.mDiscoveredApps.get(0).getClass();
                    ErrorReporter.report();
                    return;
                }
                lastItem = new AlphabeticalAppsList$AdapterItem();
                lastItem.viewType = 16;
                lastItem.position = position;
                this.mAdapterItems.add(lastItem);
            } else {
                // Without discovered apps, the tail is type 8 when the filter matched nothing and
                // type 32 otherwise, followed by type 16 in both cases.
                if (hasNoFilteredResults()) {
                    lastItem = new AlphabeticalAppsList$AdapterItem();
                    lastItem.viewType = 8;
                    lastItem.position = position;
                    this.mAdapterItems.add(lastItem);
                } else {
                    lastItem = new AlphabeticalAppsList$AdapterItem();
                    lastItem.viewType = 32;
                    lastItem.position = position;
                    this.mAdapterItems.add(lastItem);
                }
                position++;
                lastItem = new AlphabeticalAppsList$AdapterItem();
                lastItem.viewType = 16;
                lastItem.position = position;
                this.mAdapterItems.add(lastItem);
            }
        }
        // Row layout is skipped until setNumAppsPerRow gives a non-zero width, which also avoids a
        // modulo by zero.
        if (this.mNumAppsPerRow != 0) {
            // rowIndex starts at -1, so the first grid item opens row 0.
            int rowIndex = -1;
            int rowAppIndex = 0;
            int appIndexInRow = 0;
            Iterator<AlphabeticalAppsList$AdapterItem> itemIterator = this.mAdapterItems.iterator();
            while (itemIterator.hasNext()) {
                AlphabeticalAppsList$AdapterItem item = itemIterator.next();
                item.rowIndex = 0;
                // Items that isViewType matches against 1120 reset the column count, so the next
                // grid item starts a fresh row. Items matched by 114694 take a cell; for example,
                // with 4 per row, a header followed by six apps gives rowIndex 0,0,0,0,1,1 and
                // rowAppIndex 0,1,2,3,0,1. All other items keep rowIndex 0.
                if (AllAppsGridAdapter.isViewType(item.viewType, 1120)) {
                    appIndexInRow = 0;
                } else if (AllAppsGridAdapter.isViewType(item.viewType, 114694)) {
                    if (appIndexInRow % this.mNumAppsPerRow == 0) {
                        rowIndex++;
                        rowAppIndex = 0;
                    }
                    item.rowIndex = rowIndex;
                    item.rowAppIndex = rowAppIndex;
                    appIndexInRow++;
                    rowAppIndex++;
                }
            }
            // With no grid items this gives -1 + 1 = 0.
            this.mNumAppRowsInAdapter = rowIndex + 1;
            Iterator<AlphabeticalAppsList$FastScrollSectionInfo> sectionIterator = this.mFastScrollerSections.iterator();
            // Each section whose target is a grid item gets the next equal step, and the others
            // get 0; four sections all targeting apps get 0, 0.25, 0.5 and 0.75. The step counts
            // every section, so each non-grid entry lowers the largest fraction by one step. With
            // no sections the division gives infinity, but the loop does not run.
            float rowFraction = 1.0f / ((float) this.mFastScrollerSections.size());
            float rowPos = 0.0f;
            while (sectionIterator.hasNext()) {
                AlphabeticalAppsList$FastScrollSectionInfo fastScrollInfo = sectionIterator.next();
                if (!AllAppsGridAdapter.isViewType(fastScrollInfo.fastScrollToItem.viewType, 114694)) {
                    fastScrollInfo.touchFraction = 0.0f;
                } else {
                    fastScrollInfo.touchFraction = rowPos;
                    rowPos += rowFraction;
                }
            }
        }
        // Notifies only after items, rows and fractions are all set, so the adapter sees a
        // complete list.
        if (this.mAdapter != null) {
            this.mAdapter.notifyDataSetChanged();
        }
        // The ruler receives the concatenated non-empty section labels; for example, sections "",
        // "3", "1" and "A" give "31A". Category lists and a missing ruler view skip this step.
        if (BaseRenderer.isNotEmpty(this.mFastScrollerSections)) {
            if (!this.mIsCategory) {
                RulerView rulerView = null;
                // A selection-search list reads the ruler from the launcher's select-search view;
                // other lists read it from the apps view when that view exists.
                if (this.mIsSelectSearch) {
                    rulerView = (RulerView) this.mLauncher.mAllSelectSearchView.findViewById(R.id.ruler_view);
                } else {
                    AllAppsContainerView view = this.mLauncher.getAppsView();
                    if (view != null) {
                        rulerView = view.getRulerView();
                    }
                }
                if (rulerView == null) {
                    return;
                }
                StringBuilder scrollerBuilder = new StringBuilder();
                for (int sectionIndex = 0; sectionIndex < this.mFastScrollerSections.size(); sectionIndex++) {
                    String sectionName = this.mFastScrollerSections.get(sectionIndex).sectionName;
                    if (!TextUtils.isEmpty(sectionName)) {
                        scrollerBuilder.append(sectionName);
                    }
                }
                rulerView.changeValue(new String(scrollerBuilder));
            }
        }
    }

    /**
     * Adds or replaces apps by component key, so an app whose key already exists replaces the old
     * entry. Everything is then rebuilt through onAppsUpdated.
     */
    public final void addOrUpdateApps(List<AppInfo> apps) {
        for (AppInfo app : apps) {
            this.mComponentToAppMap.put(app.toComponentKey(), app);
        }
        onAppsUpdated();
    }

    /**
     * An app already selected, as compared by equals, is ignored. The selection shows up on the
     * next rebuild.
     */
    public final void addSelected(AppInfo component) {
        if (!this.mSelectedInfos.contains(component)) {
            this.mSelectedInfos.add(component);
        }
    }

    public final void clearSelectedInfos() {
        this.mSelectedInfos.clear();
    }

    /**
     * Creates the indexer lazily on first use and shares it with the rebuild methods. Unlike those
     * methods, this one neither reads nor fills the title cache.
     */
    public final String computeSectionName(String title) {
        if (this.mIndexer == null) {
            this.mIndexer = AlphabeticIndexCompat.getInstance(LauncherApplication.getContext());
        }
        return this.mIndexer.computeSectionName(title);
    }

    /**
     * Returns the live list, which the next rebuild clears and refills.
     */
    public final ArrayList<AlphabeticalAppsList$AdapterItem> getAdapterItems() {
        return this.mAdapterItems;
    }

    public final List<AppInfo> getApps() {
        return this.mApps;
    }

    public final List<AlphabeticalAppsList$FastScrollSectionInfo> getFastScrollerSections() {
        return this.mFastScrollerSections;
    }

    /**
     * An empty or null name returns mApps itself, not a copy. Otherwise it returns a new list of
     * the apps whose categoryInfos contain the name, which is empty when mApps is empty.
     */
    public final List<AppInfo> getFilterCategoryInfos(String categoryName) {
        if (TextUtils.isEmpty(categoryName)) {
            return this.mApps;
        }
        if (BaseRenderer.isEmpty(this.mApps)) {
            return new ArrayList<>();
        }
        ArrayList<AppInfo> categoryInfoList = new ArrayList<>();
        Iterator it = this.mApps.iterator();
        while (it.hasNext()) {
            AppInfo appInfo = (AppInfo) it.next();
            if (appInfo.categoryInfos.contains(categoryName)) {
                categoryInfoList.add(appInfo);
            }
        }
        return categoryInfoList;
    }

    public final int getNumAppRows() {
        return this.mNumAppRowsInAdapter;
    }

    public final int getNumFilteredApps() {
        return this.mFilteredApps.size();
    }

    public final List<AppInfo> getPinApps() {
        return this.mPinApps;
    }

    public final List<AppInfo> getPredictedApps() {
        return this.mPredictedApps;
    }

    public final List<AppInfo> getSelectedInfos() {
        return this.mSelectedInfos;
    }

    public final boolean getShouldShowVerticalWithSection() {
        return this.shouldShowVerticalWithSection;
    }

    public final boolean hasFilter() {
        return this.mSearchResults != null;
    }

    /**
     * Outside the main listing, only the pinned, predicted and selected sections add to
     * mFilteredApps, and none of them is built while a filter is set. This result therefore
     * reflects search matches alone.
     */
    public final boolean hasNoFilteredResults() {
        return this.mSearchResults != null && this.mFilteredApps.isEmpty();
    }

    /**
     * Normal means neither a category nor a selection-search list. Pinned, predicted and folder
     * items and the set-up rows all depend on it.
     */
    public final boolean isNormalState() {
        return !this.mIsCategory && !this.mIsSelectSearch;
    }

    public final boolean isSelectedInfo(AppInfo appInfo) {
        return this.mSelectedInfos.contains(appInfo);
    }

    @Override
    public final void onAppsUpdated() {
        // Category lists reload from the component map and other lists from the store. Drawer
        // folders are loaded only in normal state with a store.
        this.mApps.clear();
        this.mFolderInfos.clear();
        if (this.mIsCategory) {
            this.mApps.addAll(this.mComponentToAppMap.values());
        } else {
            this.mApps.addAll(this.mAllAppsStore.getApps());
        }
        if (isNormalState() && this.mAllAppsStore != null) {
            this.mFolderInfos.addAll(this.mAllAppsStore.getDrawerFolderInfo());
        }
        // Sorting by name first keeps each section bucket in name order, because the buckets are
        // filled in that order.
        Collections.sort(this.mApps, this.mAppNameComparator);
        this.mLauncher.getResources().getConfiguration().locale.equals(Locale.SIMPLIFIED_CHINESE);
        // Groups the apps by section name in a map ordered by LabelComparator.
        Map<String, List<AppInfo>> sectionNameToApps = new TreeMap(new LabelComparator());
        Iterator it = this.mApps.iterator();
        while (it.hasNext()) {
            String sectionName;
            AppInfo info = (AppInfo) it.next();
            CharSequence title = info.title;
            sectionName = (String) this.mCachedSectionNames.get(title);
            if (sectionName == null) {
                if (this.mIndexer == null) {
                    this.mIndexer = AlphabeticIndexCompat.getInstance(LauncherApplication.getContext());
                }
                sectionName = this.mIndexer.computeSectionName(title);
                this.mCachedSectionNames.put(title, sectionName);
            }
            List<AppInfo> sectionApps = sectionNameToApps.get(sectionName);
            if (sectionApps == null) {
                sectionApps = new ArrayList();
                sectionNameToApps.put(sectionName, sectionApps);
            }
            sectionApps.add(info);
        }
        // Rebuilds mApps with the "#" bucket first and then every other bucket in map order. For
        // example, buckets "B"→[b1, b2] and "#"→[x] give x, b1, b2.
        this.mApps.clear();
        List<AppInfo> defaultList = sectionNameToApps.get("#");
        if (defaultList != null) {
            this.mApps.addAll(defaultList);
        }
        for (Map.Entry<String, List<AppInfo>> entry : sectionNameToApps.entrySet()) {
            if (!TextUtils.equals("#", entry.getKey())) {
                this.mApps.addAll(entry.getValue());
            }
        }
        updateAdapterItems();
    }

    public final void removeSelectedInfo(AppInfo appInfo) {
        this.mSelectedInfos.remove(appInfo);
    }

    public final void setAdapter(AllAppsGridAdapter adapter) {
        this.mAdapter = adapter;
    }

    /**
     * Replaces all known apps: the map is cleared first so removed apps disappear, then the new
     * apps are added and everything is rebuilt.
     */
    public final void setApps(List<AppInfo> appInfos) {
        this.mComponentToAppMap.clear();
        addOrUpdateApps(appInfos);
    }

    /**
     * Replaces the old list rather than merging into it, then triggers a full rebuild.
     */
    public final void setNewInstallAppsComponents(ArrayList<ComponentKeyMapper<AppInfo>> components) {
        this.mNewInstallAppsComponents.clear();
        this.mNewInstallAppsComponents.addAll(components);
        onAppsUpdated();
    }

    /**
     * Changing the column counts reruns onAppsUpdated, because both the row layout and the
     * predicted limit depend on them.
     */
    public final void setNumAppsPerRow(int numAppsPerRow, int numPredictedAppsPerRow) {
        this.mNumAppsPerRow = numAppsPerRow;
        this.mNumPredictedAppsPerRow = numPredictedAppsPerRow;
        onAppsUpdated();
    }

    /**
     * Rebuilds whenever a different list object is passed, even one with equal contents. It
     * returns true only when the contents changed or the old filter was null, and passing the
     * current object returns false with no rebuild. For example, replacing [a, b] with a new [a,
     * b] rebuilds and returns false, while clearing to null returns true.
     */
    public final boolean setOrderedFilter(ArrayList<ComponentKey> filter) {
        if (this.mSearchResults != filter) {
            boolean nextFiltered = true;
            boolean same = this.mSearchResults != null && this.mSearchResults.equals(filter);
            this.mSearchResults = filter;
            updateAdapterItems();
            if (same) {
                nextFiltered = false;
            }
            return nextFiltered;
        }
        return false;
    }

    /**
     * Like setNewInstallAppsComponents, this replaces the list and rebuilds.
     */
    public final void setPinAppsComponents(ArrayList<ComponentKeyMapper<AppInfo>> components) {
        this.mPinAppsComponents.clear();
        this.mPinAppsComponents.addAll(components);
        onAppsUpdated();
    }

    /**
     * Unlike the other component setters, this does not rebuild; the components take effect on the
     * next rebuild.
     */
    public final void setPredictedAppComponents(ArrayList<ComponentKeyMapper<AppInfo>> components) {
        this.mPredictedAppComponents.clear();
        this.mPredictedAppComponents.addAll(components);
    }

    /**
     * Takes effect on the next rebuild.
     */
    public final void setShouldShowVerticalWithSection(boolean should) {
        this.shouldShowVerticalWithSection = should;
    }

    /**
     * True when a filter matched nothing and there are no discovered apps.
     */
    public final boolean shouldShowEmptySearch() {
        return hasNoFilteredResults() && this.mDiscoveredApps.isEmpty();
    }
}
