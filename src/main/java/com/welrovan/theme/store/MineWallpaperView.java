package com.welrovan.theme.store;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.content.res.Resources;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.bumptech.glide.Glide;
import com.welrovan.theme.ThemeUtils;
import com.google.common.io.ByteStreams;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

import newer.galaxya.launcher.R;

import unnamed.PathUtils;
import unnamed.ThemeInfo;

import wallpaper.WallpaperViewCallback;
import wallpaper.WallpaperViewHandler;

/**
 * The wallpaper page of "Mine": the wallpapers kept on the device, that is the wallpaper of each
 * installed theme or icon pack package (its "theme_wallpaper" drawable, copied to a file under
 * the cache folder) and the wallpaper.jpg of each downloaded theme under ThemeUtils.themePath.
 * The scan runs off the main thread and viewHandler puts its result in the grid; a tap on a
 * wallpaper goes to viewCallback. The host sets receiver, viewHandler, viewCallback and activity,
 * then calls setup() and onCreate().
 */
public class MineWallpaperView extends TabView {
    public final Context context;
    public MineTabActivity activity;
    public BroadcastReceiver receiver;
    public WallpaperViewHandler viewHandler;
    public WallpaperViewCallback viewCallback;
    /** The wallpapers of the scan in progress (ThemeInfo with name, packageName, wallpaperPath). */
    public ArrayList wallpapers;
    /** The wallpapers shown; changed on the main thread only. */
    public final ArrayList items = new ArrayList();
    public GridView gridView;
    public BaseAdapter adapter;

    public MineWallpaperView(Context context) {
        super(context);
        this.context = context;
    }

    /** Inflates the grid and binds it to the shown list and to viewCallback. */
    public final void setup() {
        LayoutInflater.from(this.context).inflate(R.layout.theme_list_view, this, true);
        this.gridView = (GridView) findViewById(R.id.grid_view);
        this.adapter = new WallpaperAdapter();
        this.gridView.setAdapter(this.adapter);
        this.gridView.setOnItemClickListener(this.viewCallback);
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        // receiver reloads the list once when a theme is installed, then unregisters itself.
        ContextCompat.registerReceiver(this.context, this.receiver, new IntentFilter("action_theme_install_update"), 4);
        loadWallpapers();
    }

    @Override
    public final void onDestroy() {
        // Clearing the field after unregistering makes a second onDestroy do nothing.
        if (this.receiver != null) {
            this.context.unregisterReceiver(this.receiver);
            this.receiver = null;
        }
    }

    /** Scans for wallpapers on a new thread; the result reaches the grid through viewHandler. */
    public final void loadWallpapers() {
        new Thread(() -> {
            synchronized (this) {
                scanWallpapers();
                this.viewHandler.obtainMessage(0, this.wallpapers).sendToTarget();
            }
        }).start();
    }

    /**
     * Fills wallpapers with the installed theme packages' wallpapers, then the downloaded themes'
     * ones. Packages without a wallpaper are left out.
     */
    final void scanWallpapers() {
        // A new list each scan, so the one given to viewHandler is never changed afterwards.
        this.wallpapers = new ArrayList();
        // Queries five theme or icon-pack intents. Any exception or OutOfMemoryError ends the
        // scan early, keeping whatever packages were added so far.
        try {
            PackageManager packageManager = this.context.getPackageManager();
            Intent goIntent = new Intent("com.gau.go.launcherex.theme");
            Intent adwIntent = new Intent("org.adw.launcher.THEMES");
            Intent oplusIntent = new Intent("com.oplus.launcher.themes");
            Intent fedeIntent = new Intent("android.intent.action.MAIN");
            fedeIntent.addCategory("com.fede.launcher.THEME_ICONPACK");
            Intent anddoesIntent = new Intent("android.intent.action.MAIN");
            anddoesIntent.addCategory("com.anddoes.launcher.THEME");
            addResolvedPackages(packageManager, packageManager.queryIntentActivities(goIntent, 0));
            addResolvedPackages(packageManager, packageManager.queryIntentActivities(adwIntent, 0));
            addResolvedPackages(packageManager, packageManager.queryIntentActivities(oplusIntent, 0));
            addResolvedPackages(packageManager, packageManager.queryIntentActivities(fedeIntent, 0));
            addResolvedPackages(packageManager, packageManager.queryIntentActivities(anddoesIntent, 0));
        } catch (Exception | OutOfMemoryError ignored) {
        }
        // Copies each package's wallpaper drawable to the package's wallpaper file; a package
        // whose wallpaper cannot be had is dropped.
        ArrayList found = new ArrayList();
        for (Object item : this.wallpapers) {
            ThemeInfo themeInfo = (ThemeInfo) item;
            if (copyPackageWallpaper(themeInfo)) {
                found.add(themeInfo);
            }
        }
        // Each downloaded theme's folder may hold its wallpaper.jpg.
        File[] themeDirs = new File(ThemeUtils.themePath).listFiles();
        if (themeDirs != null) {
            for (File themeDir : themeDirs) {
                File wallpaperFile = new File(themeDir, "wallpaper.jpg");
                if (wallpaperFile.isFile()) {
                    ThemeInfo themeInfo = new ThemeInfo();
                    themeInfo.name = themeDir.getName();
                    themeInfo.dirPath = themeDir.getPath();
                    themeInfo.wallpaperPath = wallpaperFile.getPath();
                    found.add(themeInfo);
                }
            }
        }
        this.wallpapers = found;
    }

