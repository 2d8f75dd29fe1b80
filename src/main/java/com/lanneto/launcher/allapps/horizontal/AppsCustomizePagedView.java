/*
 * Shows the all-apps drawer as horizontally paged grids of icons. App lists come in through
 * setApps, addApps, removeApps or onAppUpdate. filterApps copies them into mFilteredApps, drops
 * components named in the secure setting "protected_components", sorts the copy, and lets
 * updatePageCounts work out how many pages the pinned, suggested, folder and filtered entries
 * fill. syncPages rebuilds one AppsCustomizeCellLayout per page and keeps the old icons in a
 * cache; syncAppsPageItems then fills one page in the order pinned, suggested, folders, apps. Most
 * paths dereference mLauncher, which only setup assigns, and the first onMeasure that sees a
 * non-empty filtered list marks the data ready.
 */
package com.lanneto.launcher.allapps.horizontal;

import android.content.ComponentName;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.provider.Settings;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.DecelerateInterpolator;

import com.lanneto.launcher.Alarm;
import com.lanneto.launcher.AppInfo;
import com.lanneto.launcher.BubbleTextView;
import com.lanneto.launcher.CellLayout;
import com.lanneto.launcher.DeleteDropTarget;
import com.lanneto.launcher.DeviceProfile;
import com.lanneto.launcher.DragSource;
import com.lanneto.launcher.DropTarget;
import com.lanneto.launcher.DropTarget$DragObject;
import com.lanneto.launcher.FolderInfo;
import com.lanneto.launcher.ItemInfo;
import com.lanneto.launcher.Launcher;
import com.lanneto.launcher.LauncherAppState;
import com.lanneto.launcher.LauncherApplication;
import com.lanneto.launcher.PagedView;
import com.lanneto.launcher.ShortcutAndWidgetContainer;
import com.lanneto.launcher.SuggestAppInfo;
import com.lanneto.launcher.Utilities;
import com.lanneto.launcher.Workspace;
import com.lanneto.launcher.allapps.AllAppsContainerView;
import com.lanneto.launcher.allapps.AllAppsStore;
import com.lanneto.launcher.allapps.AppInfoComparator;
import com.lanneto.launcher.color.LauncherPrefs;
import com.lanneto.launcher.color.LauncherPrefsHelper;
import com.lanneto.launcher.compat.AlphabeticIndexCompat;
import com.lanneto.launcher.dragndrop.DragController.DragListener;
import com.lanneto.launcher.dragndrop.DragOptions;
import com.lanneto.launcher.effect.EffectManager;
import com.lanneto.launcher.effect.IEffect;
import com.lanneto.launcher.folder.Folder2;
import com.lanneto.launcher.folder.FolderIcon;
import com.lanneto.launcher.fontdata.UserFonts;
import com.lanneto.launcher.pageindicators.PageIndicator;
import com.lanneto.launcher.pageindicators.PageIndicatorDots;
import com.lanneto.launcher.pageindicators.PageIndicatorDots2;
import com.lanneto.launcher.touch.OverScroll;
import com.lanneto.launcher.userevent.nano.LauncherLogProto$Target;
import com.lanneto.launcher.views.RulerView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Iterator;
import java.util.List;

import newer.galaxya.launcher.R;

import unnamed.AppSortComparator;
import unnamed.BaseRenderer;

/**
 * Acts as click, key and touch listener for its own icons, and as drag source, drop target and
 * drag listener. Most drag callbacks have empty bodies, and isDropEnabled returns false.
 */
public class AppsCustomizePagedView extends PagedViewWithDraggableItems implements View.OnClickListener, View.OnKeyListener, DragSource, DropTarget, DragListener {
    /**
     * Static, so every instance shares it. The constructor sets it from the profile's all-apps
     * column count, and each syncAppsPageItems call overwrites it with mCellCountX.
     */
    public static int ALLAPPS_PAGE_COUNTX;
    /**
     * Static row count. The constructor sets it to mMaxCountY; syncAppsPageItems resets it to
     * mCellCountY and uses it to turn a page row into the absolute cellY stored on each AppInfo.
     */
    public static int ALLAPPS_PAGE_COUNTY;
    /**
     * Fixed at -1 by the constructor, so the page index onMeasure derives from it always comes out
     * as 0.
     */
    private final int mSaveInstanceStateItemIndex;
    private final LayoutInflater mLayoutInflater;
    /**
     * Icons that syncPages pulled off old pages. syncAppsPageItems takes them from the end of the
     * list before it inflates new ones.
     */
    private final ArrayList<BubbleTextView> mCacheBubbleTextView;
    /**
     * Drawer folders loaded by onAppUpdate. They are laid out after the suggested apps and before
     * the filtered apps, and they count toward the page total.
     */
    private final ArrayList<FolderInfo> mFolderInfos;
    /**
     * One container per page in logical page order, rebuilt at the end of syncPages. The
     * activation and selection loops walk these containers and never the pages directly.
     */
    private final ArrayList<ShortcutAndWidgetContainer> mShortcutAndWidgetContainers;
    /**
     * Always NORMAL, because the field is final, so onTouch never consumes an event.
     */
    private final State mState;
    String drawerColorStyle;
    Bitmap mDownloadSuggestBitmap;
    /**
     * Pinned apps, padded with blank AppInfo entries to one, two or three full rows. The padding
     * keeps suggestions and folders starting on a fresh row.
     */
    ArrayList<AppInfo> mPinApps;
    /**
     * Suggested apps, padded in updateSuggestAppInfos the same way as the pinned apps.
     */
    ArrayList<AppInfo> mSuggestApps;
    /**
     * Grid column count, read from the drawer column preference in onFinishInflate and again on
     * the first data-ready measure.
     */
    protected int mCellCountX;
    /**
     * Grid row count, read from the drawer row preference. mCellCountX * mCellCountY is the number
     * of items per page.
     */
    protected int mCellCountY;
    protected CellLayout mContent;
    private AppsCustomizePagedView mCustomizePagedView;
    /**
     * Number of suggestions before padding. jumpToPositionForLetterInApps uses it to skip over the
     * padding slots.
     */
    private int mPredictedAppSize;
    private IEffect mEffect;
    private int mEffectIndex;
    private DeviceProfile mGrid;
    private int mContentHeight;
    private int mContentWidth;
    private Launcher mLauncher;
    private AllAppsContainerView mIconLongClickListener;
    /**
     * Page count worked out by updatePageCounts. syncPages creates exactly this many pages.
     */
    private int mNumAppsPages;
    /**
     * Master app list, which excludes apps held in drawer folders. addApps inserts into it by
     * binary search, so it must stay ordered by the current comparator.
     */
    private ArrayList<AppInfo> mApps;
    /**
     * Sorted copy of mApps with protected components removed. syncAppsPageItems reads app entries
     * from this list.
     */
    private ArrayList<AppInfo> mFilteredApps;
    /**
     * Components parsed from the protected-components setting. It stays null until filterApps runs
     * with a launcher attached.
     */
    private ArrayList<ComponentName> mProtectedApps;
    private ArrayList<String> mProtectedPackages;
    private final ContentType mContentType = ContentType.Applications;
    private SortMode mSortMode = SortMode.Title;
    /**
     * Row limit: the all-apps column count, minus one in landscape.
     */
    private int mMaxCountY;
    /**
     * Linear index of the icon last activated by a letter jump. -1 means none, so the next jump
     * always reapplies.
     */
    private int lastActivePosition;

