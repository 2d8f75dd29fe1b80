/*
 * Shows a three-page wallpaper store, latest, live wallpapers and categories, in a ViewPager kept
 * in step with a tab strip through selectPage and onPageSelected. onCreate builds the pages, picks
 * the opening page from an intent extra and shows a 3D button only for certain package names. It
 * also registers a receiver for online wallpaper broadcasts and asks the wallpaper config service
 * for new config. Lifecycle calls and activity results are passed to the pages, and onStart
 * reloads the latest and category pages once whenever pendingRefresh is set.
 */
package com.welrovan.theme.store;

import actions.TabAction;

import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;
import androidx.viewpager.widget.ViewPager;

import callbacks.WallpaperTabAction;

import cleanup.ActivityCleanup;

import com.welrovan.theme.store.config.WpaperConfigService;
import com.tortadex.edit.EditActionReceiver;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;

import listeners.ButtonClickHandler;

import newer.galaxya.launcher.R;

import pager.ViewListAdapter;

import startup.ActivityInit;

import state.LauncherState;

public class WallpaperTabActivity extends AppCompatActivity implements ViewPager.OnPageChangeListener {
    public WallpaperLatestView latestView;
    public TabView liveWallpaperView;
    public WallpaperCategoryView categoryView;
    public EditActionReceiver receiver;
    public ThemeTab tabIndicator;
    public ViewPager viewPager;
    public int currentPage;
    public boolean pendingRefresh;
    public ImageView button3d;
    public boolean isKkLauncher;
    public boolean isMiLauncher;
    public boolean isNote10Launcher;
    public boolean is3dSupported;
    public static boolean isWinnerLauncher;
    public final ArrayList pages = new ArrayList();

    /**
     * Returns early when i is already current or the pager is missing. currentPage is written
     * before setCurrentItem, so the page callback this fires comes back here and stops at the
     * check.
     */
    public final void selectPage(int i) {
        if (this.currentPage != i) {
            ViewPager viewPager2 = this.viewPager;
            if (viewPager2 != null) {
                this.currentPage = i;
                viewPager2.setCurrentItem(i);
                this.tabIndicator.selectTab(this.currentPage);
            }
        }
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        ActivityInit.prepare();
        super.onCreate(savedInstanceState);
        setContentView(R.layout.play_wallpaper_activity);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        WallpaperLatestView wallpaperLatestView = new WallpaperLatestView(this, null);
        this.latestView = wallpaperLatestView;
        wallpaperLatestView.onCreate();
        TabView tabView = (TabView) LayoutInflater.from(this).inflate(R.layout.livewallpaper_list, null);
        this.liveWallpaperView = tabView;
        tabView.onCreate();
        WallpaperCategoryView wallpaperCategoryView = new WallpaperCategoryView(this, null, 0);
        this.categoryView = wallpaperCategoryView;
        wallpaperCategoryView.onCreate();
        Window window = getWindow();
        if (window != null) {
            window.setBackgroundDrawable(null);
        }
        this.tabIndicator = (ThemeTab) findViewById(R.id.indicator_layout);
        this.viewPager = (ViewPager) findViewById(R.id.viewpage);
        // Pages are added in tab order 0, 1, 2; tabs 1 and 2 get their own listener objects rather
        // than a direct selectPage call.
        ArrayList arrayList = this.pages;
        arrayList.add(this.latestView);
        this.tabIndicator.addTab(0, getString(R.string.play_wallpaper_tab_latest), view -> selectPage(0));
        arrayList.add(this.liveWallpaperView);
        this.tabIndicator.addTab(1, getString(R.string.play_wallpaper_tab_live_wallpaper), new WallpaperTabAction(this));
        arrayList.add(this.categoryView);
        this.tabIndicator.addTab(2, getString(R.string.play_wallpaper_tab_categories), new TabAction(this, 15));
        // An extra of 1 opens on the live wallpaper page; any other value, or none, opens on
        // latest.
        if (getIntent().getIntExtra("EXTRA_CURRENT_THEME", 0) == 1) {
            this.currentPage = 1;
        } else {
            this.currentPage = 0;
        }
        this.viewPager.setAdapter(new ViewListAdapter(arrayList));
        this.viewPager.setCurrentItem(this.currentPage);
        this.tabIndicator.selectTab(this.currentPage);
        // Attached only after the opening page is set, so setup doesn't route through selectPage.
        this.viewPager.addOnPageChangeListener(this);
        this.isKkLauncher = "launcher.pie.launcher".equals(getPackageName());
        this.isMiLauncher = "launcher.mi.launcher.v2".equals(getPackageName());
        this.isNote10Launcher = "launcher.note10.launcher".equals(getPackageName());
        boolean d3dLauncher = "launcher.d3d.launcher".equals(getPackageName());
        // True when the package name is any one of the four listed; only then is the 3D button
        // shown and given a click handler, otherwise it keeps its layout visibility.
        this.is3dSupported = (this.isKkLauncher || this.isMiLauncher || this.isNote10Launcher || d3dLauncher);
        // Static, and set again on each onCreate from the package name.
        isWinnerLauncher = "com.winner.launcher".equals(getPackageName());
        this.button3d = (ImageView) findViewById(R.id.wallpaper3d_button);
        if (this.is3dSupported) {
            this.button3d.setVisibility(View.VISIBLE);
            this.button3d.setOnClickListener(new ButtonClickHandler(this, 10));
        }
        ThemeTab themeTab = this.tabIndicator;
        ViewPager viewPager2 = this.viewPager;
        themeTab.getClass();
        viewPager2.addOnPageChangeListener(themeTab);
        themeTab.boundToPager = true;
        themeTab.moveIndicator(themeTab.getChildAt(themeTab.selectedIndex));
        this.receiver = new EditActionReceiver(this, 6);
        // Flag 4 is ContextCompat.RECEIVER_NOT_EXPORTED, so other apps can't deliver this action
        // to it.
        ContextCompat.registerReceiver(this, this.receiver, new IntentFilter("com.welrovan.theme_WALLPAPER_ONLINE_ACTION"), 4);
        try {
            int state = WpaperConfigService.state;
            Intent intent = new Intent(this, WpaperConfigService.class);
            intent.setPackage(getPackageName());
            intent.setAction("com.kk.launcher.ACTION_GET_THEME_CONFIG");
            // Passes the stored wallpaper version, or 0 when none is saved; any failure to start
            // the service is ignored, so the screen still opens.
            intent.putExtra("new_wallpaper_version", PreferenceManager.getDefaultSharedPreferences(this).getInt("new_wallpaper_version", 0));
            startService(intent);
        } catch (Exception ignored) {
        }
    }