    /**
     * Adds one ThemeInfo for each resolved package whose package name is not already in
     * wallpapers, with its wallpaper file named after its package name in the cache folder.
     */
    public final void addResolvedPackages(PackageManager pm, List packages) {
        File cacheDir = new File(this.context.getCacheDir(), "wallpaper");
        for (int i = 0; i < packages.size(); i++) {
            ResolveInfo ri = (ResolveInfo) packages.get(i);
            String pkgName = ri.activityInfo.packageName;
            // skip packages that are already listed
            boolean repeat = false;
            for (Object item : this.wallpapers) {
                if (TextUtils.equals(((ThemeInfo) item).packageName, pkgName)) {
                    repeat = true;
                    break;
                }
            }
            if (!repeat) {
                ThemeInfo wallpaperItem = new ThemeInfo();
                wallpaperItem.name = ri.activityInfo.loadLabel(pm).toString();
                wallpaperItem.packageName = pkgName;
                wallpaperItem.wallpaperPath = PathUtils.join(pkgName, ".jpg",
                        new StringBuilder().append(cacheDir.getPath()).append('/'));
                this.wallpapers.add(wallpaperItem);
            }
        }
    }

    /**
     * Writes the package's "theme_wallpaper" drawable to its wallpaperPath. False when the package
     * names no wallpaper or it cannot be read or written.
     */
    private boolean copyPackageWallpaper(ThemeInfo themeInfo) {
        try {
            // Flag 2 is Context.CONTEXT_IGNORE_SECURITY, so another package's resources can be
            // read without loading its code.
            Resources pkgRes = this.context.createPackageContext(themeInfo.packageName, 2).getResources();
            int resId = pkgRes.getIdentifier("theme_wallpaper", "string", themeInfo.packageName);
            if (resId <= 0) {
                return false;
            }
            int id = pkgRes.getIdentifier(pkgRes.getString(resId), "drawable", themeInfo.packageName);
            if (id <= 0) {
                return false;
            }
            File file = new File(themeInfo.wallpaperPath);
            file.getParentFile().mkdirs();
            // Any existing file at wallpaperPath is overwritten.
            try (InputStream in = pkgRes.openRawResource(id);
                    BufferedOutputStream out = new BufferedOutputStream(new FileOutputStream(file))) {
                ByteStreams.copy(in, out);
            }
            return true;
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }

    /** The cells of the grid: the wallpaper with its theme's name under it. */
    private final class WallpaperAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            return items.size();
        }

        @Override
        public Object getItem(int position) {
            return items.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            LinearLayout cell = (LinearLayout) convertView;
            if (cell == null) {
                cell = new LinearLayout(context);
                cell.setOrientation(LinearLayout.VERTICAL);
                cell.setLayoutParams(new AbsListView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT));
                int height = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 160,
                        context.getResources().getDisplayMetrics());
                ImageView thumb = new ImageView(context);
                thumb.setScaleType(ImageView.ScaleType.CENTER_CROP);
                cell.addView(thumb, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height));
                TextView name = new TextView(context);
                name.setGravity(Gravity.CENTER);
                cell.addView(name, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT));
            }
            ThemeInfo wallpaper = (ThemeInfo) items.get(position);
            Glide.with(context).load(new File(wallpaper.wallpaperPath)).into((ImageView) cell.getChildAt(0));
            ((TextView) cell.getChildAt(1)).setText(wallpaper.name);
            return cell;
        }
    }
}