    /**
     * Reads the device profile so both static page counts start at the all-apps column count. In
     * landscape the row count drops by one; for example, 5 columns gives a 5x5 grid in portrait
     * and 5x4 in landscape.
     */
    public AppsCustomizePagedView(Context context, AttributeSet attrs) {
        super(context, attrs);
        new Alarm();
        new Alarm();
        new ArrayList<>();
        new Rect();
        this.mPredictedAppSize = 0;
        this.mCellCountX = 0;
        this.mCellCountY = 0;
        this.mSaveInstanceStateItemIndex = -1;
        this.mFolderInfos = new ArrayList<>();
        this.mSuggestApps = new ArrayList<>();
        this.mPinApps = new ArrayList<>();
        new Rect();
        this.mState = State.NORMAL;
        new Rect();
        this.mShortcutAndWidgetContainers = new ArrayList<>();
        this.lastActivePosition = -1;
        this.mPredictedAppSize = 0;
        this.mCacheBubbleTextView = new ArrayList<>();
        new AccelerateInterpolator(0.9f);
        new DecelerateInterpolator(4.0f);
        this.mContentIsRefreshable = true;
        this.mLayoutInflater = LayoutInflater.from(context);
        context.getPackageManager();
        this.mApps = new ArrayList<>();
        this.mFilteredApps = new ArrayList<>();
        LauncherAppState.getInstance(context).getClass();
        new Canvas();
        setEnableLooper(true);
        DeviceProfile grid = LauncherAppState.getInstance(context).getInvariantDeviceProfile().getDeviceProfile(context);
        // An auto (0) accessibility setting is promoted to "important" (1), so accessibility
        // services see the pager.
        if (getImportantForAccessibility() == 0) {
            setImportantForAccessibility(1);
        }
        LayoutInflater.from(context);
        getResources();
        this.mMaxCountY = grid.allAppsNumCols;
        ALLAPPS_PAGE_COUNTX = grid.allAppsNumCols;
        // Orientation 2 is Configuration.ORIENTATION_LANDSCAPE, which takes one row off the grid.
        if (getResources().getConfiguration().orientation == 2) {
            this.mMaxCountY--;
        }
        ALLAPPS_PAGE_COUNTY = this.mMaxCountY;
    }

    /**
     * Binds a pinned or suggested icon at linear slot position: it sets the divider line, the
     * listeners and the corner badge. The pinned rows come before the suggestion rows, so
     * subtracting mPinApps.size() gives the index within the suggestions.
     */
    private void applySuggestApp(BubbleTextView btv, AppInfo info, int position) {
        if (position >= this.mPinApps.size()) {
            int size = position - this.mPinApps.size();
            // Suggestions are padded to whole rows, so this marks only their last row. With 4
            // columns and 4 suggestions, indices 0-3 get the line. With 8 suggestions, indices 4-7
            // get it and 0-3 do not.
            if (this.mSuggestApps.size() <= this.mCellCountX && size < this.mCellCountX) {
                btv.setBottomLine(true);
            } else if (this.mSuggestApps.size() > this.mCellCountX && size >= this.mCellCountX) {
                btv.setBottomLine(true);
            } else {
                btv.setBottomLine(false);
            }
        } else if (this.mPinApps.size() > this.mCellCountX && position < this.mCellCountX) {
            btv.setBottomLine(false);
        } else {
            btv.setBottomLine(true);
        }
        // Entries without an intent, such as the blank padding slots, get no listeners at all, so
        // they can't be tapped, long-pressed or keyed.
        if (info.intent != null) {
            btv.setOnClickListener(this);
            btv.setOnLongClickListener(this.mIconLongClickListener);
            btv.setOnTouchListener(this);
            btv.setOnKeyListener(this);
        } else {
            btv.setOnClickListener(null);
            btv.setOnLongClickListener(null);
            btv.setOnTouchListener(null);
            btv.setOnKeyListener(null);
        }
        if (info instanceof SuggestAppInfo) {
            int type = ((SuggestAppInfo) info).infoType;
            // Suggestion types 101 and 102 show a corner bitmap. It is decoded only on first need
            // and then reused for every such icon.
            if (type == 101 || type == 102) {
                if (this.mDownloadSuggestBitmap == null) {
                    this.mDownloadSuggestBitmap = BitmapFactory.decodeResource(this.mLauncher.getResources(), R.drawable.ic_app_new_installed);
                }
                btv.setCornerBitmap(this.mDownloadSuggestBitmap);
                btv.applyFromApplicationInfo(info);
            } else {
                btv.applyFromApplicationInfo(info);
                btv.setCornerBitmap(null);
            }
        } else {
            btv.setCornerBitmap(null);
            btv.applyFromApplicationInfo(info);
        }
    }

    /**
     * Puts pages in the visible range, plus one neighbour, on hardware layers and takes every
     * other page off, so only pages on or near the screen keep layers.
     */
    private void enableHwLayersOnVisiblePages() {
        int screenCount = getChildCount();
        getVisiblePages(this.mTempVisiblePagesRange);
        int leftScreen = this.mTempVisiblePagesRange[0];
        int rightScreen = this.mTempVisiblePagesRange[1];
        int forceDrawScreen;
        if (leftScreen == rightScreen) {
            // Only one page is visible: also keep a neighbouring page drawn
            if (rightScreen < screenCount - 1) {
                rightScreen++;
                forceDrawScreen = rightScreen;
            } else if (leftScreen > 0) {
                leftScreen--;
                forceDrawScreen = leftScreen;
            } else {
                forceDrawScreen = -1;
            }
        } else {
            // With several pages visible, the second one is always drawn. For visible range 2..3,
            // page 3 is forced.
            forceDrawScreen = leftScreen + 1;
        }
        for (int i = 0; i < screenCount; i++) {
            View layout = getPageAt(i);
            // A page in range keeps its layer if it is forced, is not a CellLayout, or has icon
            // content with alpha above zero. Fully faded pages drop their layer even while in
            // range.
            if (leftScreen <= i && i <= rightScreen && (i == forceDrawScreen || !(layout instanceof CellLayout)
                    || ((CellLayout) layout).getShortcutsAndWidgets().getAlpha() > 0.0f)) {
                if (layout.getLayerType() != View.LAYER_TYPE_HARDWARE) {
                    layout.setLayerType(View.LAYER_TYPE_HARDWARE, null);
                }
            } else {
                layout.setLayerType(View.LAYER_TYPE_NONE, null);
            }
        }
    }

    /**
     * Pads the pinned apps, then derives the page count from all four sources. Passing
     * mSuggestApps to updateSuggestAppInfos takes its same-list branch with layout false, so that
     * call never refreshes anything.
     */
    private void updatePageCounts() {
        updateSuggestAppInfos(this.mSuggestApps, false);
        List list = new ArrayList(this.mPinApps);
        if (list.size() > 0) {
            // Pad pinned apps up to a full row count
            int count = list.size() > this.mCellCountX ? (list.size() <= this.mCellCountX * 2 ? this.mCellCountX * 2 : this.mCellCountX * 3) : this.mCellCountX;
            int padding = count - list.size();
            int index = list.size();
            for (int i = index; i < padding + index; i++) {
                list.add(new AppInfo());
            }
            this.mPinApps = (ArrayList<AppInfo>) list;
        }
        // Ceiling of total items over items per page. For example, 40 apps, 4 pins, 4 suggestions
        // and 2 folders on a 4x5 grid give 50/20 = 2.5, rounded up to 3 pages.
        this.mNumAppsPages = (int) Math.ceil(((float) (this.mFilteredApps.size() + this.mPinApps.size() + this.mSuggestApps.size() + this.mFolderInfos.size())) / (float) (this.mCellCountX * this.mCellCountY));
    }