    @Override
    public final void onActivityResult(int i, int i2, Intent intent) {
        this.latestView.getClass();
        this.categoryView.getClass();
        // Results are passed on only to the live wallpaper page.
        this.liveWallpaperView.onActivityResult(i, i2, intent);
    }

    @Override
    public final void onBackPressed() {
        // With the shared finishOnBack flag set, back finishes this screen directly.
        if (LauncherState.finishOnBack) {
            finish();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        WallpaperLatestView wallpaperLatestView = this.latestView;
        if (wallpaperLatestView != null) {
            wallpaperLatestView.onDestroy();
        }
        TabView tabView = this.liveWallpaperView;
        if (tabView != null) {
            tabView.onDestroy();
        }
        // Balances the receiver registration from onCreate.
        unregisterReceiver(this.receiver);
        ActivityCleanup.release(this);
    }

    @Override
    public final void onPageScrollStateChanged(int i) {
    }

    @Override
    public final void onPageScrolled(int i, float f, int i2) {
    }

    @Override
    public final void onPageSelected(int i) {
        // Swipes and setCurrentItem calls both land here.
        selectPage(i);
    }

    @Override
    public final void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }

    @Override
    public final void onResume() {
        super.onResume();
        // Only the live wallpaper page gets onResume; it is null-checked in case onCreate stopped
        // before assigning it.
        TabView tabView = this.liveWallpaperView;
        if (tabView != null) {
            tabView.onResume();
        }
        MobclickAgent.onResume(this);
    }

    @Override
    public final void onStart() {
        super.onStart();
        WallpaperLatestView wallpaperLatestView = this.latestView;
        if (wallpaperLatestView != null) {
            wallpaperLatestView.onStart();
        }
        TabView tabView = this.liveWallpaperView;
        if (tabView != null) {
            tabView.onStart();
        }
        // Reloads the latest and category pages once, however many times the flag was set while
        // stopped, then clears it.
        if (this.pendingRefresh) {
            this.latestView.update();
            this.categoryView.update();
            this.pendingRefresh = false;
        }
    }

    @Override
    public final void onStop() {
        super.onStop();
    }
}
