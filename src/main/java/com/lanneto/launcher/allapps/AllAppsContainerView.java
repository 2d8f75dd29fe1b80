package com.lanneto.launcher.allapps;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import com.lanneto.launcher.AppInfo;
import com.lanneto.launcher.BubbleTextView;
import com.lanneto.launcher.DragSource;
import com.lanneto.launcher.DropTarget$DragObject;
import com.lanneto.launcher.Launcher;
import com.lanneto.launcher.Utilities;
import com.lanneto.launcher.color.LauncherPrefsHelper;
import com.lanneto.launcher.allapps.category.CategoryLayout;
import com.lanneto.launcher.allapps.category.CategoryManager;
import com.lanneto.launcher.allapps.category.CategoryManager$Callback;
import com.lanneto.launcher.allapps.horizontal.AppsCustomizePagedView;
import com.lanneto.launcher.allapps.search.AppsSearchContainerLayout;
import com.lanneto.launcher.util.ComponentKey;
import com.lanneto.launcher.touch.OverScroll;
import com.lanneto.launcher.util.ComponentKeyMapper;
import com.lanneto.launcher.views.RulerView;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

import newer.galaxya.launcher.R;

/**
 * The vertical app drawer: the grid of every launchable app (pinned, recent and new apps first,
 * then A-Z) with the letter ruler at its side. A touch on the ruler scrolls the grid to the first
 * app of that letter; a tap on an app starts it. The search box above filters the grid.
 * With ui_drawer_style "horizontal" the apps show instead in pages side by side
 * (AppsCustomizePagedView); a long press there drags an app out to the desktop.
 * In the vertical drawer the grid is the first page of AllAppsPagedView: with drawer categories
 * shown, each category follows on a page of its own, and a strip of tabs below switches pages.
 */
