/*
 * Activity that shows a store of 3D parallax wallpapers, built from a JSON config cached as a
 * single-line file in the external cache directory. onCreate first builds the list from that cache
 * and then starts a background fetch that reports to the shared MainHandler. When the cache yields
 * nothing, a cancellable "Loading..." dialog is kept in loadingDialog, and dismissLoadingDialog
 * closes it. showWallpapers and initWallpapers put the list into a one-page ViewPager whose
 * RecyclerView adapter routes taps to an ItemClickCallback. On some creations a loaded
 * interstitial or own-network ad may also be shown.
 */
package com.evmeria.store;

import androidx.appcompat.app.AlertDialog;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.preference.PreferenceManager;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.evmeria.store.view.WallpaperMainView;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Random;

import newer.galaxya.launcher.R;

import org.json.JSONArray;
import org.json.JSONObject;

import unnamed.KClassUtils;
import unnamed.BackgroundLoadTask;
import unnamed.ItemClickCallback;
import unnamed.Wallpaper3dAdapter;
import unnamed.ResultDialogHolder;
import unnamed.WallpaperHolder;
import unnamed.WallpaperBean;
import unnamed.WallpaperPagerAdapter;
import unnamed.Analytics;
import unnamed.MainHandler;
import unnamed.BannerHolder;
import unnamed.LoadWallpaperTask;
import unnamed.WallpaperPaths;
import androidx.activity.EdgeToEdge;
import unnamed.DebugFlags;

public class wallpaper3dStoreMain extends AppCompatActivity {

    /**
     * Set by launch before the activity starts; while true, onCreate skips all ad selection, and
     * being static it keeps its value until the next launch call.
     */
    public static boolean hideAds = false;
    
    /**
     * Taken from the "internal_wallpaper" intent extra on every onCreate, defaulting to false when
     * the extra is absent.
     */
    public static boolean internalWallpaper = false;

    /** Set once the user has prime; prime wallpapers may then be applied. */
    public static boolean sIsPrime = false;

    public Toolbar toolbar;

    /**
     * Pages handed to the pager adapter; showWallpapers clears it and adds a single home view, so
     * it never holds more than one page after that call.
     */
    public final ArrayList pageViews = new ArrayList();

    public int pageIndex;

    public ViewPager viewPager;

    public BackgroundLoadTask loadTask;

    /**
     * Built by loadWallpapers; showWallpapers shuffles it in place and may insert the pinned
     * wallpaper at its head.
     */
    public ArrayList wallpapers;
    /**
     * Non-null only while the loading dialog created by loadWallpapers is pending;
     * dismissLoadingDialog resets it.
     */
    public ResultDialogHolder loadingDialog;

    /**
     * When non-null it is inserted at index 0 after the shuffle, so it always appears first in the
     * list.
     */
    public static WallpaperBean pinnedWallpaper;

    public SharedPreferences prefs;

    /**
     * Receives results from both BackgroundLoadTask and LoadWallpaperTask, plus the delayed
     * WallpaperHolder message posted by loadWallpapers.
     */
    public final MainHandler handler = new MainHandler(this, 10);

    /**
     * The field is cleared even when the dismiss is skipped or throws, so a second call does
     * nothing.
     */
    public static void dismissLoadingDialog(wallpaper3dStoreMain main) {
        ResultDialogHolder holder = main.loadingDialog;
        if (holder != null) {
            Context baseContext = (AppCompatActivity) holder.activity;
            // Only dismiss while the owning activity is still alive
            if (!(baseContext instanceof Activity) || !((Activity) baseContext).isFinishing()) {
                try {
                    ((AlertDialog) main.loadingDialog.dialog).dismiss();
                } catch (Exception ignored) {

                }
            }
            main.loadingDialog = null;
        }
    }
    
