/*
 * Shows three swipeable pages, themes, icon packs and wallpapers, in a ViewPager with a tab strip
 * kept in step by selectPage. onCreate builds each page view and calls its onCreate; later
 * lifecycle calls are forwarded to the pages that use them. currentPage records the shown page and
 * is written before the pager moves, so the page-change callback this fires returns early. Theme
 * install, uninstall and download-and-apply broadcasts only set pendingRefresh, and onStart does
 * the reload, while onResume reapplies the theme package when it has changed since the last check.
 */
package com.welrovan.theme.store;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.Window;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;
import androidx.viewpager.widget.ViewPager;

import cleanup.ActivityCleanup;

import com.welrovan.theme.ThemeUtils;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;

import newer.galaxya.launcher.R;

import pager.ViewListAdapter;

import startup.ActivityInit;

import state.LauncherState;

import wallpaper.WallpaperViewCallback;
import wallpaper.WallpaperViewHandler;

public class MineTabActivity extends AppCompatActivity implements ViewPager.OnPageChangeListener {
    public TabView themeContainer;
    public MineIconPackView iconPackView;
    public MineWallpaperView wallpaperView;
    public ThemeTab tabIndicator;
    public BroadcastReceiver receiver;
    public ViewPager viewPager;
    public int currentPage;
    public String themePackage;
    public boolean pendingRefresh;
    public ActivityResultLauncher pickMediaLauncher;
    public static final int defaultIndex = 0;

    public final ArrayList pages = new ArrayList();

