/*
 * Shows apps in a paged grid for the user to pick, and keeps the picked ones as ComponentKeys in
 * an insertion-ordered set. init(type) builds the app list from a clone of the model's all-apps
 * data with selected apps placed first. It then computes the page count from the grid size and
 * posts a runnable that marks the data ready and invalidates the pages. syncPages rebuilds one
 * SimpleCellLayout per page. Each init and each click reports the total and selected counts to the
 * listener when one is set.
 */
package com.lanneto.launcher.folder;

import android.content.ComponentName;
import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import com.lanneto.launcher.AppInfo;
import com.lanneto.launcher.FolderInfo;
import com.lanneto.launcher.Launcher;
import com.lanneto.launcher.LauncherAppState;
import com.lanneto.launcher.LauncherModel;
import com.lanneto.launcher.PagedView;
import com.lanneto.launcher.ShortcutInfo;
import com.lanneto.launcher.Utilities;
import com.lanneto.launcher.pageindicators.PageIndicator;
import com.lanneto.launcher.pageindicators.PageIndicatorDots;
import com.lanneto.launcher.util.ComponentKey;
import com.lanneto.launcher.util.ItemInfoMatcher;

import java.util.AbstractCollection;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedHashSet;

import newer.galaxya.launcher.R;

import androidx.core.graphics.ColorUtils;

