/*
 * Shows a two-page theme store, latest and categories, in a ViewPager kept in step with a tab
 * strip through selectPage, which also shows the sort button only on the latest page. onCreate
 * first asks the theme config service for new config, passing the last saved version. It then
 * measures the screen, builds both page views and wires the pager, tab strip and sort button. A
 * receiver for theme install and uninstall broadcasts lives from onCreate to onDestroy.
 */
package com.welrovan.theme.store;

import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ActivityInfo;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;
import androidx.core.graphics.drawable.DrawableCompat;
import androidx.viewpager.widget.ViewPager;

import cleanup.ActivityCleanup;

import com.welrovan.theme.ThemeUtils;
import com.welrovan.theme.store.config.ThemeConfigService;
import com.umeng.analytics.MobclickAgent;
import com.weather.widget.ActionReceiver;

import java.util.ArrayList;

import listeners.ViewClickHandler;

import newer.galaxya.launcher.R;

import pager.ViewListAdapter;

import state.LauncherState;

public class ThemeTabActivity extends AppCompatActivity implements ViewPager.OnPageChangeListener {
    public static boolean isSmallScreen;
    public ThemeLatestView latestView;
    public ThemeCategoryView categoryView;
    public ImageView sortButton;
    public ActionReceiver receiver;
    public boolean isWinnerLauncher;
    public int currentPage;
    public ThemeTab tabIndicator;
    public ViewPager viewPager;
    public final ArrayList pages = new ArrayList();

    /**
     * currentPage is written before setCurrentItem, so the page callback this fires re-enters and
     * stops at the check. The sort button part runs even when i is already current, so calling
     * this for the shown page still sets the button: page 0 shows it, page 1 hides it.
     */
    public final void selectPage(int i) {
        ViewPager viewPager;
        if (this.currentPage != i && (viewPager = this.viewPager) != null) {
            this.currentPage = i;
            viewPager.setCurrentItem(i);
            this.tabIndicator.selectTab(this.currentPage);
        }
        if (i == 0 && this.latestView != null) {
            this.sortButton.setVisibility(View.VISIBLE);
        }
        if (i == 1 && this.categoryView != null) {
            this.sortButton.setVisibility(View.GONE);
        }
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.theme_tab_activity);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        // Any exception while starting the service is swallowed, so the store still opens.
        try {
            int state = ThemeConfigService.state;
            Intent intent = new Intent(this, ThemeConfigService.class);
            intent.setAction("com.welrovan.theme.ACTION_GET_THEME_CONFIG");
            // Sends the version stored under the same key, or 0 when none has been saved yet.
            intent.putExtra("extra_theme_version", PreferenceManager.getDefaultSharedPreferences(this).getInt("extra_theme_version", 0));
            startService(intent);
        } catch (Exception ignored) {
        }
        Display defaultDisplay = getWindowManager().getDefaultDisplay();
        DisplayMetrics displayMetrics = new DisplayMetrics();
        defaultDisplay.getMetrics(displayMetrics);
        int densityDpi = displayMetrics.densityDpi;
        int width = defaultDisplay.getWidth();
        int height = defaultDisplay.getHeight();
        // Diagonal pixels divided by dpi gives inches, and below 4.1 marks a small screen. For 480
        // by 800 at 240 dpi: sqrt(800² + 480²) ≈ 933, and 933 / 240 ≈ 3.89, so it counts as small.
        if (((float) Math.sqrt((double) ((height * height) + (width * width)))) / ((float) densityDpi) < 4.1) {
            isSmallScreen = true;
        }
        Window window = getWindow();
        if (window != null) {
            window.setBackgroundDrawable((Drawable) null);
        }
        ThemeUtils.getThemePackageName(this);
        ThemeLatestView videoStoreView = new ThemeLatestView(this, null);
        this.latestView = videoStoreView;
        videoStoreView.onCreate();
        ThemeCategoryView themeCategoryView = new ThemeCategoryView(this, null, 0);
        this.categoryView = themeCategoryView;
        themeCategoryView.onCreate();
        // True only when this build's package name matches the one listed; it decides whether the
        // sort icon is tinted.
        this.isWinnerLauncher = "com.winner.launcher".equals(getPackageName());
        this.tabIndicator = (ThemeTab) findViewById(R.id.indicator_layout);
        ImageView imageView = (ImageView) findViewById(R.id.theme_sort);
        this.sortButton = imageView;
        if (this.isWinnerLauncher) {
            // mutate() gives this view its own drawable state, so the tint doesn't spread to other
            // users of the same drawable.
            Drawable wrap = DrawableCompat.wrap(imageView.getDrawable().mutate());
            DrawableCompat.setTint(wrap, ContextCompat.getColor(this, R.color.winner_theme_primary_color));
            this.sortButton.setImageDrawable(wrap);
        }
        this.viewPager = (ViewPager) findViewById(R.id.viewpage);
        // Page order matches tab indexes 0 and 1, as each tab click selects the pager item with
        // the same index.
        ArrayList arrayList = this.pages;
        arrayList.add(this.latestView);
        this.tabIndicator.addTab(0, getString(R.string.theme_latest_tab_name), view -> selectPage(0));
        arrayList.add(this.categoryView);
        this.tabIndicator.addTab(1, getString(R.string.theme_categories_tab_name), view -> selectPage(1));
        this.currentPage = 0;
        this.viewPager.setAdapter(new ViewListAdapter(arrayList));
        this.viewPager.setCurrentItem(this.currentPage);
        this.tabIndicator.selectTab(this.currentPage);
        // Attached after the opening page is set, so that first setCurrentItem does not reach
        // selectPage.
        this.viewPager.setOnPageChangeListener(this);
        ThemeTab themeTab = this.tabIndicator;
        ViewPager viewPager2 = this.viewPager;
        themeTab.getClass();
        // The tab strip also listens to the pager, is marked bound, and has its indicator moved
        // under the child at its selected index.
        viewPager2.addOnPageChangeListener(themeTab);
        themeTab.boundToPager = true;
        themeTab.moveIndicator(themeTab.getChildAt(themeTab.selectedIndex));
        this.sortButton.setOnClickListener(new ViewClickHandler(this, 12));
        // One receiver takes both theme actions through a single filter. Flag 4 is
        // ContextCompat.RECEIVER_NOT_EXPORTED, so other apps can't send to it.
        this.receiver = new ActionReceiver(this, 8);
        IntentFilter intentFilter = new IntentFilter("com.welrovan.themeaction_uninstalled_theme");
        intentFilter.addAction("com.welrovan.themeaction_installed_theme");
        ContextCompat.registerReceiver(this, this.receiver, intentFilter, 4);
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
        ThemeLatestView videoStoreView = this.latestView;
        if (videoStoreView != null) {
            videoStoreView.onDestroy();
        }
        // Balances the registration made in onCreate.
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
        // Swipes land here too, so the sort button follows swipes as well as tab clicks.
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
        MobclickAgent.onResume(this);
    }

    @Override
    public final void onStart() {
        super.onStart();
    }

    @Override
    public final void onStop() {
        super.onStop();
    }
}
