/*
 * Shows a two-page wallpaper gallery whose pager and bottom tab bar stay in step. One page is the
 * parallax list (filterMode 1), which shows every loaded item. The other is the mine list
 * (filterMode 8), which rebuilds from the "pref_mine_wallpaper_data" preference. reloadWallpapers
 * runs a WallpaperConfigTask, and its callbacks go through showWallpapers, which refills the
 * static wallpaperItems list and hands it to both fragments. The activity listens to the default
 * preferences, so a change to the mine data refilters the mine page from wallpaperItems without
 * reloading. Both fragments are saved by key in onSaveInstanceState and looked up again in
 * onCreate, so a recreated activity reuses them rather than adding new ones.
 */
package com.gallerio.compat;

import androidx.core.content.ContextCompat;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.text.TextUtils;
import android.view.View;

import androidx.appcompat.widget.Toolbar;
import androidx.documentfile.provider.DocumentFile;
import androidx.viewpager.widget.ViewPager;

import com.lanneto.launcher.util.OsUtil;
import com.midelor.ToolbarActivity;
import com.gallerio.compat.views.BottomTabView;

import java.util.ArrayList;

import newer.galaxya.launcher.R;

import unnamed.BaseComponent;
import unnamed.CacheLoadListener;
import unnamed.FragmentListAdapter;
import unnamed.SortPopupOpener;
import unnamed.WallpaperConfigTask;