    @Override
    public final boolean acceptDrop(DropTarget$DragObject dragObject) {
        // Accepts only drag items whose itemType is 0.
        return dragObject.dragInfo.itemType == 0;
    }

    /**
     * Inserts each new app at its sorted place in mApps. Apps already in the list by equals, or
     * found by the binary search because they compare equal to an entry, are skipped. filterApps
     * then rebuilds the visible list only when asked.
     */
    public final void addApps(ArrayList<AppInfo> apps, boolean filterApps) {
        AppInfo info;
        int addIndex;
        for (int i = 0, n = apps.size(); i < n; i++) {
            info = apps.get(i);
            if (!this.mApps.contains(info)) {
                int removeIndex = Collections.binarySearch(this.mApps, info, getComparatorForSortMode());
                if (removeIndex < 0) {
                    // binarySearch returns -(insertionPoint) - 1 on a miss. For example, -3 means
                    // insert at index 2.
                    addIndex = -(removeIndex + 1);
                    this.mApps.add(addIndex, info);
                }
            }
        }
        if (filterApps) {
            filterApps();
        }
    }

    @Override
    public final boolean beginDragging(View v) {
        // Any icon may be dragged once the base class has started the drag; the result is just the
        // base class's answer.
        if (!super.beginDragging(v)) {
            return false;
        }
        if (v instanceof BubbleTextView) {
        }
        return true;
    }

    public final void cleanActive() {
        // Resetting to -1 makes the next letter jump reactivate an icon even at the same index.
        this.lastActivePosition = -1;
        for (ShortcutAndWidgetContainer swc : this.mShortcutAndWidgetContainers) {
            for (int j = 0; j < swc.getChildCount(); j++) {
                View v = swc.getChildAt(j);
                if (v instanceof BubbleTextView) {
                    v.setActivated(false);
                }
            }
        }
    }

    /**
     * Clears the selected state on every icon across all pages, leaving folder icons alone.
     */
    public final void clearSelected() {
        for (ShortcutAndWidgetContainer container : this.mShortcutAndWidgetContainers) {
            ViewGroup view = container;
            for (int i = 0; i < view.getChildCount(); i++) {
                View child = view.getChildAt(i);
                if (child instanceof BubbleTextView) {
                    child.setSelected(false);
                }
            }
        }
    }

    public final void filterApps() {
        if (this.mLauncher != null) {
            // The setting holds flattened component names separated by '|'. Entries that
            // ComponentName can't parse are dropped. With no launcher, the protected lists from
            // the last call are kept.
            String privacy = Settings.Secure.getString(this.mLauncher.getContentResolver(), "protected_components");
            if (privacy == null) {
                privacy = "";
            }
            String[] privacyArr = privacy.split("\\|");
            this.mProtectedApps = new ArrayList<>(privacyArr.length);
            this.mProtectedPackages = new ArrayList<>(privacyArr.length);
            for (String privacyItem : privacyArr) {
                ComponentName pcn = ComponentName.unflattenFromString(privacyItem);
                if (pcn != null) {
                    this.mProtectedApps.add(pcn);
                    this.mProtectedPackages.add(pcn.getPackageName());
                }
            }
        }
        // Filters a copy so mApps keeps every app; a later filter with a changed setting can then
        // bring hidden apps back.
        this.mFilteredApps = new ArrayList<>(this.mApps);
        Iterator<AppInfo> it = this.mFilteredApps.iterator();
        // When no protected list has ever been built, the loop does not run and every app stays.
        while (this.mProtectedApps != null && it.hasNext()) {
            AppInfo info = it.next();
            if (this.mProtectedApps.contains(info.intent.getComponent())) {
                it.remove();
            }
        }
        // The list is sorted after filtering, then pages are recounted, and they are rebuilt or a
        // layout is requested.
        Collections.sort(this.mFilteredApps, getComparatorForSortMode());
        updatePageCountsAndInvalidateData();
    }

    @Override
    public final int getAssociatedLowerPageBound(int page) {
        ContentType contentType = this.mContentType;
        int count = getChildCount();
        if (contentType == ContentType.Widgets) {
            int windowSize = Math.min(count, 3);
            return Math.max(Math.min(page - 1, count - windowSize), 0);
        }
        return 0;
    }

    @Override
    public final int getAssociatedUpperPageBound(int page) {
        int upperBound;
        ContentType contentType = this.mContentType;
        int count = getChildCount();
        if (contentType == ContentType.Widgets) {
            int windowSize = Math.min(count, 3);
            int windowMaxIndex = Math.min(Math.max(page + 1, windowSize - 1), count - 1);
            upperBound = windowMaxIndex;
        } else {
            upperBound = count - 1;
        }
        return upperBound;
    }

    /**
     * Picks the comparator by SortMode ordinal: 1 (LaunchCount) sorts by use count then name
     * through the app store, 2 (InstallTime) uses AppSortComparator(0), and anything else sorts by
     * app name. LaunchCount needs mLauncher and its apps view.
     */
    public final Comparator<AppInfo> getComparatorForSortMode() {
        int ordinal = this.mSortMode.ordinal();
        if (ordinal != 1) {
            if (ordinal != 2) {
                return new AppInfoComparator(getContext()).getAppNameComparator();
            }
            return new AppSortComparator(0);
        }
        AllAppsStore appsStore = this.mLauncher.getAppsView().getAppsStore();
        // getClass() makes a null store throw here rather than later, inside the comparator during
        // a sort.
        appsStore.getClass();
        return (first, second) -> AllAppsStore.compareByMostUsedThenName(appsStore, first, second);
    }

    @Override
    public final String getCurrentPageDescription() {
        int page = this.mNextPage != -1 ? this.mNextPage : this.mCurrentPage;
        int stringId = R.string.default_scroll_format;
        if (this.mContentType == ContentType.Applications) {
            stringId = R.string.default_scroll_format;
        } else {
            throw new RuntimeException("Invalid ContentType");
        }
        return String.format(getContext().getString(stringId), page + 1, this.mNumAppsPages);
    }

    @Override
    public final void getHitRectRelativeToDragLayer(Rect outRect) {
        // Uses the pane content view found by id in onFinishInflate, so it only works after
        // inflation.
        this.mCustomizePagedView.getHitRect(outRect);
    }

    public final float getIntrinsicIconScaleFactor() {
        // Ratio of all-apps icon size to workspace icon size; for example, 60 px against 48 px
        // gives 1.25.
        DeviceProfile grid = LauncherAppState.getInstance(getContext()).getInvariantDeviceProfile().getDeviceProfile(getContext());
        return (float) grid.allAppsIconSizePx / (float) grid.iconSizePx;
    }

    @Override
    public final View getPageAt(int index) {
        // Logical pages map to children in reverse, so page 0 is the last child. Page loops in
        // this class go through getPageAt, which keeps page numbers consistent.
        return getChildAt(indexToPage(index));
    }