    /**
     * Overwrites the same file loadWallpapers reads, so what is written here is what the next load
     * parses; only the first line is read there, so strConfig must be single-line JSON. All
     * exceptions are swallowed, which can leave no file or a partial one.
     */
    public static void writeConfigFile(Context context, String strConfig) {
        File dir = context.getExternalCacheDir();
        // getExternalCacheDir returns null when shared storage is unavailable, and nothing is
        // written in that case.
        if (dir != null) {
            // Write config json to the external cache dir
            try {
                if (dir.exists()) {
                    File file = new File(dir.getAbsolutePath() + File.separator + "Wallpaper_3d_Cfg.txt");
                    if (file.exists()) {
                        file.delete();
                    }
                    file.createNewFile();
                    BufferedWriter br = null;
                    try {
                        br = new BufferedWriter(new FileWriter(file));
                        br.write(strConfig);
                    } catch (Exception ignored) {

                    } finally {
                        // Flushes whatever was buffered and closes the file before the method returns.
                        if (br != null) {
                            br.close();
                        }
                    }
                }
            } catch (Exception ignored) {

            }
        }


    }
    /**
     * hideAds is a static that the new activity reads in onCreate, so it must be set before
     * startActivity. FLAG_ACTIVITY_NEW_TASK lets a non-Activity context start the screen.
     */
    public static void launch(Context context, boolean withoutAds, boolean interWp) {
        hideAds = withoutAds;
        Intent intent = new Intent(context, wallpaper3dStoreMain.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra("internal_wallpaper", interWp);
        context.startActivity(intent);
    }

    @Override
    public final void onBackPressed() {
        super.onBackPressed();
        if (DebugFlags.DEBUGFLAG) {

        }
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        // EdgeToEdge.enable runs before super.onCreate.
        EdgeToEdge.enable(this);
        super.onCreate(savedInstanceState);
        internalWallpaper = getIntent().getBooleanExtra("internal_wallpaper", false);
        prefs = PreferenceManager.getDefaultSharedPreferences(this);
        setContentView(R.layout.store_main);
        View decorView = getWindow().getDecorView();
        DebugFlags.setDecorFlags(decorView, true);
        viewPager = (ViewPager) findViewById(R.id.viewPager);

        // Runs before loadTask is assigned, so a cached list appears at once and the fetch only
        // refreshes it later; the dialog's cancel listener null-checks loadTask because the dialog
        // can exist before the task does.
        loadWallpapers();
        // Fetches the config in the background; the handler shows it once it is saved.
        loadTask = new BackgroundLoadTask(1);
        loadTask.target = handler;
        // A WeakReference does not stop the activity from being garbage-collected while the task
        // is still pending.
        loadTask.source = new WeakReference<Context>(this);
        loadTask.execute();

        toolbar = (Toolbar) findViewById(R.id.toolbar); // Attaching the layout to the toolbar object
        setSupportActionBar(toolbar);
        toolbar.setTitle(R.string.parallax_wallpaper);
        // ARGB value: alpha 0xff fully opaque, RGB all zero, so the title is black.
        toolbar.setTitleTextColor(0xff000000);

        ActionBar actionBar  = getSupportActionBar();
        if (actionBar != null) {
            // Showing the back button in action bar
            actionBar.setDisplayHomeAsUpEnabled(true);
            actionBar.setDisplayShowHomeEnabled(true);
        }
        Drawable arrowDrawable = toolbar.getNavigationIcon();
        if (arrowDrawable != null) {
            // Set the back button color here. 0xff000000 mean black color, use
            // any other color if you want
            arrowDrawable.setTint(0xff000000);
        }
        ImageView imgMore = (ImageView) findViewById(R.id.imageView);
        // Lists the wallpapers already downloaded into the external files folder.
        imgMore.setOnClickListener(view -> {
            LoadWallpaperTask listTask = new LoadWallpaperTask();
            listTask.listener = handler;
            File externalFilesDir = getExternalFilesDir(null);
            if (externalFilesDir != null) {
                // If getExternalFilesDir returns null, targetFile stays unset before the task
                // runs.
                listTask.targetFile = new File(externalFilesDir + File.separator + WallpaperPaths.folderName);
            }
            listTask.execute(new Void[0]);
        });

        if (!hideAds) {
            // Ads are only considered when the app's package name equals this one fixed value.
            if ("aries.horoscope.launcher".equals(getPackageName())) {
                // showCount is static and counts creations across instances; anyInterstitial is
                // true on every third, for example counts 3, 6 and 9.
                Analytics.showCount += 1;
                Analytics analytics = Analytics.getInstance(this);
                boolean anyInterstitial = Analytics.showCount % 3 == 0;
                ArrayList banners = (ArrayList) analytics.banners;
                BannerHolder adNetWorkBean = null;
                // Delay step for preloading ads that are not ready yet
                int delayIndex = 1;
                // Each non-null banner bumps delayIndex, except entries skipped by continue, so
                // pending loads are staggered: the first scheduled load runs after 2000 ms, the
                // next after 4000 ms, and so on.
                if (banners.size() != 0 && KClassUtils.canShowAd(this)) {
                    BannerHolder ownAd = null;
                    for (int index = 0; index < banners.size(); index++) {
                        BannerHolder banner = (BannerHolder) banners.get(index);
                        if (banner != null) {
                            // Own-network entries are never chosen inside the loop; a loaded one
                            // is only remembered as a fallback, and an unloaded one is scheduled
                            // to load.
                            if (TextUtils.equals(banner.network, "zmob")) {
                                if (banner.isLoaded()) {
                                    ownAd = banner;
                                } else {
                                    Handler adHandler = Analytics.handler;
                                    if (adHandler != null) {
                                        adHandler.postDelayed(() -> banner.load(this), delayIndex * 2000);
                                    }
                                }
                            } else {
                                // On shows that are not a third one, an interstitial from either
                                // of these two networks is skipped unless it has that network's
                                // single allowed placement id; a skipped entry is neither chosen
                                // nor loaded.
                                if (!anyInterstitial) {
                                    if (TextUtils.equals(banner.network, "admob")
                                            && TextUtils.equals(banner.format, "interstitial")
                                            && !TextUtils.equals(banner.placementId, "cy1")) {
                                        banner.toString();
                                        continue;
                                    }
                                    if (TextUtils.equals(banner.network, "fb")
                                            && TextUtils.equals(banner.format, "interstitial")
                                            && !TextUtils.equals(banner.placementId, "cy3")) {
                                        banner.toString();
                                        continue;
                                    }
                                }
                                // The first loaded interstitial from either network wins and ends
                                // the loop; everything else here, loaded non-interstitials
                                // included, is scheduled to load.
                                if ((TextUtils.equals(banner.network, "admob") || TextUtils.equals(banner.network, "fb"))
                                        && TextUtils.equals(banner.format, "interstitial") && banner.isLoaded()) {
                                    adNetWorkBean = banner;
                                    break;
                                }
                                Handler adHandler = Analytics.handler;
                                if (adHandler != null) {
                                    adHandler.postDelayed(() -> banner.load(this), delayIndex * 2000L);
                                }
                            }
                            delayIndex++;
                        }
                    }
                    if (adNetWorkBean == null && ownAd != null) {
                        // The own ad is shown with probability 1/factor; the default of 20 gives 1
                        // in 20. factor must be positive because Random.nextInt throws on a bound
                        // of zero or less, so a stored 0 turns the fallback off.
                        int factor = getSharedPreferences("damixgg_pref", Context.MODE_PRIVATE).getInt("ad_ourapp_showout_ramdon_factor", 20);
                        if (factor > 0 && new Random().nextInt(factor) == 0) {
                            adNetWorkBean = ownAd;
                        }
                    }
                }
                if (adNetWorkBean != null) {
                    // onAdShown is called before showAd, which places the ad over the window's
                    // decor view.
                    KClassUtils.onAdShown(this);
                    Analytics.getInstance(this).showAd(adNetWorkBean, this, (ViewGroup) getWindow().getDecorView());
                }
            }
        }
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();

        // Stops the fetch started in onCreate if it has not already been cancelled.
        if (loadTask != null && !loadTask.isCancelled()) {
            loadTask.cancel(true);
        }
    }

    @Override
    public final boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            // The toolbar's up arrow simply finishes the activity.
            case android.R.id.home:
                finish();
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }

