/*
 * Shows a full-screen overlay where the user picks several apps from an alphabetical, searchable
 * grid, with a letter ruler for fast scrolling. openSelectSearch builds the views, list and
 * adapter on its first call only, guarded by the inflate flag. Each call marks the apps matching
 * the given shortcuts as selected, registers the overlay as the launcher's multiSelect and fades
 * it in. Tapping app cells toggles their selection in the shared AlphabeticalAppsList. The ok
 * button hands the selection to the stored callback, and both ok and cancel end in
 * hideSelectSearch, which clears the selection, unregisters the overlay and fades it out.
 */
package com.lanneto.launcher.allapps.search;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Path;
import android.graphics.Rect;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.lanneto.launcher.AppInfo;
import com.lanneto.launcher.DeviceProfile;
import com.lanneto.launcher.InsettableFrameLayout;
import com.lanneto.launcher.Launcher;
import com.lanneto.launcher.Launcher$requestAddAppsToFolder$1;
import com.lanneto.launcher.ShortcutInfo;
import com.lanneto.launcher.Utilities;
import com.lanneto.launcher.allapps.AllAppsGridAdapter;
import com.lanneto.launcher.allapps.AllAppsStore;
import com.lanneto.launcher.allapps.AllAppsStore$OnUpdateListener;
import com.lanneto.launcher.allapps.AlphabeticalAppsList;
import com.lanneto.launcher.allapps.MultiSelect;
import com.lanneto.launcher.databinding.AppSelectSearchLayoutBindingImpl;
import com.lanneto.launcher.keyboard.FocusedItemDecorator;
import com.lanneto.launcher.util.ComponentKey;
import com.lanneto.launcher.util.ItemInfoMatcher;
import com.lanneto.launcher.views.RulerView;
import com.lanneto.launcher.views.RulerViewTextToast;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import newer.galaxya.launcher.R;

import unnamed.BaseRenderer;
import unnamed.LayoutBinder;