    @Override
    public final int indexToPage(int index) {
        // With 3 children, index 0 maps to child 2 and index 2 to child 0.
        return (getChildCount() - index) - 1;
    }

    @Override
    public final void init() {
        super.init();
        getContext().getResources().getInteger(R.integer.config_workspaceOverviewShrinkPercentage);
        // Only 3D or anime builds get a scroll effect, fetched once by index here and applied in
        // screenScrolled.
        if (Utilities.IS_3D_LAUNCHER || Utilities.IS_ANIME_LAUNCHER) {
            this.mEffectIndex = 13;
            this.mEffect = EffectManager.getInstance().getEffect(this.mEffectIndex);
        }
    }

    /**
     * Moves to the page holding linear item index, then activates that single icon and deactivates
     * all others. A zero-sized grid maps to page 0.
     */
    public final void jumpToPositionForLetterInApps(int index) {
        int pageOld = this.mCellCountX * this.mCellCountY > 0 ? index / (this.mCellCountX * this.mCellCountY) : 0;
        if (pageOld != this.mCurrentPage) {
            setCurrentPage(pageOld);
            loadAssociatedPages(pageOld, true);
        }
        // The number of slots the suggestions occupy after padding: one row if they fit in one
        // row, two rows if they fit in two, otherwise three.
        int count = this.mPredictedAppSize <= this.mCellCountX ? this.mCellCountX : (this.mPredictedAppSize <= this.mCellCountX || this.mPredictedAppSize > this.mCellCountX * 2) ? this.mCellCountX * 3 : this.mCellCountX * 2;
        // Moves the index past the padding slots. With 4 columns and 3 suggestions (4 slots),
        // index 10 becomes 10 + 4 - 3 = 11.
        if (this.mPredictedAppSize > 0 && this.mPredictedAppSize < count && index >= this.mPredictedAppSize) {
            index = (index + count) - this.mPredictedAppSize;
        }
        if (this.lastActivePosition != index) {
            this.lastActivePosition = index;
            // Splits the adjusted index into a page and an in-page slot; with a 4x5 grid, 27 gives
            // page 1, slot 7.
            int activePageIndex = this.mCellCountX * this.mCellCountY > 0 ? index / (this.mCellCountX * this.mCellCountY) : 0;
            int inUsePosition = index % (this.mCellCountX * this.mCellCountY);
            for (int i = 0; i < this.mShortcutAndWidgetContainers.size(); i++) {
                ShortcutAndWidgetContainer swc = this.mShortcutAndWidgetContainers.get(i);
                for (int j = 0; j < swc.getChildCount(); j++) {
                    // Reads icons by cell coordinates in row order, so j is compared as an in-page
                    // linear slot against inUsePosition.
                    View v = swc.getChildAt(j % this.mCellCountX, j / this.mCellCountX);
                    if (v instanceof BubbleTextView) {
                        boolean bActivated;
                        if (i == activePageIndex && j == inUsePosition) {
                            bActivated = true;
                        } else {
                            bActivated = false;
                        }
                        v.setActivated(bActivated);
                    }
                }
            }
        }
    }

    @Override
    public final void loadAssociatedPages(int page, boolean immediate) {
        super.loadAssociatedPages(page, immediate);
        if (this.mContentType == ContentType.Applications) {
            RulerView rulerView = this.mLauncher.getAppsView().getRulerView();
            if (rulerView == null || rulerView.getVisibility() != 0 || rulerView.getAlpha() == 0.0f) {
                return;
            }
            AppsCustomizeCellLayout layout = (AppsCustomizeCellLayout) getPageAt(page);
            if (layout == null) {
                return;
            }
            // Takes the layout's second child to be its icon container; a missing child skips the
            // ruler update.
            ShortcutAndWidgetContainer container = (ShortcutAndWidgetContainer) layout.getChildAt(1);
            if (container == null) {
                return;
            }
            // On page 0 the first title comes after the suggestion slots. The pinned slots are not
            // skipped by this offset.
            View first = container.getChildAt(page == 0 ? this.mSuggestApps.size() : 0);
            View last = container.getChildAt(container.getChildCount() - 1);
            String firstTitle = "";
            String lastTitle = "";
            // Children whose tag is not an ItemInfo leave the title empty rather than failing.
            if (first != null && (first.getTag() instanceof ItemInfo)) {
                ItemInfo itemInfo = (ItemInfo) first.getTag();
                firstTitle = AlphabeticIndexCompat.getInstance(getContext()).computeSectionName(itemInfo.title);
            }
            if (last != null && (last.getTag() instanceof ItemInfo)) {
                ItemInfo itemInfo = (ItemInfo) last.getTag();
                lastTitle = AlphabeticIndexCompat.getInstance(getContext()).computeSectionName(itemInfo.title);
            }
            if (Utilities.IS_NOTE_LAUNCHER) {
                rulerView.lightRuler(firstTitle, lastTitle, false);
            } else {
                rulerView.lightRuler(firstTitle, lastTitle, true);
            }
        }
    }

    public final void onAppUpdate() {
        // Reloads everything from the app store: all apps, the drawer folders, and then the apps
        // already inside drawer folders are removed so they are not shown twice. Finally the list
        // is refiltered and the pages rebuilt.
        this.mApps.clear();
        AllAppsContainerView view = this.mLauncher.getAppsView();
        AllAppsStore store = view.getAppsStore();
        this.mApps.addAll(store.getApps());
        this.mFolderInfos.clear();
        this.mFolderInfos.addAll(store.getDrawerFolderInfo());
        this.mApps.removeAll(store.getDrawerFolderFilterApp());
        filterApps();
    }

    @Override
    public final void onChildViewAdded(View parent, View child) {
        // Each page intercepts touches through this view, so paging gestures can take over from
        // icon touches.
        if (child instanceof CellLayout) {
            CellLayout layout = (CellLayout) child;
            layout.setOnInterceptTouchListener(this);
            layout.setClickable(true);
        }
        super.onChildViewAdded(parent, child);
    }

    @Override
    public final void onClick(View v) {
        AllAppsContainerView view = this.mLauncher.getAppsView();
        if (view.mIsSelectMode) {
            view.onClick(v);
        } else if (this.mLauncher.isAppsViewVisible() && !this.mLauncher.getWorkspace().isSwitchingState() && (v instanceof BubbleTextView)) {
            AppInfo info = (AppInfo) v.getTag();
            this.mLauncher.startActivitySafely(v, info.intent, info);
        }
    }

    @Override
    public final void onDropCompleted(View target, DropTarget$DragObject dragObject, boolean success, boolean isFlingToDelete) {
        if (success) {
            return;
        }
        if (isFlingToDelete && !(target instanceof DeleteDropTarget)) {
            boolean isFolder = target instanceof Folder2;
        }
        if (!isFlingToDelete) {
            if (target instanceof Workspace) {
                ItemInfo item = dragObject.dragInfo;
            }
            dragObject.deferDragViewCleanupPostAnimation = false;
        }
    }