    /**
     * Does nothing when the page is already current or the pager isn't built yet. Setting
     * currentPage first matters: setCurrentItem calls back into onPageSelected, which re-enters
     * here and stops at the equality check instead of looping.
     */
    public final void selectPage(int pageIndex) {
        if (this.currentPage != pageIndex) {
            ViewPager viewPager = this.viewPager;
            if (viewPager != null) {
                this.currentPage = pageIndex;
                viewPager.setCurrentItem(pageIndex);
                this.tabIndicator.selectTab(this.currentPage);
            }
        }
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        ActivityInit.prepare();
        super.onCreate(savedInstanceState);
        setContentView(R.layout.mine_tab_activity);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        String themePackageName = ThemeUtils.getThemePackageName(this);
        if (TextUtils.isEmpty(themePackageName)) {
            themePackageName = ThemeUtils.getThemePackageName(this);
        }
        // The package in use when the screen opened; onResume compares against it to spot a theme
        // change.
        this.themePackage = themePackageName;
        TabView themeTabView = (TabView) LayoutInflater.from(this).inflate(R.layout.mine_theme_container, null);
        this.themeContainer = themeTabView;
        themeTabView.setApply(themePackageName);
        this.themeContainer.onCreate();
        MineIconPackView mineIconPackView = new MineIconPackView(this);
        mineIconPackView.activity = this;
        // attachToRoot is true, so the list layout is inflated straight into the icon pack view,
        // which becomes its container.
        LayoutInflater.from(this).inflate(R.layout.theme_list_view, mineIconPackView, true);
        this.iconPackView = mineIconPackView;
        mineIconPackView.setApply(themePackageName);
        this.iconPackView.onCreate();
        MineWallpaperView mineWallpaperView = new MineWallpaperView(this);
        mineWallpaperView.receiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                // One-shot: reloads the list, then unregisters and clears the field. A second
                // unregisterReceiver on the same receiver would throw IllegalArgumentException.
                mineWallpaperView.loadWallpapers();
                mineWallpaperView.context.unregisterReceiver(mineWallpaperView.receiver);
                mineWallpaperView.receiver = null;
            }
        };
        mineWallpaperView.viewHandler = new WallpaperViewHandler(mineWallpaperView);
        mineWallpaperView.viewCallback = new WallpaperViewCallback(mineWallpaperView);
        mineWallpaperView.activity = this;
        mineWallpaperView.setup();
        this.wallpaperView = mineWallpaperView;
        mineWallpaperView.onCreate();
        Window window = getWindow();
        if (window != null) {
            window.setBackgroundDrawable(null);
        }
        this.tabIndicator = (ThemeTab) findViewById(R.id.indicator_layout);
        this.viewPager = (ViewPager) findViewById(R.id.viewpage);
        // Page order must match the tab indexes 0 to 2, since each tab's click selects the pager
        // item with the same index.
        ArrayList pageViews = this.pages;
        pageViews.add(this.themeContainer);
        this.tabIndicator.addTab(0, getString(R.string.play_wallpaper_tab_theme), view -> selectPage(0));
        pageViews.add(this.iconPackView);
        this.tabIndicator.addTab(1, getString(R.string.play_wallpaper_tab_iconpack), view -> selectPage(1));
        pageViews.add(this.wallpaperView);
        this.tabIndicator.addTab(2, getString(R.string.play_wallpaper_tab_wallpaper), view -> selectPage(2));
        // An extra of 1 opens on the icon pack page; any other value, including no extra at all,
        // opens on themes.
        if (getIntent().getIntExtra("EXTRA_CURRENT_THEME", 0) == 1) {
            this.currentPage = 1;
        } else {
            this.currentPage = 0;
        }
        this.viewPager.setAdapter(new ViewListAdapter(pageViews));
        // The page-change listener is attached only after this, so setting the opening page does
        // not route through selectPage.
        this.viewPager.setCurrentItem(this.currentPage);
        this.tabIndicator.selectTab(this.currentPage);
        this.viewPager.setOnPageChangeListener(this);
        ThemeTab themeTab = this.tabIndicator;
        ViewPager pager = this.viewPager;
        themeTab.getClass();
        // The tab strip also listens to the pager, is marked bound, and moves its indicator under
        // the child at its selected index.
        pager.addOnPageChangeListener(themeTab);
        themeTab.boundToPager = true;
        themeTab.moveIndicator(themeTab.getChildAt(themeTab.selectedIndex));
        // One receiver serves three actions. Flag 4 is ContextCompat.RECEIVER_NOT_EXPORTED, so
        // other apps can't send these broadcasts to it.
        ContextCompat.registerReceiver(this, this.receiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                // A theme came or went: the pages reload at the next onStart.
                pendingRefresh = true;
            }
        }, new IntentFilter("com.welrovan.themeaction_uninstalled_theme"), 4);
        ContextCompat.registerReceiver(this, this.receiver, new IntentFilter("com.welrovan.themeaction_installed_theme"), 4);
        ContextCompat.registerReceiver(this, this.receiver, new IntentFilter("action_download_and_apply_theme"), 4);
        // Registered in onCreate because the activity result API needs registration before the
        // activity starts; the photo picker returns a null uri when nothing is chosen.
        this.pickMediaLauncher = registerForActivityResult(new ActivityResultContracts.PickVisualMedia(), uri -> {
            // A picked picture opens in the wallpaper preview, where it can be set.
            if (uri != null) {
                Intent intent = new Intent().setClassName(this, "com.welrovan.theme.store.WallpaperSetActivity");
                intent.setData(uri);
                // Request code 1; the result returns to onActivityResult, which only passes it on
                // to super.
                startActivityForResult(intent, 1);
            }
        });
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
    }

    @Override
    public final void onBackPressed() {
        // With the shared finishOnBack flag set, back closes this screen outright instead of
        // taking the default back handling.
        if (LauncherState.finishOnBack) {
            finish();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        // Each page is null-checked because onCreate may not have reached its assignment.
        TabView tabView = this.themeContainer;
        if (tabView != null) {
            tabView.onDestroy();
        }
        MineIconPackView mineIconPackView = this.iconPackView;
        if (mineIconPackView != null) {
            mineIconPackView.onDestroy();
        }
        MineWallpaperView mineWallpaperView = this.wallpaperView;
        if (mineWallpaperView != null) {
            mineWallpaperView.onDestroy();
        }
        // One call removes all three registrations made in onCreate, since they share this
        // receiver object.
        unregisterReceiver(this.receiver);
        ActivityCleanup.release(this);
    }

    @Override
    public final void onPageScrollStateChanged(int state) {
    }

    @Override
    public final void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public final void onPageSelected(int position) {
        // Reached on swipes and on setCurrentItem alike; selectPage keeps currentPage and the tab
        // strip in step.
        selectPage(position);
    }

    @Override
    public final void onPause() {
        super.onPause();
        TabView tabView = this.themeContainer;
        if (tabView != null) {
            tabView.getClass();
        }
        MobclickAgent.onPause(this);
    }

    @Override
    public final void onResume() {
        super.onResume();
        TabView tabView = this.themeContainer;
        if (tabView != null) {
            String themePackageName = ThemeUtils.getThemePackageName(this);
            // Only when the package has changed, for example from a to b, are the theme and icon
            // pack pages given the new name and updated; the same name, or null on both sides,
            // leaves them alone.
            if (!TextUtils.equals(this.themePackage, themePackageName)) {
                this.themePackage = themePackageName;
                tabView.setApply(themePackageName);
                this.themeContainer.update();
                MineIconPackView mineIconPackView = this.iconPackView;
                if (mineIconPackView != null) {
                    mineIconPackView.setApply(themePackageName);
                    this.iconPackView.update();
                }
            }
        }
        MobclickAgent.onResume(this);
    }

    @Override
    public final void onStart() {
        super.onStart();
        TabView tabView = this.themeContainer;
        if (tabView != null) {
            tabView.onStart();
        }
        // Reloads the theme and icon pack pages once, however many broadcasts arrived since the
        // last start, then clears the flag.
        if (this.pendingRefresh) {
            this.themeContainer.update();
            this.iconPackView.update();
            this.wallpaperView.getClass();
            this.pendingRefresh = false;
        }
    }

    @Override
    public final void onStop() {
        super.onStop();
    }
}