public class AppSelectSearchView extends InsettableFrameLayout
        implements View.OnClickListener, View.OnLongClickListener,
        AllAppsStore$OnUpdateListener, RulerView.OnRulerChangeListener, MultiSelect, View.OnTouchListener {

    AlphabeticalAppsList apps;
    AllAppsGridAdapter appsGridAdapter;
    /**
     * Set to true only at the end of the first openSelectSearch setup; hideSelectSearch, onMeasure
     * and setInsets check it because binding, apps and the adapter are null until then.
     */
    private boolean inflate;
    final Launcher launcher;
    AppSelectSearchLayoutBindingImpl binding;
    /**
     * Callback passed to openSelectSearch and stored after the fade-in starts; hideSelectSearch
     * nulls it, so a later ok press delivers nothing.
     */
    Launcher$requestAddAppsToFolder$1 searchComfit;
    RulerViewTextToast rulerToastView;
    RulerView rulerView;

    public AppSelectSearchView(Context context, AttributeSet attrs) {
        super(context, attrs);
        launcher = Launcher.getLauncher(context);
    }

    /**
     * Once inflated, the cleanup (multiSelect, selection, scroll position, callback) runs on every
     * call, even when already hidden; true is returned only if the view was VISIBLE and a fade-out
     * was started. GONE is set only when the 200 ms fade ends.
     */
    public final boolean hideSelectSearch() {

        if (inflate) {
            launcher.multiSelect = null;
            apps.clearSelectedInfos();
            binding.appsListView.scrollToTop();
            searchComfit = null;
            if (getVisibility() == View.VISIBLE) {
                binding.searchContainerAllApps.searchContainerAllApps.emptySearch();
                animate().alpha(0f).setDuration(200)
                        .setListener(new AnimatorListenerAdapter() {
                            @Override
                            public void onAnimationEnd(Animator animation) {
                                super.onAnimationEnd(animation);
                                setVisibility(View.GONE);
                            }
                        })
                        .start();
                return true;
            }
        }

        return false;
    }

    @Override
    public final boolean isMultiSelectMode() {
        // Answers true unconditionally; the overlay is set as launcher.multiSelect from
        // openSelectSearch until hideSelectSearch clears it.
        return true;
    }

    @Override
    public final void onAppsUpdated() {
        // apps stays null until the first openSelectSearch, which is also where this listener is
        // registered with the store.
        if (apps != null) apps.onAppsUpdated();
    }

    @Override
    public final void onClick(View v) {

        // Three cases: cancel, ok, or any other view. That includes the overlay itself, which is
        // its own click listener, and it is acted on only when its tag is an AppInfo.
        if (v == binding.cancelTv) {
            hideSelectSearch();
        } else if (v == binding.okTv) {
            if (searchComfit != null) {
                // Must run before hideSelectSearch, which clears the selected infos and nulls
                // searchComfit.
                searchComfit.onComfit(apps.getSelectedInfos());
            }
            hideSelectSearch();
        } else {
            Object tag = v.getTag();
            if (!(tag instanceof AppInfo)) return;
            // The cell's selected state is flipped first, and the list's selection is then updated
            // to match the new state.
            v.setSelected(!v.isSelected());
            if (v.isSelected()) {
                apps.addSelected((AppInfo) tag);
            } else {
                apps.removeSelectedInfo((AppInfo) tag);
            }
        }

    }

    @Override
    public final boolean onLongClick(View v) {
        return false;
    }

    /**
     * Starts at 0, so the first measure after inflation always pushes the drawer column count into
     * the list, adapter and apps.
     */
    int mNumAppsPerRow;

    @Override
    public final void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        DeviceProfile grid = launcher.mDeviceProfile;
        int allAppsNumCols = grid.inv.verticalDrawerColumns;
        // Written into the shared DeviceProfile on every measure, even before inflation.
        grid.allAppsNumCols = allAppsNumCols;
        if (inflate) {

            // For example, if verticalDrawerColumns changes from 4 to 5, all three consumers get
            // 5; when it is unchanged, nothing is reset.
            if (mNumAppsPerRow != allAppsNumCols) {
                mNumAppsPerRow = allAppsNumCols;
                binding.appsListView.setNumAppsPerRow(grid, mNumAppsPerRow);
                appsGridAdapter.setNumAppsPerRow(mNumAppsPerRow);
                apps.setNumAppsPerRow(mNumAppsPerRow, mNumAppsPerRow);
            }
        }

        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    public final void openSelectSearch(ArrayList<ShortcutInfo> selectInfo, Launcher$requestAddAppsToFolder$1 comfit) {
        if (!inflate) {
            // The layout is attached to this view, so the binding's views become its children.
            binding = (AppSelectSearchLayoutBindingImpl) LayoutBinder.inflate(LayoutInflater.from(launcher), R.layout.app_select_search_layout, this, true);
            AllAppsStore allAppsStore;
            allAppsStore = launcher.getAppsView().getAppsStore();
            // Registering here lets onAppsUpdated forward store changes into this overlay's own
            // list.
            allAppsStore.addUpdateListener(this);
            apps = new AlphabeticalAppsList(launcher, allAppsStore, 0);
            rulerToastView = new RulerViewTextToast(launcher, launcher.getDragLayer());
            if (Utilities.IS_4D_LAUNCHER) {
                rulerToastView.setAnimeType();
            }
            if (Utilities.IS_ANIME_LAUNCHER) {
                rulerToastView.setBackgroundColor();
                rulerToastView.setTextColor();
                rulerToastView.setTextSize();

                Path savedPath = new Path();
                // Corner radius pairs run top-left, top-right, bottom-right, bottom-left, so the
                // 100 by 100 shape has three corners rounded at 50 and a square bottom-right.
                float[] rect1Radius = new float[]{50f, 50f, 50f, 50f, 0f, 0f, 50f, 50f};
                savedPath.addRoundRect(0, 0, 100, 100, rect1Radius, Path.Direction.CCW);

                rulerToastView.setBackgroundPath(savedPath);
            }


            appsGridAdapter = new AllAppsGridAdapter(launcher, apps, this, this);
            binding.appsListView.setApps(apps);
            binding.appsListView.setLayoutManager(appsGridAdapter.getLayoutManager());
            binding.appsListView.setAdapter(appsGridAdapter);
            binding.appsListView.setHasFixedSize(true);
            // The list and adapter reference each other so that list changes can refresh the grid.
            apps.setAdapter(appsGridAdapter);
            apps.setShouldShowVerticalWithSection(false);
            binding.appsListView.setItemAnimator(null);
            final AppsSearchContainerLayout searchContainerLayout = binding.searchContainerAllApps.searchContainerAllApps;
            View searchInput = searchContainerLayout.getInputView();
            // The search box filters this overlay's apps list and drives its recycler view.
            searchContainerLayout.initialize(apps, binding.appsListView, null);
            searchContainerLayout.setSelectSearchStyle(true);

            FocusedItemDecorator focusedItemDecorator = new FocusedItemDecorator(binding.appsListView);
            binding.appsListView.addItemDecoration(focusedItemDecorator);
            binding.appsListView.preMeasureViews(appsGridAdapter);
            binding.appsListView.setInputView(searchInput);
            rulerView = binding.allAppsFastScroller.findViewById(R.id.ruler_view);
            rulerView.setOnRulerChangeListener(this);
            rulerView.setAlpha(1f);
            binding.appsListView.setSpringAnimationHandler(appsGridAdapter.getSpringAnimationHandler());
            setOnClickListener(AppSelectSearchView.this);
            // Paired with onTouch returning true, so touches on the overlay's background are
            // consumed rather than reaching views underneath.
            setOnTouchListener(AppSelectSearchView.this);
            binding.cancelTv.setOnClickListener(this);
            binding.okTv.setOnClickListener(this);

            // The adapter is told to fit 6 rows into the device's available height minus 126dp. At
            // density 2 that is 252 px, so 2000 px available leaves 1748 px.
            final int exceptSearchHeight = Utilities.pxFromDp(126f, getResources().getDisplayMetrics());
            final int rowNum = 6;

            int availableHeight = launcher.mDeviceProfile.availableHeightPx - exceptSearchHeight;
            appsGridAdapter.updateRowPerPage(rowNum, availableHeight);
            inflate = true;
            // setInsets skips its view work while not inflated, so insets received earlier are
            // reapplied here; a zero top inset skips this step.
            if (mInsets.top != 0) setInsets(mInsets);

        }

        // Keys combine component and user, and the set collapses duplicates. Shortcuts with no
        // intent or no target component are ignored.
        Set<ComponentKey> componentKeys = new HashSet<>();

        for (ShortcutInfo info : selectInfo) {
            final Intent intent = info.intent;
            if (intent != null) {
                final ComponentName componentName = info.getTargetComponent();
                if (componentName != null) {
                    componentKeys.add(new ComponentKey(componentName, info.user));
                }
            }
        }

        // Fall back to the launcher's full app list while this list is still empty
        if (BaseRenderer.isEmpty(apps.getApps())) {
            List<AppInfo> appInfos = new ArrayList<>(ItemInfoMatcher.ofComponentKeys(componentKeys).filterAppInfos(launcher.getAppsView().mApps.getApps()));
            for (int i = 0; i < appInfos.size(); i++) {
                apps.addSelected(appInfos.get(i));
            }
        } else {
            // When the list already has apps, matches are taken from it, so the selected infos are
            // the same objects the grid shows.
            List<AppInfo> appInfos = new ArrayList<>(ItemInfoMatcher.ofComponentKeys(componentKeys).filterAppInfos(apps.getApps()));
            for (int i = 0; i < appInfos.size(); i++) {
                apps.addSelected(appInfos.get(i));
            }
        }
        // Rebuilds the list after the selection changes; notifyDataSetChanged then redraws every
        // cell with its selected state.
        apps.onAppsUpdated();

        appsGridAdapter.notifyDataSetChanged();
        launcher.multiSelect = AppSelectSearchView.this;
        bringToFront();
        // Alpha is reset to 0 before showing. setListener(null) drops the GONE listener that
        // hideSelectSearch leaves on this view's animator, so the fade-in does not hide the view
        // when it ends.
        setAlpha(0f);
        setVisibility(View.VISIBLE);
        animate().alpha(1f).setDuration(200).setListener(null).start();
        searchComfit = comfit;
    }

    @Override
    public void setInsets(Rect insets) {
        super.setInsets(insets);
        if (inflate) {
            // The top inset becomes padding above the search area, and the bottom inset becomes
            // the bottom bar's margin.
            binding.searchLayoutContainer.setPadding(0, insets.top, 0, 0);
            ViewGroup.MarginLayoutParams mlp = (ViewGroup.MarginLayoutParams) binding.bottomLayout.getLayoutParams();

            mlp.bottomMargin = insets.bottom;

            View searchContainer = binding.searchContainerAllApps.searchContainerAllApps.findViewById(R.id.search_container);
            if (searchContainer != null) {
                FrameLayout.LayoutParams lp = (FrameLayout.LayoutParams) searchContainer.getLayoutParams();
                if (lp != null) {
                    lp.gravity = Gravity.CENTER;
                }
            }

            DeviceProfile grid = this.launcher.mDeviceProfile;
            final int allAppsRecycleViewPaddingLeftRight = grid.allAppsRecycleViewPaddingLeftRight;
            // The left padding is half the right; with a value of 40, the left is 20 and the right
            // is 40.
            binding.appsListView.setPadding(allAppsRecycleViewPaddingLeftRight / 2, binding.appsListView.getPaddingTop(), allAppsRecycleViewPaddingLeftRight, binding.appsListView.getPaddingBottom());
            if (RulerView.mTouchAnima) {
                if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
                    final int heightDp = getResources().getConfiguration().screenHeightDp;
                    // In portrait mode, with RulerView.mTouchAnima set, the scroller gets top and
                    // bottom padding of 9% of the screen height. For 800dp that is 72dp each,
                    // converted to pixels.
                    binding.allAppsFastScroller.setPadding(0, Utilities.pxFromDp(heightDp * 0.09f, getResources().getDisplayMetrics()), 0, Utilities.pxFromDp(heightDp * 0.09f, getResources().getDisplayMetrics()));
                }
            }
        }
    }

    /**
     * Last ruler letter handled, so that a layout is requested only when the letter changes.
     */
    String mLastLetter;

    @Override
    public final void onRulerChange(String text) {


        // An empty text or "cancel_ruler" means the ruler was released. The toast closes at once,
        // and 200 ms later the ruler alpha is restored, the scrollbar hidden and fast scrolling
        // ended.
        if (TextUtils.isEmpty(text) || TextUtils.equals(text, "cancel_ruler")) {
            postDelayed(new Runnable() {
                @Override
                public void run() {
                    final View rulerView = AppSelectSearchView.this.rulerView;
                    if (rulerView != null) {
                        rulerView.setAlpha(1f);
                        binding.appsListView.setShowScrollBar(false);
                        binding.appsListView.onFastScrollCompleted();
                    }
                }
            }, 200);
            rulerToastView.cancel();
            return;
        }
        if (rulerView != null) {
            if (rulerView.getAlpha() == 0f) rulerView.setAlpha(1f);
            // The letter toast is shown at the ruler's screen position unless either launcher flag
            // is set.
            if (!Utilities.IS_ANIME_LAUNCHER && !Utilities.IS_3D_LAUNCHER) {
                final int letterOnScreenX = rulerView.getLocationXOnScreen();
                final int letterOnScreenY = rulerView.getLocationYOnScreen();
                rulerToastView.show(letterOnScreenX, letterOnScreenY, text);
            }
        }
        binding.appsListView.setShowScrollBar(false);
        binding.appsListView.scrollToPositionAtSectionName(text);
        // Dragging over "B" repeatedly scrolls each time but requests a layout only on the first
        // "B".
        if (!TextUtils.equals(mLastLetter, text)) {
            binding.appsListView.requestLayout();
            mLastLetter = text;
        }

    }

    @Override
    public final boolean onTouch(View v, MotionEvent event) {
        return true;
    }


}