public class AllAppsContainerView extends FrameLayout implements RulerView.OnRulerChangeListener,
        CategoryManager$Callback, View.OnClickListener, View.OnLongClickListener, DragSource {
    /** Whether the drawer shows pages side by side (ui_drawer_style "horizontal"). */
    public static boolean mIsHorizontalDrawer;
    /** Whether the drawer is sorted by name (ui_drawer_sort_mode 0), with letter sections. */
    public static boolean allAppsAppNameSort = true;
    /** Whether the drawer's search bar sits at its bottom edge rather than its top. */
    public static boolean searchBarInBottom;

    /** The pages of the vertical drawer: the grid of all apps, then one page per category. */
    public AllAppsPagedView mAllAppsPagedView;
    /** The pages of the horizontal drawer; null in the vertical drawer. */
    public AppsCustomizePagedView mAppsCustomizePagedView;
    /** Whether a tap on an app picks it rather than starts it. */
    public boolean mIsSelectMode;

    private final Launcher mLauncher;
    private final AllAppsStore mAllAppsStore = new AllAppsStore();
    public final AlphabeticalAppsList mApps;
    private AllAppsGridAdapter mAdapter;
    private AllAppsRecyclerView mAppsRecyclerView;
    private RulerView mRulerView;
    private AppsSearchContainerLayout mSearchContainer;
    /** The drawer categories shown, by key, each with its apps in drawer order. */
    public final LinkedHashMap<String, ArrayList<AppInfo>> mAllItemMap = new LinkedHashMap<>();

    public AllAppsContainerView(Context context) {
        this(context, null);
    }

    public AllAppsContainerView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public AllAppsContainerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mLauncher = Launcher.getLauncher(context);
        readDrawerPrefs(context);
        mApps = new AlphabeticalAppsList(context, mAllAppsStore);
        CategoryManager.addListener(this);
    }

    /** Reads the drawer style and sort order the drawer menu and settings write. */
    private static void readDrawerPrefs(Context context) {
        mIsHorizontalDrawer = TextUtils.equals("horizontal", LauncherPrefsHelper.getPrefDrawerStyle(context));
        allAppsAppNameSort = LauncherPrefsHelper.getIntCustomDefault(context, 0, "ui_drawer_sort_mode") == 0;
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        mAppsRecyclerView = findViewById(R.id.apps_list_view);
        mRulerView = findViewById(R.id.ruler_view);
        mSearchContainer = findViewById(R.id.search_container_all_apps);
        int columns = mLauncher.getDeviceProfile().allAppsNumCols;
        if (columns <= 0) {
            columns = LauncherPrefsHelper.getPrefDrawerPortraitCol(getContext());
        }
        mAdapter = new AllAppsGridAdapter(mLauncher, mApps, mLauncher, this);
        mAppsRecyclerView.setLayoutManager(mAdapter.getLayoutManager());
        mAppsRecyclerView.setAdapter(mAdapter);
        mApps.setNumAppsPerRow(columns, columns);
        mSearchContainer.initialize(mApps, mAppsRecyclerView, this);
        mRulerView.setOnRulerChangeListener(this);
        mRulerView.setVisibility(VISIBLE);
        mAllAppsPagedView = findViewById(R.id.all_apps_paged_view);
        mAllAppsPagedView.setPageIndicator((CategoryLayout) findViewById(R.id.category_layout));
        mAllAppsPagedView.initParentViews(this);
        mAllAppsPagedView.setSpringAnimationHandler(mAdapter.getSpringAnimationHandler());
        applyDrawerStyle();
    }

    /** Shows the pages side by side or the grid, as ui_drawer_style now says. */
    public void applyDrawerStyle() {
        readDrawerPrefs(getContext());
        View pagedPane = findViewById(R.id.apps_customize_pane);
        mAppsCustomizePagedView = null;
        if (mIsHorizontalDrawer && pagedPane != null) {
            mAppsCustomizePagedView = findViewById(R.id.apps_customize_pane_content);
            mAppsCustomizePagedView.setup(mLauncher);
            mAppsCustomizePagedView.setOnIconLongClickListener(this);
            mAppsCustomizePagedView.onUpdatePin(mApps.getPinApps());
        }
        if (pagedPane != null) {
            pagedPane.setVisibility(mAppsCustomizePagedView != null ? VISIBLE : GONE);
            findViewById(R.id.main_content).setVisibility(mAppsCustomizePagedView != null ? GONE : VISIBLE);
        }
    }

    /** A long press on an app of the drawer drags it out to the desktop. */
    @Override
    public boolean onLongClick(View v) {
        return OverScroll.INSTANCE_ALL_APPS.onLongClick(v);
    }

    /** The drawer keeps its icon wherever the drop ends. */
    @Override
    public void onDropCompleted(View target, DropTarget$DragObject dragObject, boolean isFlingToDelete,
            boolean success) {
    }

    /**
     * A tap on an app of a category page starts it; in select mode a tap picks the app, or unpicks
     * it when it was picked.
     */
    @Override
    public void onClick(View v) {
        if (!mIsSelectMode) {
            mLauncher.onClick(v);
            return;
        }
        v.setSelected(!v.isSelected());
    }

    public AllAppsStore getAppsStore() {
        return mAllAppsStore;
    }

    public RulerView getRulerView() {
        return mRulerView;
    }

    public AllAppsRecyclerView getAppsRecyclerView() {
        return mAppsRecyclerView;
    }

    /** The grid of all apps: the first page of the vertical drawer. */
    public AllAppsRecyclerView getMainAllAppsRecyclerView() {
        return mAppsRecyclerView;
    }

    public AppsSearchContainerLayout getSearchContainer() {
        return mSearchContainer;
    }

    /** Shows these apps, replacing the ones shown before. */
    public void setApps(List<AppInfo> apps) {
        mAllAppsStore.setApps(new ArrayList<>(apps));
        // The list looks pinned and predicted keys up in its own map.
        mApps.setApps(apps);
        refreshCategories();
        if (mAppsCustomizePagedView != null) {
            mAppsCustomizePagedView.onAppUpdate();
        }
    }

    /** Rebuilds the drawer after the category display was switched on or off. */
    public void resetAllApps() {
        refreshCategories();
    }

    /** Scrolls the grid so the first item of the touched ruler section is at the top. */
    @Override
    public void onRulerChange(String section) {
        for (AlphabeticalAppsList$FastScrollSectionInfo info : mApps.getFastScrollerSections()) {
            if (TextUtils.equals(info.sectionName, section) && info.fastScrollToItem != null) {
                mAdapter.getLayoutManager().scrollToPositionWithOffset(info.fastScrollToItem.position, 0);
                return;
            }
        }
    }

    /**
     * The apps picked for a drawer category (keys of the app picker's "apps" result) join that
     * category; keys of apps the drawer does not hold are skipped.
     */
    public void onCateUpdate(String cateKey, ArrayList apps) {
        for (Object key : apps) {
            AppInfo app = mAllAppsStore.getApp((ComponentKey) key);
            if (app != null) {
                app.addCategoryKey(cateKey);
            }
        }
        refreshCategories();
    }

    /** A category was shown, hidden, renamed or re-iconed, or grouping was switched. */
    public void onCateShowState() {
        refreshCategories();
    }

    /** A deleted category's apps leave it. */
    public void onCateRemove(String cateKey) {
        for (AppInfo app : mAllAppsStore.getApps()) {
            app.removeCategoryKey(cateKey);
        }
        refreshCategories();
    }

    /** The categories were put in another order. */
    public void onCateMove() {
        refreshCategories();
    }

    /**
     * The pinned apps changed: the drawer lists them first, in pin order (the paged drawer in a
     * row of its own on the first page), and "pin.log" is rewritten in the background.
     */
    public void onPinChange() {
        PinAppHelper pinHelper = mLauncher.getPinHelper();
        ArrayList<ComponentKeyMapper<AppInfo>> pins = new ArrayList<>();
        for (ComponentKey key : pinHelper.cnKeys) {
            pins.add(new ComponentKeyMapper<>(key));
        }
        mApps.setPinAppsComponents(pins);
        if (mAppsCustomizePagedView != null) {
            mAppsCustomizePagedView.onUpdatePin(mApps.getPinApps());
        }
        Utilities.THREAD_POOL_EXECUTOR.execute(() -> PinAppHelper.savePins(pinHelper));
    }

    /**
     * Brings the launch counts in: the recent apps row lists the last launched apps first, and
     * the most-used sort (ui_drawer_sort_mode 1) orders by launch count.
     */
    public void updatePredictedApps() {
        PredictAppHelper predictHelper = mLauncher.getPredictHelper();
        ArrayList<ComponentKeyMapper<AppInfo>> recent = new ArrayList<>();
        for (Object key : predictHelper.getRecentUseApps()) {
            recent.add(new ComponentKeyMapper<>((ComponentKey) key));
        }
        mApps.setPredictedAppComponents(recent);
        mAllAppsStore.updateMostApps(predictHelper.getMostUseApps());
        mApps.onAppsUpdated();
        if (mIsHorizontalDrawer && mAppsCustomizePagedView != null) {
            mAppsCustomizePagedView.updateSuggestAppInfos(new ArrayList<>(mApps.getPredictedApps()), true);
        }
    }

    private void refreshCategories() {
        mAllItemMap.clear();
        for (AppInfo app : mAllAppsStore.getApps()) {
            for (String cateKey : app.categoryInfos) {
                ArrayList<AppInfo> cateApps = mAllItemMap.get(cateKey);
                if (cateApps == null) {
                    cateApps = new ArrayList<>();
                    mAllItemMap.put(cateKey, cateApps);
                }
                cateApps.add(app);
            }
        }
        if (mAdapter != null) {
            mAdapter.notifyDataSetChanged();
        }
        // The category pages and their tabs are made again from the categories.
        if (mAllAppsPagedView != null && mLauncher.getAppsView() == this) {
            mAllAppsPagedView.updatePageCountsAndInvalidateData();
        }
    }

    /** Icon views of the drawer's small grids that are not shown, ready for reuse. */
    private final ArrayList<BubbleTextView> mPredictViewPool = new ArrayList<>();

    /** An icon view for a small grid of the drawer: a pooled one, or a new one. */
    public BubbleTextView dequeuePredictView() {
        if (!mPredictViewPool.isEmpty()) {
            return mPredictViewPool.remove(mPredictViewPool.size() - 1);
        }
        return (BubbleTextView) LayoutInflater.from(getContext()).inflate(R.layout.all_apps_icon, this, false);
    }

    /** Gives back an icon view that left its grid. */
    public void enqueuePredictView(BubbleTextView view) {
        mPredictViewPool.add(view);
    }
}
