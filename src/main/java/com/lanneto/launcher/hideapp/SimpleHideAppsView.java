/*
 * A horizontally paged grid of app icons for HideAppsShowActivity. The activity supplies either
 * package names or component names, and the view filters the launcher model's all-apps list down
 * to matching apps, sorts them and reports the count back to the activity. initApps picks a grid
 * size from the screen's physical diagonal, derives the page count and posts invalidatePageData.
 * syncPages then creates one SimpleHideCellLayout per page, and syncPageItems has each one fill
 * itself. Tapping an icon launches its app, and touches play press and release animations.
 */
package com.lanneto.launcher.hideapp;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import com.lanneto.launcher.AppInfo;
import com.lanneto.launcher.LauncherAppState;
import com.lanneto.launcher.PagedView;
import com.lanneto.launcher.allapps.AppInfoComparator;
import com.lanneto.launcher.pageindicators.PageIndicator;
import com.lanneto.launcher.util.OsUtil;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import newer.galaxya.launcher.R;

class SimpleHideAppsView extends PagedView
implements View.OnClickListener,
View.OnTouchListener {
    public static final int INITIAL_VALUE = 0;
    /**
     * Page count computed by initApps and used by syncPages to create that many cell layouts.
     */
    int mPages;
    /**
     * The filtered, sorted apps shown in the grid. Package-visible, so the activity can clear and
     * null it on destroy.
     */
    ArrayList<AppInfo> mShowApps = new ArrayList();
    public final Context mContext;
    /**
     * Gates the press animation so a new press animation cannot start until 100 ms after the
     * previous release.
     */
    private boolean isEnableDown = true;
    private HideAppsShowActivity mOnAppChangeListener = null;

    public SimpleHideAppsView(Context context, AttributeSet attributeSet) {
        this(context, attributeSet, 0);
    }

    public SimpleHideAppsView(Context context, AttributeSet attributeSet, int defStyle) {
        super(context, attributeSet, 0);
        this.mContentIsRefreshable = true;
        this.mContext = context;
        this.setAlwaysDrawnWithCacheEnabled(false);
    }

    /**
     * Must run after one of the initShowApps methods, since the page count comes from mShowApps.
     */
    public final void initApps() {
        boolean landscape = this.getResources().getConfiguration().orientation == 2;
        // Kept as the fallback when the context is not an Activity or reading the metrics throws.
        // The value equals the threshold, so the fallback selects the larger grid.
        float diagonalInches = 4.1f;
        try {
            Display display = ((Activity)this.mContext).getWindowManager().getDefaultDisplay();
            DisplayMetrics displayMetrics = new DisplayMetrics();
            display.getMetrics(displayMetrics);
            int densityDpi = displayMetrics.densityDpi;
            int width = display.getWidth();
            width *= width;
            int height = display.getHeight();
            height *= height;
            // Pixel diagonal divided by dpi gives inches. For example, 1080x1920 at 480 dpi gives
            // sqrt(4852800) ≈ 2202.9 px, or about 4.59 inches, which selects the larger grid.
            diagonalInches = (float)Math.sqrt(width + height) / (float)densityDpi;
        }
        catch (Exception e) {
            // keep the default screen size
        }
        int columns;
        int rows;
        // Screens under 4.1 inches get 3x3 in portrait or 4 columns by 2 rows in landscape. Larger
        // screens get 4x4 in portrait or 3 columns by 4 rows in landscape.
        if (diagonalInches < 4.1f) {
            columns = landscape ? 4 : 3;
            rows = landscape ? 2 : 3;
        } else {
            columns = landscape ? 3 : 4;
            rows = 4;
        }
        // For example, 20 apps on a 4x4 grid give ceil(20/16) = 2 pages. An empty list gives 0
        // pages.
        this.mPages = (int)Math.ceil((float)this.mShowApps.size() / (rows * columns));
        int pageSpacing = this.getResources().getDimensionPixelSize(R.dimen.apps_select_view_padding);
        this.setPadding(0, 0, 0, 0);
        this.setPageSpacing(pageSpacing);
        // The rebuild is posted to the view's queue, so it runs after this call returns rather
        // than during it.
        this.post(new Runnable(){

            @Override
            public void run() {
                SimpleHideAppsView.this.invalidatePageData(false);
            }
        });
        if (this.mOnAppChangeListener != null) {
            this.mOnAppChangeListener.onAppChange(this.mShowApps.size());
        }
    }

    /**
     * Keeps every app whose exact component appears in the list. The result order comes from the
     * sort, not from the order of components. The page count is left unchanged until initApps
     * runs.
     */
    public final void initShowAppsFromComs(ArrayList<ComponentName> components) {
        List<AppInfo> list = (ArrayList<AppInfo>)LauncherAppState.getInstance(this.getContext()).getModel().mBgAllAppsList.data.clone();
        if (this.mShowApps == null) {
            this.mShowApps = new ArrayList();
        } else {
            this.mShowApps.clear();
        }
        for (int i = 0; i < list.size(); ++i) {
            if (!components.contains(list.get(i).componentName)) continue;
            this.mShowApps.add(list.get(i));
        }
        list.clear();
        // Sorting uses AppInfoComparator, so the grid order does not follow the stored selection
        // order.
        if (this.mShowApps.size() != 0 && !this.mShowApps.isEmpty()) {
            Collections.sort(this.mShowApps, new AppInfoComparator(this.getContext()));
        }
        if (this.mOnAppChangeListener != null) {
            this.mOnAppChangeListener.onAppChange(this.mShowApps.size());
        }
    }

    /**
     * Matches on package name only, so every listed activity of a selected package is included.
     */
    public final void initShowAppsFromPkgs(ArrayList<String> pkgs) {
        List<AppInfo> list = (ArrayList<AppInfo>)LauncherAppState.getInstance(this.getContext()).getModel().mBgAllAppsList.data.clone();
        if (this.mShowApps == null) {
            this.mShowApps = new ArrayList();
        } else {
            this.mShowApps.clear();
        }
        for (int i = 0; i < list.size(); ++i) {
            for (int j = 0; j < pkgs.size(); ++j) {
                if (!list.get(i).componentName.getPackageName().equals(pkgs.get(j))) continue;
                this.mShowApps.add(list.get(i));
                // Stops at the first match, so a package listed twice does not add the same app
                // twice.
                break;
            }
        }
        list.clear();
        if (this.mShowApps.size() != 0 && !this.mShowApps.isEmpty()) {
            Collections.sort(this.mShowApps, new AppInfoComparator(this.getContext()));
        }
        if (this.mOnAppChangeListener != null) {
            this.mOnAppChangeListener.onAppChange(this.mShowApps.size());
        }
    }

    /**
     * Only icons tagged with an AppInfo launch anything. If the launch fails, it is silently
     * ignored.
     */
    @Override
    public final void onClick(View view) {
        Object tag = view.getTag();
        if (tag instanceof AppInfo) {
            ComponentName componentName = ((AppInfo)tag).componentName;
            Context context = this.getContext();
            String packageName = componentName.getPackageName();
            String className = componentName.getClassName();
            Intent intent = OsUtil.getIntent(packageName, className);
            try {
                context.startActivity(intent);
            }
            catch (Exception exception) {
            }
        }
    }

    @Override
    public final void onScrollChanged(int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
        super.onScrollChanged(scrollX, scrollY, oldScrollX, oldScrollY);
        // Keeps the indicator position in step with the scroll, measured against the maximum
        // scroll offset.
        if (this.mPageIndicator != null) {
            this.mPageIndicator.setScroll(scrollX, this.mMaxScrollX);
        }
    }

    @Override
    public final boolean onTouch(View view, MotionEvent motionEvent) {
        if (view.getTag() instanceof AppInfo) {
            if (motionEvent.getAction() == MotionEvent.ACTION_DOWN && this.isEnableDown) {
                Animation animation = AnimationUtils.loadAnimation((Context)this.getContext(), R.anim.menu_customize_icon_down);
                // fillAfter keeps the pressed state visible until the release animation replaces
                // it.
                animation.setFillAfter(true);
                view.startAnimation(animation);
                this.isEnableDown = false;
            } else if (motionEvent.getAction() == MotionEvent.ACTION_UP || motionEvent.getAction() == MotionEvent.ACTION_CANCEL) {
                Animation animation = AnimationUtils.loadAnimation((Context)this.getContext(), R.anim.menu_customize_icon_up);
                animation.setFillAfter(true);
                Runnable runnable = new Runnable(){

                    @Override
                    public void run() {
                        SimpleHideAppsView.this.isEnableDown = true;
                    }
                };
                view.startAnimation(animation);
                try {
                    ((Activity)this.getContext()).getWindow().getDecorView().getHandler().removeCallbacks(runnable);
                    ((Activity)this.getContext()).getWindow().getDecorView().getHandler().postDelayed(runnable, 100L);
                }
                catch (Exception exception) {}
            }
            return false;
        }
        return false;
    }

    /**
     * The activity set here receives the app count after each refilter and each initApps.
     */
    public final void setOnAppChangeListener(HideAppsShowActivity hideAppsShowActivity) {
        this.mOnAppChangeListener = hideAppsShowActivity;
    }

    /**
     * Must be called for the page indicator to receive scroll updates, because the indicator is
     * looked up inside the given parent.
     */
    public final void setParentView(View view) {
        this.mPageIndicator = (PageIndicator)view.findViewById(R.id.page_indicator_hide);
        this.initParentViews(view);
    }

    /**
     * Each page child is a SimpleHideCellLayout created by syncPages, and it fills itself for its
     * page index.
     */
    @Override
    public final void syncPageItems(int page, boolean immediate) {
        ((SimpleHideCellLayout)this.getChildAt(page)).syncPageItems(page);
    }

    @Override
    public final void syncPages() {
        this.removeAllViews();
        PagedView.LayoutParams layoutParams = new PagedView.LayoutParams(-1, -2);
        Context context = this.getContext();
        for (int i = 0; i < this.mPages; ++i) {
            this.addView((View)new SimpleHideCellLayout(context, this), layoutParams);
        }
    }

}