class SimpleAllAppsView extends PagedView
        implements View.OnClickListener
{
    protected ArrayList mApps;
    /**
     * Keys of the selected apps, in the order they were added; onClick adds or removes a key on
     * each tap.
     */
    protected final LinkedHashSet<ComponentKey> mSelectedApps;
    private final LauncherModel mModel;
    /**
     * Fixed size in pixels of the grid content, set once in the constructor; onMeasure adds the
     * padding to it.
     */
    private final int mWidth;
    private final int mHeight;
    private LinearLayout mLinearLayout;
    private PageIndicator mPageIndicator;
    private int mPages;
    private AppsSelectActivity onAppsSelectListener = null;
    private int mAllAppsSize;
    public static final int INITIAL_PAGE_INDEX = 0;


    public SimpleAllAppsView(Context context, AttributeSet attrs)
    {
        this(context, attrs, 0);
    }

    public SimpleAllAppsView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, 0);
        mContentIsRefreshable = false;
        mModel = LauncherAppState.getInstance(context).getModel();

        setAlwaysDrawnWithCacheEnabled(false);

        mSelectedApps = new LinkedHashSet<ComponentKey>();

        // The grid is 2 rows by 4 columns in landscape. In portrait the row count comes from
        // AppsSelectActivity.COLUMN_PORTRAIT. Tablets use 4 by 7 whatever the orientation, so with
        // an 80px cell width mWidth is 7 * 80 = 560.
        int rows = 2;
        int columns = 4;
        int orientation = getResources().getConfiguration().orientation;
        if (orientation != Configuration.ORIENTATION_LANDSCAPE) {
            rows = AppsSelectActivity.COLUMN_PORTRAIT;
        }
        boolean isTablet = getResources().getBoolean(R.bool.is_tablet);
        if (isTablet) {
            rows = 4;
            columns = 7;
        }

        Resources res = getContext().getResources();
        int folderCellWidth = res.getDimensionPixelSize(R.dimen.folder_select_cell_width);
        int folderCellHeight = res.getDimensionPixelSize(R.dimen.folder_select_cell_height);

        mWidth = (columns * folderCellWidth);
        mHeight = (rows * folderCellHeight);
    }

    /**
     * Returns, in list order, the apps whose component-and-user key is in mSelectedApps; an empty
     * list or an empty selection gives an empty result. Both callers run it on the cloned list
     * before the Launcher filters are applied to that list.
     */
    private ArrayList<AppInfo> getSelectedAfterHideInfos(ArrayList<AppInfo> apps) {
        ArrayList<AppInfo> selected = new ArrayList();
        for (int i = 0; ; i++) {
            if (i >= apps.size())
                return selected;

            AppInfo app = apps.get(i);
            ComponentKey componentKey = new ComponentKey(app.componentName, app.user);

            if (mSelectedApps.contains(componentKey))
                selected.add(app);
        }
    }

    public final void init(int type)
    {
        ArrayList appList;

        switch(type)
        {
            case -102:
            {
                // ArrayList.clone makes a shallow copy, so removing entries below leaves the
                // model's own list unchanged.
                ArrayList allApps = (ArrayList)mModel.mBgAllAppsList.data.clone();

                ArrayList<AppInfo> artistApps = getSelectedAfterHideInfos(allApps);

                boolean needRestart = Launcher.mNeedRestart;
                Launcher.Companion.hideAndPfolderAppIfNeeds(getContext(), allApps);
                Launcher.Companion.folderSelectAppIfNeeds(allApps, new ArrayList<>(mSelectedApps));

                // Collect the apps already placed in drawer folders
                Iterator it = LauncherModel.sBgDataModel.drawerFolders.iterator();
                // Builds the keys of every app already inside a drawer folder, skipping null
                // folders, null contents and shortcuts without a target component.
                HashSet componentKeySet = new HashSet<ComponentKey>();
                while(it.hasNext()) {
                    FolderInfo folderInfo = (FolderInfo)it.next();
                    if (folderInfo != null) {
                        ArrayList<ShortcutInfo> contents = folderInfo.contents;
                        if (contents != null) {
                            for (int k = 0; k < contents.size(); k++) {
                                ShortcutInfo shortcutInfo = contents.get(k);
                                if (shortcutInfo.getTargetComponent() != null) {
                                    componentKeySet.add(new ComponentKey(contents.get(k).getTargetComponent(), contents.get(k).user));
                                }
                            }
                        }
                    }
                }
                ArrayList finiCheckedAppList = new ArrayList();
                ItemInfoMatcher itemInfoMatcherOfComponentKeys = ItemInfoMatcher.ofComponentKeys(componentKeySet);
                // Keeps only the apps that no drawer folder holds; the resulting list is then
                // sorted by name.
                for (int k = 0; k < allApps.size(); k++) {
                    AppInfo appInfo = (AppInfo) allApps.get(k);
                    if (!itemInfoMatcherOfComponentKeys.matches(appInfo, appInfo.componentName)) {
                        finiCheckedAppList.add(appInfo);
                    }
                }

                // Selected apps come first, followed by the rest by name
                Collections.sort(finiCheckedAppList, LauncherModel.getAppNameComparator());
                Collections.sort(artistApps, LauncherModel.getAppNameComparator());
                finiCheckedAppList.addAll(0, artistApps);
                appList = finiCheckedAppList;
                break;
            }
            case -101:
            case -100:
            {
                // Same as the case above, but apps that sit in drawer folders are not excluded.
                appList = (ArrayList)mModel.mBgAllAppsList.data.clone();

                ArrayList<AppInfo> artistApps = getSelectedAfterHideInfos(appList);

                boolean needRestart = Launcher.mNeedRestart;
                Launcher.Companion.hideAndPfolderAppIfNeeds(getContext(), appList);
                Launcher.Companion.folderSelectAppIfNeeds(appList, new ArrayList<>(mSelectedApps));

                Collections.sort(appList, LauncherModel.getAppNameComparator());
                Collections.sort(artistApps, LauncherModel.getAppNameComparator());
                appList.addAll(0, artistApps);
                break;
            }
            default:
            {
                // Any other type gives an empty list, and so zero pages.
                appList = new ArrayList<>();
                break;
            }
        }

        mApps = appList;
        int rows = 2;
        int columns = 4;

        int orientation = getResources().getConfiguration().orientation;
        if (orientation != Configuration.ORIENTATION_LANDSCAPE) {
            rows = AppsSelectActivity.COLUMN_PORTRAIT;
        }

        boolean isTablet = getResources().getBoolean(R.bool.is_tablet);
        if (isTablet) {
            rows = 4;
            columns = 7;
        }

        int appCount = mApps.size();

        // The page count is the app count over the cells per page, rounded up. For example, 10
        // apps in a 2x4 grid give ceil(10 / 8) = 2 pages, and 0 apps give 0 pages.
        mPages = ((int)Math.ceil((float) appCount / (columns * rows)));

        Resources resources = getResources();
        int padding = resources.getDimensionPixelSize(R.dimen.folder_select_view_padding);
        setPadding(padding, 0, padding, 0);
        setPageSpacing(padding);
        // Defers the runnable's action 0 until after the current message, which calls
        // setDataIsReady and then invalidatePageData(false) once the padding and page count are
        // set.
        post(new AppsSelectRunnable(0, this));
        mAllAppsSize = mApps.size();
        int selectedAppSize = mSelectedApps.size();
        // The listener only gets the initial counts if it was set before init is called.
        if (onAppsSelectListener != null) {
            onAppsSelectListener.onAppsSelect(mAllAppsSize, selectedAppSize);
        }
    }

    @Override
    public final void onClick(View view)
    {
        // Only views tagged with an AppInfo count as app cells; any other click is ignored.
        Object tag = view.getTag();
        if (!(tag instanceof AppInfo))
        {
            return;
        }
        AppInfo app = (AppInfo) tag;
        ComponentName componentName = app.componentName;
        ComponentKey componentKey = new ComponentKey(componentName, app.user);

        AbstractCollection selectedApps = mSelectedApps;

        // A second tap on the same app removes it, so each click flips that app's selection.
        if (selectedApps.contains(componentKey))
        {
            selectedApps.remove(componentKey);
        }
        else
        {
            selectedApps.add(componentKey);
        }

        mAllAppsSize = mApps.size();
        int selectedAppSize = mSelectedApps.size();

        if (onAppsSelectListener != null)
        {
            onAppsSelectListener.onAppsSelect(mAllAppsSize, selectedAppSize);
        }
    }

    @Override
    public final void onMeasure(int widthMeasureSpec, int heightMeasureSpec)
    {
        int paddingLeft = getPaddingLeft();
        int width = mWidth + paddingLeft;
        int paddingRight = getPaddingRight();
        width = width + paddingRight;

        int paddingTop = getPaddingTop();
        int height = mHeight + paddingTop;
        int paddingBottom = getPaddingBottom();
        height = height + paddingBottom;
        // Forces an exact size of the grid plus padding and ignores the parent's constraints. For
        // example, a 560px grid with 16px padding on each side measures 592px wide.
        super.onMeasure(MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY));
    }

    @Override
    public final void onScrollChanged(int scrollX, int scrollY, int oldScrollX, int oldScrollY)
    {
        super.onScrollChanged(scrollX, scrollY, oldScrollX, oldScrollY);
        // Needs setRootView to have run first, since that is where mPageIndicator is found; the
        // indicator gets the current scroll against the maximum scroll.
        mPageIndicator.setScroll(scrollX, mMaxScrollX);
    }

    public final void setOnAppsSelectListener(AppsSelectActivity listener)
    {
        onAppsSelectListener = listener;
    }

    public final void setRootView(LinearLayout rootView)
    {
        final int inactiveColor;
        mLinearLayout = rootView;
        // The indicator is looked up inside the given root and is then used as PageIndicatorDots
        // to set its colours.
        mPageIndicator = ((PageIndicator)mLinearLayout.findViewById(R.id.simple_page_indicator));
        initParentViews(mLinearLayout);

        ((PageIndicatorDots)mPageIndicator).setActiveColor(AppsSelectActivity.sButtonTextColor);

        // Only 3D or anime launcher builds also get an inactive dot colour; other builds keep only
        // the active colour.
        if ((!Utilities.IS_3D_LAUNCHER)&&(!Utilities.IS_ANIME_LAUNCHER))
        {
            return;
        }
        // The same text colour is used at alpha 100 out of 255, so the inactive dots look dimmer
        // than the active one.
        inactiveColor = ColorUtils.setAlphaComponent(AppsSelectActivity.sButtonTextColor, 100);
        ((PageIndicatorDots)mPageIndicator).setInActiveColor(inactiveColor);
    }

    /**
     * The child at this index must be a SimpleCellLayout added by syncPages, which fills it for
     * its page.
     */
    @Override
    public final void syncPageItems(int page, boolean immediate)
    {
        ((SimpleCellLayout)getChildAt(page)).syncPageItems(page);
    }

    @Override
    public final void syncPages()
    {
        // Drops all existing pages and adds mPages new ones with wrap-content params (-2). Each
        // page is filled right after it is added, so getChildAt(i) in syncPageItems finds it.
        removeAllViews();
        PagedView.LayoutParams layoutParams = new PagedView.LayoutParams(-2, -2);
        Context context = getContext();
        for (int i = 0; i < mPages; i++)
        {
            addView(new SimpleCellLayout(context, this), layoutParams);
            syncPageItems(i, true);
        }
    }
}