public class ParallaxWallpaperActivity extends ToolbarActivity implements ViewPager.OnPageChangeListener,
        SharedPreferences.OnSharedPreferenceChangeListener {
    public FragmentListAdapter pagerAdapter;
    public ViewPager viewPager;
    public BottomTabView bottomTab;
    /**
     * Static, so it outlives this activity instance and is shared by any others; it holds the last
     * list handed to showWallpapers and is what onSharedPreferenceChanged refilters from.
     */
    public static final ArrayList wallpaperItems = new ArrayList<>();
    public static final ArrayList oldWallpapers = new ArrayList<>();
    public BroadcastReceiver rateDialogReceiver;
    public ParallaxWallpaperFragment fragmentMineList;
    public ParallaxWallpaperFragment fragmentParallaxList;

    public final void reloadWallpapers() {
        // State 0 shows the loading views on the parallax page while the task runs.
        fragmentParallaxList.setLoadState(0);
        WallpaperConfigTask wallpaperConfigTask = new WallpaperConfigTask(getApplicationContext());
        // The cached result and the fresh update both go through showWallpapers, so the pages can
        // be filled twice: first from the cache, then again when the update arrives.
        wallpaperConfigTask.listener = new CacheLoadListener() {
            @Override
            public void onCacheLoad(ArrayList items, ArrayList categories) {
                showWallpapers(items);
            }

            @Override
            public void onLoadNewUpdate(ArrayList items, ArrayList categories) {
                showWallpapers(items);
            }

            /**
             * The error image shows only while the gallery has no wallpapers at all; wallpapers
             * shown from the cache stay when the update fails.
             */
            @Override
            public void onLoadFail() {
                fragmentParallaxList.setLoadState(wallpaperItems.isEmpty() ? 1 : -1);
            }
        };
        wallpaperConfigTask.execute();
    }

    /**
     * The loaded list replaces the gallery's shared list; the mine list rebuilds from its own
     * preference.
     */
    public final void showWallpapers(ArrayList items) {
        // The list is cleared before it is refilled, so items from an earlier load never linger.
        wallpaperItems.clear();
        wallpaperItems.addAll(items);
        fragmentParallaxList.filterWallpapers(items);
        fragmentMineList.filterWallpapers(items);
        // For example, an empty result gives state 1, which shows the error image, and a non-empty
        // one gives -1, which hides every loading view.
        fragmentParallaxList.setLoadState(items.isEmpty() ? 1 : -1);
    }

    @Override
    public final int getToolbarBackgroundColor() {
        // -16777216 is 0xFF000000 as an ARGB int: opaque black.
        return -16777216;
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        // Only a successful result for request 231008 that carries an Intent is handled; the
        // returned tree Uri must be an existing directory before its display name is stored.
        if (requestCode == 231008 && resultCode == RESULT_OK && intent != null) {
            Uri data = intent.getData();
            DocumentFile forTree = DocumentFile.fromTreeUri(this, data);
            if (forTree.exists() && forTree.isDirectory()) {
                // commit() writes synchronously, so the name is on disk before this method
                // returns.
                PreferenceManager.getDefaultSharedPreferences(this).edit().putString("test_3d_mesh_name", forTree.getName()).commit();
            }
        }
    }

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // The prime flag is set before any view or fragment is created, so later code reads the
        // current value.
        BaseComponent.isPrimeUser = OsUtil.isPrimeUser(this);
        setContentView(R.layout.parallax_wallpaper_activity_main);
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        View findViewById = findViewById(R.id.sort);
        // The sort button is optional in the layout, so the listener is attached only when the
        // view exists.
        if (findViewById != null) {
            findViewById.setOnClickListener(new SortPopupOpener(this, toolbar, findViewById));
        }
        viewPager = findViewById(R.id.viewpager);
        FragmentListAdapter adapter = new FragmentListAdapter(getSupportFragmentManager());
        // The order of the adds below fixes the page indexes: 0 is parallax and 1 is mine, which
        // matches the order of the tabs added further down.
        adapter.fragments = new ArrayList<>();
        pagerAdapter = adapter;
        // After recreation, the fragment manager already holds the saved fragments; taking them
        // back keeps it from ending up with duplicates.
        if (bundle != null) {
            fragmentParallaxList = (ParallaxWallpaperFragment) getSupportFragmentManager().getFragment(bundle, "parallax");
            fragmentMineList = (ParallaxWallpaperFragment) getSupportFragmentManager().getFragment(bundle, "mine");
        }
        // filterMode is set only on newly made fragments.
        if (fragmentParallaxList == null) {
            fragmentParallaxList = new ParallaxWallpaperFragment();
            fragmentParallaxList.filterMode = 1;
        }
        if (fragmentMineList == null) {
            fragmentMineList = new ParallaxWallpaperFragment();
            fragmentMineList.filterMode = 8;
        }
        ((ArrayList) pagerAdapter.fragments).add(fragmentParallaxList);
        ((ArrayList) pagerAdapter.fragments).add(fragmentMineList);
        viewPager.setAdapter(pagerAdapter);
        // A limit of 4 is more than the two pages, so neither page's view is torn down on swiping.
        viewPager.setOffscreenPageLimit(4);
        viewPager.addOnPageChangeListener(this);
        bottomTab = findViewById(R.id.bottom_tab_view);
        bottomTab.addTab(R.string.wallpaper_parallax, R.drawable.selector_parallax_tab);
        bottomTab.addTab(R.string.mine_title, R.drawable.selector_mine_tab);
        // A tab tap jumps straight to its page without a scroll animation.
        bottomTab.setOnItemSelectListener(index -> viewPager.setCurrentItem(index, false));
        bottomTab.setSelectItem(0);
        // Registered here and unregistered in onDestroy, so this activity is not called after it
        // is destroyed.
        PreferenceManager.getDefaultSharedPreferences(this).registerOnSharedPreferenceChangeListener(this);
        // The rate dialog that "action_show_rate_dialog" asks for is not part of the app: the
        // broadcast is taken and dropped.
        rateDialogReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
            }
        };
        // Flag 4 is ContextCompat.RECEIVER_NOT_EXPORTED, so only broadcasts from this app's own
        // package reach the receiver.
        ContextCompat.registerReceiver(this, rateDialogReceiver, new IntentFilter("action_show_rate_dialog"), 4);
        reloadWallpapers();
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        // unregisterReceiver throws IllegalArgumentException for a receiver that is not
        // registered; the catch keeps onDestroy going so the preference listener below is still
        // removed.
        try {
            unregisterReceiver(rateDialogReceiver);
        } catch (Exception ignored) {
        }
        PreferenceManager.getDefaultSharedPreferences(this).unregisterOnSharedPreferenceChangeListener(this);
    }

    @Override
    public final void onPageScrollStateChanged(int state) {
    }

    @Override
    public final void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public final void onPageSelected(int position) {
        // Keeps the tab highlight matching the page after a swipe.
        bottomTab.setSelectItem(position);
    }

    @Override
    public final void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // 0 is PackageManager.PERMISSION_GRANTED; only the first result is checked, and an empty
        // array, as from a cancelled request, causes no reload.
        if ((requestCode == 1 || requestCode == 100001) && grantResults.length > 0 && grantResults[0] == 0) {
            reloadWallpapers();
        }
    }

    @Override
    public final void onSaveInstanceState(Bundle bundle) {
        // putFragment throws for a fragment the manager does not hold, hence the isAdded guards.
        if (this.fragmentParallaxList != null && this.fragmentParallaxList.isAdded()) {
            getSupportFragmentManager().putFragment(bundle, "parallax", this.fragmentParallaxList);
        }
        if (this.fragmentMineList != null && this.fragmentMineList.isAdded()) {
            getSupportFragmentManager().putFragment(bundle, "mine", this.fragmentMineList);
        }
        super.onSaveInstanceState(bundle);
    }

    // OnSharedPreferenceChangeListener
    @Override
    public final void onSharedPreferenceChanged(SharedPreferences sharedPreferences, String key) {
        if (TextUtils.equals(key, "pref_mine_wallpaper_data")) {
            // Rebuilds the mine page from the stored list; no new load is started.
            fragmentMineList.filterWallpapers(wallpaperItems);
        }
    }

    @Override
    public final void setTitleIconColor(int color) {
        // Ignores the requested color and always passes -1, which is 0xFFFFFFFF, opaque white.
        super.setTitleIconColor(-1);
    }

    @Override
    public final void setupWindowInsets(View view, boolean inset) {
        View root_view = findViewById(R.id.root_view);
        // Insets go to root_view when the layout has one, and otherwise to the given view; the
        // flag is always true, whatever the caller passes.
        super.setupWindowInsets(root_view == null ? view : root_view, true);
    }
}