    @Override
    public final void onFinishInflate() {
        super.onFinishInflate();
        setHapticFeedbackEnabled(false);
        this.mGrid = LauncherAppState.getInstance(getContext()).getInvariantDeviceProfile().getDeviceProfile(getContext());
        this.mCellCountX = (int) this.mGrid.inv.numColumns;
        this.mCellCountX = LauncherPrefsHelper.getPrefDrawerPortraitCol(getContext());
        this.mCellCountY = LauncherPrefsHelper.getPrefDrawerPortraitRow(getContext());
        this.mCustomizePagedView = (AppsCustomizePagedView) findViewById(R.id.apps_customize_pane_content);
        this.mContent = new CellLayout(getContext(), (AttributeSet) null);
        this.mContent.setHapticFeedbackEnabled(false);
        this.mContent.setCellDimensions(this.mGrid.allAppsIconSizePx, this.mGrid.allAppsIconSizePx);
        this.mContent.setGridSize(ALLAPPS_PAGE_COUNTX, ALLAPPS_PAGE_COUNTX);
        this.mContent.getShortcutsAndWidgets().setMotionEventSplittingEnabled(false);
        this.mContent.setInvertIfRtl();
    }

    @Override
    public final void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int widthSpecSize = View.MeasureSpec.getSize(widthMeasureSpec);
        int heightSpecSize = View.MeasureSpec.getSize(heightMeasureSpec);
        if (!isDataReady() && !this.mFilteredApps.isEmpty()) {
            setDataIsReady();
            setMeasuredDimension(widthSpecSize, heightSpecSize);
            LauncherAppState.getInstance(getContext()).getInvariantDeviceProfile().getDeviceProfile(getContext());
            this.mCellCountX = LauncherPrefsHelper.getPrefDrawerPortraitCol(getContext());
            this.mCellCountY = LauncherPrefsHelper.getPrefDrawerPortraitRow(getContext());
            updatePageCounts();
            // Content size excludes padding; for example, 1080 px wide with 24 px on each side
            // gives 1032. syncPages measures each page to this size.
            this.mContentWidth = ((getMeasuredWidth() - getPaddingLeft()) - getPaddingRight());
            this.mContentHeight = ((getMeasuredHeight() - getPaddingTop()) - getPaddingBottom());
            int childWidthSpec = View.MeasureSpec.makeMeasureSpec(this.mContentWidth, Integer.MIN_VALUE);
            int childHeightSpec = View.MeasureSpec.makeMeasureSpec(this.mContentHeight, Integer.MIN_VALUE);
            AppsCustomizeLayout layout = (AppsCustomizeLayout) this.mLauncher.findViewById(R.id.apps_customize_pane);
            int page = this.mSaveInstanceStateItemIndex;
            int numItemsPerPage = this.mCellCountX * this.mCellCountY;
            Math.max(0, page < 0 || page >= this.mFilteredApps.size() ? 0 : page / numItemsPerPage);
            invalidatePageData();
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    @Override
    public final void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        // Keeps the page indicator in step with the horizontal scroll, scaled against the maximum
        // scroll.
        this.mPageIndicator.setScroll(l, this.mMaxScrollX);
    }

    @Override
    public final boolean onTouch(View v, MotionEvent ev) {
        // Touches are consumed only in OVERVIEW; in NORMAL they pass on to the view's own click
        // and long-click handling.
        return this.mState == State.OVERVIEW;
    }

    /**
     * Replaces the pinned apps with a padded copy (an empty input stays empty), then recounts and
     * refreshes the pages.
     */
    public final void onUpdatePin(List<AppInfo> pinApps) {
        List list = new ArrayList(pinApps);
        if (list.size() > 0) {
            // The same padding as updatePageCounts: with 4 columns, 3 pins become 4 and 6 pins
            // become 8.
            int count = list.size() > this.mCellCountX ? (list.size() <= this.mCellCountX * 2 ? this.mCellCountX * 2 : this.mCellCountX * 3) : this.mCellCountX;
            int padding = count - list.size();
            int index = list.size();
            for (int i = index; i < padding + index; i++) {
                list.add(new AppInfo());
            }
        }
        this.mPinApps = (ArrayList<AppInfo>) list;
        updatePageCountsAndInvalidateData();
    }

    /**
     * Removes apps by matching intent component, at most one entry in mApps per input app. Nothing
     * happens when the all-apps drawer is disabled.
     */
    public final void removeApps(ArrayList<AppInfo> apps, boolean filterApps) {
        if (LauncherApplication.DISABLE_ALL_APPS) {
            return;
        }
        for (int i = 0, n = apps.size(); i < n; i++) {
            AppInfo info = apps.get(i);
            ComponentName component = info.intent.getComponent();
            int removeIndex = -1;
            for (int j = 0, size = this.mApps.size(); j < size; j++) {
                if (this.mApps.get(j).intent.getComponent().equals(component)) {
                    removeIndex = j;
                    break;
                }
            }
            if (removeIndex > -1) {
                this.mApps.remove(removeIndex);
            }
        }
        if (filterApps) {
            filterApps();
        }
    }

    @Override
    public final void screenScrolled(int screenCenter) {
        if (this.mEffect != null) {
            this.mEffect.screenScrolled(this, screenCenter);
        }
        enableHwLayersOnVisiblePages();
    }

    public final void setApps(List<AppInfo> list) {
        // Adopts the caller's list itself, which must be an ArrayList. Later adds and removes
        // change that same list.
        this.mApps = (ArrayList) list;
        filterApps();
    }

    public final void setOnIconLongClickListener(AllAppsContainerView longClickListener) {
        this.mIconLongClickListener = longClickListener;
    }

