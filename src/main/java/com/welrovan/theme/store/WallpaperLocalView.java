/*
 * Deprecated tab view that lists wallpapers in a grid. onCreate registers a receiver for
 * "action_theme_install_update", starts a DeferredActionRunner on a new thread, loads the local
 * wallpaper list and wires the adapter and click listeners; onDestroy unregisters the receiver.
 * addResolvedPackages turns resolved activities into ThemeInfo entries. onActivityResult forwards
 * a picked image to WallpaperSetActivity.
 */
package com.welrovan.theme.store;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.GridView;

import java.util.ArrayList;
import java.util.List;

import newer.galaxya.launcher.R;

import unnamed.DeferredActionRunner;
import unnamed.DispatchReceiver;
import unnamed.GridItemClickListener;
import unnamed.GridItemLongClickListener;
import unnamed.LocalWallpaperAdapter;
import unnamed.PathUtils;
import unnamed.ReceiverUtils;
import unnamed.ThemeInfo;
import unnamed.WallpaperUtils;

@Deprecated
public class WallpaperLocalView extends TabView {

    /**
     * The constructors cast the context, so this view can only be inflated with an Activity
     * context.
     */
    public final Activity activity;

    public GridView photoGrid;
    public LocalWallpaperAdapter adapter;
    /**
     * Holds ThemeInfo objects; addResolvedPackages reads and appends to it, so it must be assigned
     * before that call.
     */
    public ArrayList wallpapers;
    public ColorDrawable placeholder;

    public ArrayList localWallpapers;

    /**
     * Set to null after unregistering, so a repeated onDestroy does not unregister it twice.
     */
    public DispatchReceiver installReceiver = new DispatchReceiver(13, this);
    public final GridItemClickListener itemClickListener = new GridItemClickListener(2, this);
    public final GridItemLongClickListener itemLongClickListener = new GridItemLongClickListener(this, 1);

    public WallpaperLocalView(Context context, AttributeSet attrs) {
        super(context, attrs);

        activity = (Activity) context;
        LayoutInflater.from(activity).inflate(R.layout.play_wallpaper_online_view, this, true);
    }

    public WallpaperLocalView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        activity = (Activity) context;
        LayoutInflater.from(activity).inflate(R.layout.play_wallpaper_online_view, this, true);
    }

    @Override
    public final void onCreate(Bundle savedInstance) {
        ReceiverUtils.registerReceiver(activity, installReceiver, new IntentFilter("action_theme_install_update"), 4);

        new Thread(new DeferredActionRunner(28, this)).start();

        localWallpapers = WallpaperUtils.loadWallpaperList();
        placeholder = new ColorDrawable(Color.parseColor("#55666666"));

        photoGrid = (GridView) findViewById(R.id.photo_grid);
        adapter = new LocalWallpaperAdapter(this);
        photoGrid.setAdapter(adapter);
        photoGrid.setOnItemClickListener(itemClickListener);
        photoGrid.setOnItemLongClickListener(itemLongClickListener);

    }

    /**
     * Adds one ThemeInfo per resolved activity, named by the activity label, with a cache path
     * joined from that label, ".jpg" and wallpaperDir plus "Cache/". The duplicate scan runs over
     * the growing list, so two activities from one package yield one entry, and packages already
     * listed are left untouched.
     */
    public final void addResolvedPackages(PackageManager pm, List packages) {
        ResolveInfo ri;
        ThemeInfo wallpaperItem;
        String pkgName;
        for (int i = 0; i < packages.size(); i++) {
            ri = (ResolveInfo) packages.get(i);
            pkgName = ri.activityInfo.packageName;

            // skip packages that are already listed
            boolean repeat = false;
            for (Object item : wallpapers) {
                if (TextUtils.equals(((ThemeInfo) item).packageName, pkgName)) {
                    repeat = true;
                    break;
                }
            }
            if (!repeat) {
                wallpaperItem = new ThemeInfo();
                wallpaperItem.name = ri.activityInfo.loadLabel(pm).toString();
                wallpaperItem.packageName = ri.activityInfo.packageName;
                wallpaperItem.wallpaperPath = PathUtils.join(wallpaperItem.name, ".jpg",
                        new StringBuilder().append(WallpaperUtils.wallpaperDir).append("Cache/"));

                wallpapers.add(wallpaperItem);
            }
        }
    }

    @Override
    public final void onDestroy() {
        if (installReceiver != null) {
            activity.unregisterReceiver(installReceiver);
            installReceiver = null;
        }
    }

    @Override
    public final void onActivityResult(int requestCode, int result, Intent data) {
        // Only request code 1 with RESULT_OK (-1) and non-null data is handled; the intent's own
        // Uri wins over the first clip item.
        if (requestCode == 1 && result == -1 && data != null) {
            Uri uri = null;
            if (data.getData() != null) {
                uri = data.getData();
            } else if (data.getClipData() != null && data.getClipData().getItemCount() > 0) {
                // take the uri from the clip data's first item
                uri = data.getClipData().getItemAt(0).getUri();

            }

            if (uri != null) {
                // Passes the Uri as intent data, which WallpaperSetActivity reads as its
                // pendingUri.
                Intent intent = new Intent(activity, WallpaperSetActivity.class);
                intent.setData(uri);
                activity.startActivityForResult(intent, 1);
            }
        }
    }
}