    /**
     * Only the first line of the cache file is parsed. "wallpaper_3d", "wallpaper_name" and
     * "wallpaper_3d_id" are required and throw when missing, while the other keys fall back to
     * defaults. Entries are added one by one, so a failure at entry 3 still keeps entries 0 to 2,
     * and a missing file or bad JSON leaves the list empty.
     */
    public final void loadWallpapers() {
        ArrayList<WallpaperBean> wb = new ArrayList<>();
        // Read the cached config
        File wallpaperFile = null;
        BufferedReader reader = null;
        String jsonString;
        try {
            File dir = getExternalCacheDir();
            if (dir != null && dir.exists()) {
                wallpaperFile = new File(dir.getAbsolutePath() + File.separator + "Wallpaper_3d_Cfg.txt");
                if (wallpaperFile.exists()) {
                    reader = new BufferedReader(new FileReader(wallpaperFile));
                    jsonString = reader.readLine();
                    try {
                        reader.close();
                    } catch (IOException ignored) {

                    }
                    if (!TextUtils.isEmpty(jsonString)) {
                        JSONObject loadJsonObj = new JSONObject(jsonString);

                        JSONArray arrayWallpapers = loadJsonObj.getJSONArray("wallpaper_3d");
                        for(int i = 0; i< arrayWallpapers .length(); i++) {
                            // Create wallpaper object from json object
                            WallpaperBean wallpaper = new WallpaperBean();
                            JSONObject detailWallpaperJson = arrayWallpapers.getJSONObject(i);

                            wallpaper.name  = detailWallpaperJson.getString("wallpaper_name");
                            // A prime_tag of 1 gives true; 0, a negative value or no key gives
                            // false.
                            wallpaper.prime = (detailWallpaperJson.optInt("prime_tag", 0) > 0);

                            // IT will be the tabs of the wallpaper, it maybe multi
                            JSONArray categoryArrays  = detailWallpaperJson.optJSONArray("tab");
                            if (categoryArrays != null) {
                                for (int index = 0; index < categoryArrays.length(); index++) {
                                    String category = categoryArrays.optString(index);
                                    wallpaper.tabs.add(category);
                                }
                            }

                            String logicURL = detailWallpaperJson.optString("wallpaper_url");
                            // Characters in the allow-list and URI-unreserved characters stay as
                            // they are, and everything else is percent-encoded, for example "a
                            // b.jpg" becomes "a%20b.jpg". '%' is allowed, so escapes already
                            // present are not encoded twice.
                            wallpaper.url = Uri.encode(logicURL, "-![.:/,%?&=]");
                            wallpaper.preview = Uri.encode(detailWallpaperJson.optString("wallpaper_preview"), "-![.:/,%?&=]");
                            wallpaper.id = detailWallpaperJson.getInt("wallpaper_3d_id");

                            wb.add(wallpaper);
                        }

                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (reader != null) {
                try {
                    reader.close();
                } catch (IOException ignored) {

                }
            }
        }

        // This replaces any earlier list, which matters because onRequestPermissionsResult can
        // call loadWallpapers again.
        wallpapers = wb;
        if (wallpapers.size() > 0) {
            showWallpapers();
        } else {
            loadingDialog = new ResultDialogHolder(this);
            TextView messageView = (TextView) loadingDialog.messageView;
            if (messageView != null) {
                messageView.setText("Loading...");
            }
            try {
                ((AlertDialog) loadingDialog.dialog).show();
            } catch (Exception ignored) {

            }
            // Giving up the wait stops the load and closes the store, which has nothing to show.
            DialogInterface.OnCancelListener cancelListener = dialogInterface -> {
                if (loadTask != null && !loadTask.isCancelled()) {
                    loadTask.cancel(true);
                }
                finish();
            };
            Dialog dialog = (AlertDialog) loadingDialog.dialog;
            if (dialog != null) {
                dialog.setOnCancelListener(cancelListener);
            }
        }
        // Posted on both paths, five seconds after each load attempt, so every call to
        // loadWallpapers queues one more.
        handler.postDelayed(new WallpaperHolder(16, this), 5000);


    }

    /**
     * Does nothing when the list is empty.
     */
    public final void showWallpapers() {


        if (wallpapers.size() > 0) {
            // The shuffle runs before the pinned entry is inserted, so only the remaining entries
            // are in random order.
            Collections.shuffle(wallpapers);
            WallpaperMainView homeView = new WallpaperMainView(this, null);
            RecyclerView homeRecyclerView = homeView.getHomeRecyclerView();

            // Add the pined wallpaper to the main list
            if (pinnedWallpaper != null) {
                wallpapers.add(0, pinnedWallpaper);
            }
            initWallpapers(homeRecyclerView, wallpapers);

            homeView.setHomeRecyclerView(homeRecyclerView);
            pageViews.clear();
            pageViews.add(homeView);

            WallpaperPagerAdapter pagerAdapter = new WallpaperPagerAdapter();
            pagerAdapter.pages = pageViews;
            viewPager.setAdapter(pagerAdapter);
        }
        pageViews.size();
    }

    /**
     * The adapter receives the live list, not a copy, so later changes to wallpapers affect what
     * it shows.
     */
    private void initWallpapers(RecyclerView recyclerView, ArrayList wallpapers) {
        Wallpaper3dAdapter adapterB = new Wallpaper3dAdapter();
        adapterB.clickListener = null;
        adapterB.itemCallback = new ItemClickCallback(this);
        adapterB.activity = this;
        WindowManager windowManager = (WindowManager) getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics metrics = new DisplayMetrics();
        if (windowManager != null) {
            // With no WindowManager the metrics keep their default fields, so screenWidth becomes
            // 0.
            windowManager.getDefaultDisplay().getMetrics(metrics);
        }
        adapterB.screenWidth = metrics.widthPixels;
        adapterB.items = wallpapers;

        recyclerView.setAdapter(adapterB);
        // Set after the adapter is attached; until then clickListener is null.
        // A tapped card carries its wallpaper as the view's tag.
        adapterB.clickListener = view -> adapterB.itemCallback.onItemClick((WallpaperBean) view.getTag());

    }

    @Override
    public final void onRequestPermissionsResult(int requestCode, String[] permissions,
            int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Starts as true, so any other request code, or an empty result array from a cancelled
        // request, counts as granted and reloads the list.
        boolean granted = true;
        // If request is cancelled, the result arrays are empty.
        if (requestCode == 1 && grantResults.length > 0) {
            int length = grantResults.length;
            for(int i = 0; i< length; i++) {
                if (grantResults[i] != PackageManager.PERMISSION_GRANTED)
                    granted = false;
            }
        }
        // Example: grantResults {GRANTED, DENIED} for request 1 gives false and the activity
        // finishes; all granted reloads the wallpapers.
        if (granted) {
            loadWallpapers();
        } else {
            finish();
        }
    }
}