    public final void setParentView(View parentView) {
        // Finds the page indicator in the parent. A tap on it snaps to the given page, instantly
        // from the bottom view and animated otherwise.
        this.mPageIndicator = (PageIndicator) parentView.findViewById(R.id.apps_customize_page_indicator);
        if (this.mPageIndicator != null) {
            this.mPageIndicator.setPageIndicatorClickListener(new PageIndicator.OnPageIndicatorClickListener() {
                @Override
                public final void onPageIndicatorClick(int pageSize, int currentPageIndex, boolean isOnBottomView) {
                    if (isOnBottomView) {
                        AppsCustomizePagedView.this.snapToPageImmediately(pageSize);
                    } else {
                        AppsCustomizePagedView.this.snapToPage(pageSize);
                    }
                }
            });
            Resources res = getResources();
            int dimensionPixelOffset = res.getDimensionPixelOffset(R.dimen.all_apps_recycleview_padding_start_end);
            ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) this.mPageIndicator.getLayoutParams();
            DisplayMetrics displayMetrics = getResources().getDisplayMetrics();
            int margin = Utilities.pxFromDp(20.0f, displayMetrics);
            // Margins match the page padding set in syncPages, half the padding on the left and
            // all of it on the right, so the dots line up with the grid, each side offset by 20 dp
            // more.
            layoutParams.leftMargin = (dimensionPixelOffset / 2) + margin;
            layoutParams.rightMargin = margin + dimensionPixelOffset;
        }
        super.initParentViews(parentView);
        // Colours the indicator by drawer style. Styles other than "Light" and "Black" use the
        // dark inactive colour. A PageIndicatorDots2 is recoloured here only for "Light";
        // updateIndicator also handles the other styles.
        this.drawerColorStyle = LauncherPrefs.getDrawerBgColorStyle(this.getContext());
        if (this.mPageIndicator != null) {
            if (this.mPageIndicator instanceof PageIndicatorDots) {
                if (!TextUtils.equals("Light", this.drawerColorStyle) && !TextUtils.equals("Black", this.drawerColorStyle)) {
                    ((PageIndicatorDots) this.mPageIndicator).setActiveColor(-1);
                    ((PageIndicatorDots) this.mPageIndicator).setInActiveColor(this.getResources().getColor(R.color.page_indicator_inactive_color_dark));
                } else {
                    ((PageIndicatorDots) this.mPageIndicator).setActiveColor(this.getResources().getColor(R.color.all_apps_search_text));
                    if (TextUtils.equals("Light", this.drawerColorStyle)) {
                        ((PageIndicatorDots) this.mPageIndicator).setInActiveColor(this.getResources().getColor(R.color.page_indicator_inactive_color_light));
                    } else {
                        ((PageIndicatorDots) this.mPageIndicator).setInActiveColor(this.getResources().getColor(R.color.page_indicator_inactive_color_dark));
                    }
                }
            } else if (TextUtils.equals("Light", this.drawerColorStyle)) {
                ((PageIndicatorDots2) this.mPageIndicator).setActiveColor(3355443);
                ((PageIndicatorDots2) this.mPageIndicator).setInActiveColor(this.getResources().getColor(R.color.page_indicator_inactive_color_light));
            }
        }
    }

    /**
     * Stores the launcher, then applies the saved sort preference. A value of -1 means unset and
     * keeps Title, 1 means LaunchCount, 2 means InstallTime and any other value means Title.
     * mLauncher is set first because the LaunchCount comparator reads it.
     */
    public final void setup(Launcher launcher) {
        this.mLauncher = launcher;
        int intSort = LauncherPrefsHelper.getIntCustomDefault(this.mLauncher, -1, "ui_drawer_sort_mode");
        if (intSort != -1) {
            SortMode sortMode;
            if (intSort != 1) {
                if (intSort != 2) {
                    sortMode = SortMode.Title;
                } else {
                    sortMode = SortMode.InstallTime;
                }
            } else {
                sortMode = SortMode.LaunchCount;
            }
            // Only a real change re-sorts the filtered apps and refills every existing page in
            // place.
            if (this.mSortMode != sortMode) {
                this.mSortMode = sortMode;
                Collections.sort(this.mFilteredApps, this.getComparatorForSortMode());
                if (this.mContentType == ContentType.Applications) {
                    for (int i = 0, n = this.getChildCount(); i < n; i++) {
                        this.syncAppsPageItems(i);
                    }
                }
            }
        }
    }

    /**
     * Clears a page and fills it from the combined sequence pinned, suggested, folders, filtered
     * apps, indexed globally from page * itemsPerPage. Each slot reuses a cached icon when one
     * exists and inflates one otherwise.
     */
    public final void syncAppsPageItems(int page) {
        AppInfo info;
        int cellX;
        int cellY;
        ALLAPPS_PAGE_COUNTX = this.mCellCountX;
        ALLAPPS_PAGE_COUNTY = this.mCellCountY;
        // With a 4x5 grid, each page holds 20 slots, so page 1 starts at index 20.
        int itemsPerPage = ALLAPPS_PAGE_COUNTX * ALLAPPS_PAGE_COUNTY;
        int startIndex = page * itemsPerPage;
        int pinPos = this.mPinApps.size();
        int suggestPos = pinPos + this.mSuggestApps.size();
        // Cumulative boundaries: pinned slots are [0, pinPos), suggestions [pinPos, suggestPos),
        // folders [suggestPos, folderPos), and apps follow.
        int folderPos = suggestPos + this.mFolderInfos.size();
        // The end is capped by the total item count. The pinned count is not included in this
        // bound.
        int endIndex = Math.min(startIndex + itemsPerPage, suggestPos + this.mFilteredApps.size() + this.mFolderInfos.size());
        AppsCustomizeCellLayout layout = (AppsCustomizeCellLayout) this.getPageAt(page);
        layout.removeAllViewsOnPage();
        boolean isVisible = LauncherPrefsHelper.getBooleanCustomDefault(this.mLauncher, "ui_drawer_text_visible", true);
        Typeface typeface = UserFonts.getTypefaceFromPref(this.mLauncher);
        int typefaceStyle = UserFonts.getTypefaceStyleFromPref(this.mLauncher);
        // Items are laid out in order: pinned apps, suggested apps, folders, then the filtered apps
        for (int i = startIndex; i < endIndex; ++i) {
            cellX = -1;
            cellY = -1;
            boolean isPinAppReady = BaseRenderer.isNotEmpty(this.mPinApps) && i < this.mPinApps.size();
            if (isPinAppReady) {
                info = this.mPinApps.get(i);
                BubbleTextView icon;
                if (BaseRenderer.isNotEmpty(this.mCacheBubbleTextView)) {
                    // Reused icons are detached first, because a view with a parent can't be added
                    // to another layout.
                    icon = this.mCacheBubbleTextView.remove(this.mCacheBubbleTextView.size() - 1);
                    if (icon.getParent() != null) {
                        ((ViewGroup) icon.getParent()).removeView(icon);
                    }
                } else {
                    icon = (BubbleTextView) this.mLayoutInflater.inflate(R.layout.all_apps_icon, layout, false);
                }
                // The cell comes from the global index i, which matches the in-page position only
                // on page 0.
                cellX = i % this.mCellCountX;
                cellY = i / this.mCellCountX;
                if (this.mIsRtl) {
                    cellX = (this.mCellCountX - cellX) - 1;
                }
                this.applySuggestApp(icon, info, i);
                if (this.mGrid != null) {
                    if (this.mGrid.isLandscape) {
                        // Landscape always uses 0.7 icon scale; portrait uses the profile's
                        // all-apps scale.
                        icon.updateIconScale(0.7f);
                    } else {
                        icon.updateIconScale(this.mGrid.allAppsIconSizeScale);
                    }
                }
                info.cellX = cellX;
                // The stored cellY counts rows across pages; for example, row 2 on page 1 of a
                // 5-row grid is stored as 7.
                info.cellY = (ALLAPPS_PAGE_COUNTY * page) + cellY;
                info.rank = page;
                layout.addViewToCellLayout(icon, -1, i, new CellLayout.LayoutParams(cellX, cellY, 1, 1), false);
                continue;
            }

            // The suggestion region starts after the pinned slots. The position inside
            // mSuggestApps is checked again before it is read.
            boolean isSuggestReady = BaseRenderer.isNotEmpty(this.mSuggestApps) && i >= this.mPinApps.size() && i < pinPos + this.mSuggestApps.size();
            if (isSuggestReady) {
                int suggestItemPos = i - this.mPinApps.size();
                if (suggestItemPos >= 0 && suggestItemPos < this.mSuggestApps.size()) {
                    info = this.mSuggestApps.get(suggestItemPos);

                    BubbleTextView icon;
                    if (BaseRenderer.isNotEmpty(this.mCacheBubbleTextView)) {
                        icon = this.mCacheBubbleTextView.remove(this.mCacheBubbleTextView.size() - 1);
                        if (icon.getParent() != null) {
                            ((ViewGroup) icon.getParent()).removeView(icon);
                        }
                    } else {
                        icon = (BubbleTextView) this.mLayoutInflater.inflate(R.layout.all_apps_icon, layout, false);
                    }
                    cellX = i % this.mCellCountX;
                    cellY = i / this.mCellCountX;
                    if (this.mIsRtl) {
                        cellX = (this.mCellCountX - cellX) - 1;
                    }
                    this.applySuggestApp(icon, info, i);
                    if (this.mGrid != null) {
                        if (this.mGrid.isLandscape) {
                            icon.updateIconScale(0.7f);
                        } else {
                            icon.updateIconScale(this.mGrid.allAppsIconSizeScale);
                        }
                    }
                    info.cellX = cellX;
                    info.cellY = (ALLAPPS_PAGE_COUNTY * page) + cellY;
                    info.rank = page;
                    layout.addViewToCellLayout(icon, -1, i, new CellLayout.LayoutParams(cellX, cellY, 1, 1), false);
                    continue;
                }
            }


            // The folder region follows the suggestions. Folder rows are measured from startIndex,
            // and the stored cellX is taken before the right-to-left mirroring.
            if (BaseRenderer.isNotEmpty(this.mFolderInfos) && i >= pinPos + this.mSuggestApps.size() && i < folderPos) {
                int folderItemPos = i - (pinPos + this.mSuggestApps.size());
                if (folderItemPos >= 0 && folderItemPos < this.mFolderInfos.size()) {
                    FolderInfo folderInfo = this.mFolderInfos.get(folderItemPos);

                    FolderIcon folderIcon = new FolderIcon(this.mLauncher);
                    folderIcon.setOnLongClickListener(OverScroll.INSTANCE_ALL_APPS);
                    folderIcon.applyFolderInfo(folderInfo);

                    folderIcon.setOnTouchListener(AppsCustomizePagedView.this);
                    folderIcon.setOnKeyListener(this);

                    cellX = i % this.mCellCountX;
                    cellY = (i - startIndex) / this.mCellCountX;
                    folderInfo.cellX = cellX;
                    folderInfo.cellY = cellY;
                    folderInfo.rank = page;

                    if (this.mIsRtl) {
                        cellX = (this.mCellCountX - cellX) - 1;
                    }
                    layout.addViewToCellLayout(folderIcon, -1, i, new CellLayout.LayoutParams(cellX, cellY, 1, 1), false);
                }
                // Any index in the folder region ends here, even when no folder was placed.
                continue;
            }


            try {
                // Apps follow every earlier region, so the app index is i - folderPos. An index
                // out of range gives null and the slot is left empty.
                info = this.mFilteredApps.get(i - folderPos);
            } catch (Exception e) {
                info = null;
            }
            if (info != null) {
                BubbleTextView icon;
                if (BaseRenderer.isNotEmpty(this.mCacheBubbleTextView)) {
                    icon = this.mCacheBubbleTextView.remove(this.mCacheBubbleTextView.size() - 1);
                    if (icon.getParent() != null) {
                        ((ViewGroup) icon.getParent()).removeView(icon);
                    }
                } else {
                    icon = (BubbleTextView) this.mLayoutInflater.inflate(R.layout.all_apps_icon, layout, false);
                }
                icon.setTag(info);
                icon.applyFromApplicationInfo(info);
                if (this.mGrid != null) {
                    if (this.mGrid.isLandscape) {
                        icon.updateIconScale(0.7f);
                    } else {
                        icon.updateIconScale(this.mGrid.allAppsIconSizeScale);
                    }
                }

                if (typeface != null) {
                    icon.setTypeface(typeface, typefaceStyle);
                }
                icon.setTextVisibility(isVisible);

                icon.setOnClickListener(AppsCustomizePagedView.this);
                icon.setOnLongClickListener(this.mIconLongClickListener);
                icon.setOnTouchListener(AppsCustomizePagedView.this);
                icon.setOnKeyListener(this);

                // In-page slot. For example, i = 23 on a 4-column, 20-slot page gives slot 3: cell
                // (3, 0), stored cellY 5 * 1 + 0 = 5 with 5 rows.
                int indexPage = i % itemsPerPage;
                cellX = indexPage % this.mCellCountX;
                cellY = indexPage / this.mCellCountX;
                info.cellX = cellX;
                info.cellY = (ALLAPPS_PAGE_COUNTY * page) + cellY;
                info.rank = page;
                if (this.mIsRtl) {
                    cellX = (this.mCellCountX - cellX) - 1;
                }
                layout.addViewToCellLayout(icon, -1, i, new CellLayout.LayoutParams(cellX, cellY, 1, 1), false);
            }
        }
        // New icons can change what is visible, so the page layers are updated again.
        this.enableHwLayersOnVisiblePages();
    }

    @Override
    public final void syncPageItems(int page, boolean immediate) {
        // Only application content is filled; widget pages are left as they are.
        if (this.mContentType != ContentType.Widgets) {
            syncAppsPageItems(page);
        }
    }

    @Override
    public final void syncPages() {
        for (int j = 0; j < this.getChildCount(); j++) {
            CellLayout layout = (CellLayout) getPageAt(j);
            for (BubbleTextView btv : layout.removeAllViewAndCacheBubbleTextView()) {
                this.mCacheBubbleTextView.add(btv);
            }
        }
        super.removeAllViews();
        Context context = getContext();
        if (this.mContentType == ContentType.Applications) {
            for (int i = 0; i < this.mNumAppsPages; ++i) {
                AppsCustomizeCellLayout layout = new AppsCustomizeCellLayout(context);
                layout.setGridSize(this.mCellCountX, this.mCellCountY);
                layout.setOnClickListener(AppsCustomizePagedView.this.mLauncher);
                int count = layout.getChildCount();
                for (int childIndex = 0; childIndex < count; childIndex++) {
                    View child = layout.getChildAt(childIndex);
                    child.setVisibility(View.GONE);
                }
                int layoutMeasureSpecWidth = View.MeasureSpec.makeMeasureSpec(this.mContentWidth, Integer.MIN_VALUE);
                int layoutMeasureSpecHeight = View.MeasureSpec.makeMeasureSpec(this.mContentHeight, Integer.MIN_VALUE);
                layout.setMinimumWidth(this.mContentWidth);
                layout.measure(layoutMeasureSpecWidth, layoutMeasureSpecHeight);
                Resources res = getResources();
                int margin = res.getDimensionPixelOffset(R.dimen.fastscroll_track_max_width);
                int paddingPx = res.getDimensionPixelOffset(R.dimen.all_apps_recycleview_padding_start_end);
                layout.setPadding(paddingPx / 2, 0, paddingPx, margin);
                int countTwo = layout.getChildCount();
                for (int childIndex = 0; childIndex < countTwo; childIndex++) {
                    View child = layout.getChildAt(childIndex);
                    child.setVisibility(View.VISIBLE);
                }
                // Each page fills the pager in both directions (-1 is MATCH_PARENT).
                this.addView(layout, new PagedView.LayoutParams(-1, -1));
            }
        } else {
            throw new RuntimeException("Invalid ContentType");
        }
        // The container list is rebuilt in logical page order, so index i in it is page i.
        this.mShortcutAndWidgetContainers.clear();
        for (int i = 0, n = getChildCount(); i < n; i++) {
            this.mShortcutAndWidgetContainers.add(((CellLayout) this.getPageAt(i)).getShortcutsAndWidgets());
        }
    }

    /**
     * Redraws every icon so a selection change shows up without rebinding.
     */
    public final void updateChildSelected() {
        for (ShortcutAndWidgetContainer container : this.mShortcutAndWidgetContainers) {
            ViewGroup view = container;
            for (int j = 0; j < view.getChildCount(); j++) {
                View child = view.getChildAt(j);
                if (child instanceof BubbleTextView) {
                    child.invalidate();
                }
            }
        }
    }

    /**
     * Applies the same style-based colours as setParentView. A PageIndicatorDots2 with any style
     * other than "Light" also gets fixed colours.
     */
    public final void updateIndicator() {
        this.drawerColorStyle = LauncherPrefs.getDrawerBgColorStyle(this.getContext());
        if (this.mPageIndicator != null) {
            if (this.mPageIndicator instanceof PageIndicatorDots) {
                if (!TextUtils.equals("Light", this.drawerColorStyle) && !TextUtils.equals("Black", this.drawerColorStyle)) {
                    ((PageIndicatorDots) this.mPageIndicator).setActiveColor(-1);
                    ((PageIndicatorDots) this.mPageIndicator).setInActiveColor(this.getResources().getColor(R.color.page_indicator_inactive_color_dark));
                } else {
                    ((PageIndicatorDots) this.mPageIndicator).setActiveColor(this.getResources().getColor(R.color.all_apps_search_text));
                    if (TextUtils.equals("Light", this.drawerColorStyle)) {
                        ((PageIndicatorDots) this.mPageIndicator).setInActiveColor(this.getResources().getColor(R.color.page_indicator_inactive_color_light));
                    } else {
                        ((PageIndicatorDots) this.mPageIndicator).setInActiveColor(this.getResources().getColor(R.color.page_indicator_inactive_color_dark));
                    }
                }
            } else if (TextUtils.equals("Light", this.drawerColorStyle)) {
                ((PageIndicatorDots2) this.mPageIndicator).setActiveColor(3355443);
                ((PageIndicatorDots2) this.mPageIndicator).setInActiveColor(this.getResources().getColor(R.color.page_indicator_inactive_color_light));
            } else {
                ((PageIndicatorDots2) this.mPageIndicator).setActiveColor(16777215);
                ((PageIndicatorDots2) this.mPageIndicator).setInActiveColor(-1996493842);
            }
        }
    }

    /**
     * Before the data is ready, a layout is requested so onMeasure does the first build; after
     * that, the page data is invalidated so the pages are rebuilt at once.
     */
    public final void updatePageCountsAndInvalidateData() {
        updatePageCounts();
        if (!isDataReady()) {
            requestLayout();
        } else {
            invalidatePageData();
        }
    }

    /**
     * A new list is recorded at its unpadded size, padded to whole rows like the pins, stored, and
     * then triggers a full refresh. Passing the current list instead rebinds the suggestion icons
     * on page 0 in place when layout is true, and does nothing when the list is empty.
     */
    public final void updateSuggestAppInfos(ArrayList<AppInfo> suggestAppInfos, boolean layout) {
        AppInfo info;
        boolean isNeedLayoutAll = false;
        ArrayList<AppInfo> newInfos = null;
        if (suggestAppInfos != this.mSuggestApps) {
            this.mPredictedAppSize = suggestAppInfos.size();
            newInfos = new ArrayList(suggestAppInfos);
            if (newInfos.size() > 0) {
                // With 4 columns, 5 suggestions pad to 8, and 9 to 12.
                int padding = newInfos.size() > this.mCellCountX ? (newInfos.size() <= this.mCellCountX * 2 ? this.mCellCountX * 2 : this.mCellCountX * 3) : this.mCellCountX;
                padding -= newInfos.size();
                int index = newInfos.size();
                for (int i = index; i < padding + index; i++) {
                    newInfos.add(new AppInfo());
                }
            }
            this.mSuggestApps = newInfos;
            isNeedLayoutAll = true;
        } else {
            if (this.mSuggestApps.size() == 0) {
                return;
            }
            if (layout) {
                View child = this.getPageAt(0);
                if (child instanceof AppsCustomizeCellLayout) {
                    AppsCustomizeCellLayout layoutTmp = (AppsCustomizeCellLayout) child;
                    // Suggestion icons sit right after the pinned slots, so rebinding starts at
                    // index mPinApps.size().
                    int childIndex = this.mPinApps.size();
                    for (int i = 0; i < this.mSuggestApps.size(); i++) {
                        info = this.mSuggestApps.get(i);
                        int cellXTmp = this.mCellCountX;
                        int cellX = childIndex % cellXTmp;
                        int cellY = childIndex / cellXTmp;
                        BubbleTextView btv = null;
                        try {
                            // A failed lookup or cast counts as a missing icon, and a fresh one is
                            // inflated in its place.
                            btv = (BubbleTextView) layoutTmp.getChildAt(cellX, cellY);
                        } catch (Exception e) {
                        }
                        if (btv == null) {
                            btv = (BubbleTextView) this.mLayoutInflater.inflate(R.layout.all_apps_icon, layoutTmp, false);
                        }
                        if (this.mIsRtl) {
                            cellX = (this.mCellCountX - cellX) - 1;
                        }
                        info.cellX = cellX;
                        info.cellY = cellY;
                        info.rank = 0;
                        info.toString();
                        this.applySuggestApp(btv, info, childIndex);

                        // The icon is removed before it is re-added, so it is attached with its
                        // new cell parameters.
                        layoutTmp.removeView(btv);
                        layoutTmp.addViewToCellLayout(btv, -1, childIndex, new CellLayout.LayoutParams(cellX, cellY, 1, 1), false);

                        ++childIndex;
                    }
                }
            }
        }
        if (isNeedLayoutAll) {
            updatePageCountsAndInvalidateData();
        }
    }

    @Override
    public final void determineDraggingStart(MotionEvent ev) {
    }

    public final void fillInLogContainerData(View v, ItemInfo info, LauncherLogProto$Target target, LauncherLogProto$Target targetParent) {
    }

    @Override
    public final boolean isDropEnabled() {
        return false;
    }

    @Override
    public final void onDragEnd() {
    }

    @Override
    public final void onDragEnter(DropTarget$DragObject dragObject) {
    }

    @Override
    public final void onDragExit(DropTarget$DragObject dragObject) {
    }

    @Override
    public final void onDragOver(DropTarget$DragObject dragObject) {
    }

    @Override
    public final void onDragStart(DropTarget$DragObject dragObject, DragOptions options) {
    }

    @Override
    public final void onDrop(DropTarget$DragObject dragObject) {
    }

    @Override
    public final boolean onKey(View v, int keyCode, KeyEvent event) {
        return false;
    }

    public final void overScroll(float amount) {
    }

    public final void prepareAccessibilityDrop() {
    }

    /**
     * Tells the drag layer to offer the app-info target for items dragged from here.
     */
    public final boolean supportsAppInfoDropTarget() {
        return true;
    }

    /**
     * No delete target is offered for items dragged from the drawer.
     */
    public final boolean supportsDeleteDropTarget() {
        return false;
    }

    public final boolean supportsToDesktopDropTarget() {
        return false;
    }

    /**
     * What the pages hold. Widgets uses a three-page loading window, and syncPages and
     * getCurrentPageDescription throw for it.
     */
    public enum ContentType {
        Applications,
        Widgets
    }

    /**
     * Declaration order matters: getComparatorForSortMode switches on ordinals 1 and 2, and setup
     * maps the preference values 1 and 2 to these modes.
     */
    public enum SortMode {
        Title,
        LaunchCount,
        InstallTime
    }

    /**
     * Touch mode of the pager; only OVERVIEW makes onTouch consume events.
     */
    enum State {
        NORMAL,
        OVERVIEW
    }

}
