package com.welrovan.theme.store;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Environment;
import android.preference.PreferenceManager;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.viewpager2.adapter.FragmentStateAdapter;
import androidx.viewpager2.widget.ViewPager2;

import newer.galaxya.launcher.R;

/**
 * The store: a pager with the online theme page and the online wallpaper page, and a tab bar with
 * a third tab, "Mine", that opens the user's own themes, icon packs and wallpapers
 * (MineTabActivity). Started with the store page to show ("THEME", "WALLPAPER" or "MINE") and the
 * sub-page of that page (EXTRA_CURRENT_THEME; for instance 1 is the icon packs of "MINE" and the
 * live wallpapers of "WALLPAPER"; -1 or 0 the first).
 *
 * The pager's fragments are made by the fragment factory from the class names in PAGE_FRAGMENTS,
 * and "Mine" is started by class name; ViewPager2 tags page n's fragment "f" + n.
 */
public class KKStoreTabHostActivity extends AppCompatActivity {
    public static final String EXTRA_STORE_PAGE = "EXTRA_STORE_PAGE";
    public static final String EXTRA_CURRENT_THEME = "EXTRA_CURRENT_THEME";
    public static final String PAGE_THEME = "THEME";
    public static final String PAGE_WALLPAPER = "WALLPAPER";
    public static final String PAGE_MINE = "MINE";
    static final String[] PAGE_FRAGMENTS = {
            "com.welrovan.theme.store.fragment.ThemeTabFragment",
            "com.welrovan.theme.store.fragment.WallpaperTabFragment",
    };

    static final String MINE_ACTIVITY = "com.welrovan.theme.store.MineTabActivity";

    public static String sTag = "KKStoreTabHostActivity";
    /** Whether the user owns prime; set by the billing code and from the stored purchase state. */
    public static boolean sIsPrime;
    /** Root under which the store keeps its files (".ThemePlay/..."). */
    public static String basePath = Environment.getExternalStorageDirectory().getPath();

    public FragmentStateAdapter tabAdapter;
    public ViewPager2 viewPager;
    public ThemeTab tabBar;
    int mStartTab;
    String mStartPage;

    /** Opens the store on {@code page} ("THEME", "WALLPAPER" or "MINE"), sub-page {@code tab}. */
    public static void startStore(Context context, int tab, String page) {
        Intent intent = new Intent(context, KKStoreTabHostActivity.class);
        intent.putExtra(EXTRA_STORE_PAGE, page);
        intent.putExtra(EXTRA_CURRENT_THEME, tab);
        if (!(context instanceof android.app.Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    public static void start(Context context, int tab, String page) {
        startStore(context, tab, page);
    }

    public static void launch(Context context, int tab, String page) {
        startStore(context, tab, page);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(this);
        sIsPrime |= prefs.getBoolean("is_purchased", false) || prefs.getBoolean("is_subscribed", false);
        setContentView(R.layout.store_tab_host_activity);
        mStartPage = getIntent().getStringExtra(EXTRA_STORE_PAGE);
        mStartTab = getIntent().getIntExtra(EXTRA_CURRENT_THEME, 0);

        viewPager = findViewById(R.id.store_pager);
        tabBar = findViewById(R.id.store_tab_bar);
        tabAdapter = new StorePagesAdapter(this);
        viewPager.setAdapter(tabAdapter);
        tabBar.addTab(0, getString(R.string.play_wallpaper_tab_theme), view -> viewPager.setCurrentItem(0));
        tabBar.addTab(1, getString(R.string.play_wallpaper_tab_wallpaper), view -> viewPager.setCurrentItem(1));
        tabBar.addTab(2, getString(R.string.store_tab_mine), view -> openMine(0));
        viewPager.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {
            @Override
            public void onPageSelected(int position) {
                tabBar.selectTab(position);
            }
        });
        if (PAGE_WALLPAPER.equals(mStartPage)) {
            viewPager.setCurrentItem(1, false);
        }
        tabBar.selectTab(viewPager.getCurrentItem());
        // "Mine" opens over the store, so going back from it shows the theme page.
        if (savedInstanceState == null && PAGE_MINE.equals(mStartPage)) {
            openMine(mStartTab);
        }
    }

    /** Opens the user's own themes (0), icon packs (1) or wallpapers (2). */
    void openMine(int tab) {
        Intent intent = new Intent().setClassName(this, MINE_ACTIVITY);
        intent.putExtra(EXTRA_CURRENT_THEME, Math.max(tab, 0));
        startActivity(intent);
    }

    /** Page n of the pager is the fragment named PAGE_FRAGMENTS[n]. */
    static final class StorePagesAdapter extends FragmentStateAdapter {
        private final KKStoreTabHostActivity mActivity;

        StorePagesAdapter(KKStoreTabHostActivity activity) {
            super(activity);
            mActivity = activity;
        }

        @NonNull
        @Override
        public Fragment createFragment(int position) {
            Fragment fragment = mActivity.getSupportFragmentManager().getFragmentFactory()
                    .instantiate(mActivity.getClassLoader(), PAGE_FRAGMENTS[position]);
            Bundle arguments = new Bundle();
            boolean startPage = position == 1 && PAGE_WALLPAPER.equals(mActivity.mStartPage);
            arguments.putInt(EXTRA_CURRENT_THEME, startPage ? mActivity.mStartTab : 0);
            fragment.setArguments(arguments);
            return fragment;
        }

        @Override
        public int getItemCount() {
            return PAGE_FRAGMENTS.length;
        }
    }
}
