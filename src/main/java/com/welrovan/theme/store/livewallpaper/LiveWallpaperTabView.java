/*
 * Shows the live wallpaper catalogue as a grid and watches nine wallpaper services so it can react
 * when one of them starts. onCreate sets up the grid and records which services are already
 * running. onResume re-checks only the services not yet running, and each one found newly running
 * calls resetWallpaper, which clears a system wallpaper, deletes the selected item's file,
 * re-downloads its thumbnail and shows a success toast. onStart launches a loader task once,
 * guarded by started, and onDestroy clears that guard and the wallpaper list.
 */
package com.welrovan.theme.store.livewallpaper;

import android.app.WallpaperManager;
import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.util.AttributeSet;
import android.widget.Toast;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.tortadex.wallpaper.GlLiveWallpaperServices;
import com.tortadex.wallpaper.LiveWallpaperServices;
import com.welrovan.theme.store.KKStoreTabHostActivity;
import com.welrovan.theme.store.TabView;
import com.welrovan.theme.store.livewallpaper.bezierclock.BezierWallpaperService;
import com.welrovan.theme.store.livewallpaper.gradient.GradientWallpaperService;
import com.welrovan.theme.store.livewallpaper.hypnoclock.Clock2WallpaperService;
import com.welrovan.theme.store.livewallpaper.wave.WaveLiveWallpaperService;
import com.welrovan.theme.store.livewallpaper.wavez.XperiaZ01WallpaperServices;
import com.welrovan.theme.store.livewallpaper.wavez.XperiaZ02WallpaperServices;
import com.welrovan.theme.store.livewallpaper.wavez.XperiaZ03WallpaperServices;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;

import newer.galaxya.launcher.R;

import unnamed.GridSpacingDecoration;
import unnamed.ThumbnailDownloadTask;
import unnamed.PathUtils;
import unnamed.TypedHolder;
import unnamed.LoaderTask;
import unnamed.LiveWallpaperAdapter;
import unnamed.LiveWallpaperItem;
import unnamed.WallpaperUtils;

public class LiveWallpaperTabView extends TabView {
    public final Context context;
    public RecyclerView recyclerView;
    public LiveWallpaperAdapter wallpaperAdapter;
    /**
     * Raw list created in onCreate and emptied in onDestroy, so onDestroy needs onCreate to have
     * run first.
     */
    public ArrayList wallpapers;
    /**
     * Set once onStart has launched the loader and cleared by onDestroy, so the loader runs once
     * per start/destroy cycle.
     */
    public boolean started = false;
    /**
     * Each of these nine flags is true when WallpaperUtils reports that service as the active live
     * wallpaper or the service's own static flag is set; onResume compares a fresh reading against
     * the stored one to find services that have just started.
     */
    public boolean waveRunning = false;
    public boolean videoRunning = false;
    public boolean bezierRunning = false;
    public boolean clock2Running = false;
    public boolean particleRunning = false;
    public boolean xperiaZ01Running = false;
    public boolean xperiaZ02Running = false;
    public boolean xperiaZ03Running = false;
    public boolean gradientRunning = false;

    public LiveWallpaperTabView(Context context, AttributeSet attributeSet) {
        this(context, attributeSet, 0);
    }

    public LiveWallpaperTabView(Context context, AttributeSet attributeSet, int defStyle) {
        super(context, attributeSet, defStyle);
        this.context = context;
    }

    /**
     * Called from onResume for each service seen to start since the last check. On API 24 and up
     * it clears one system wallpaper. If the adapter has a selected item, it then deletes that
     * item's local file and queues a fresh download of its thumbnail. The success toast is shown
     * in every case.
     */
    public final void resetWallpaper() {
        Context context = this.context;
        WallpaperManager wallpaperManager = (WallpaperManager) context.getSystemService("wallpaper");
        // WallpaperManager.clear(int) exists only from API 24, so older devices skip this step; an
        // IOException is only logged.
        if (Build.VERSION.SDK_INT >= 24) {
            try {
                // 2 = lock screen wallpaper
                wallpaperManager.clear(2);
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        LiveWallpaperAdapter liveWallpaperAdapter = this.wallpaperAdapter;
        // With no adapter or no selection, nothing is deleted or downloaded, but execution still
        // falls through to the toast.
        if (liveWallpaperAdapter != null) {
            LiveWallpaperItem selectedItem = liveWallpaperAdapter.selectedWallpaper;
            if (selectedItem != null) {
                String filePath = selectedItem.filePath;
                File file = new File(filePath);
                if (file.exists()) {
                    // The result of delete is ignored, and a missing file is simply skipped.
                    file.delete();
                }
                // PathUtils.concat builds both the thumbnail directory, from
                // KKStoreTabHostActivity.basePath, and the file name, from the item's name and id
                // with a .png suffix.
                String thumbDir = PathUtils.concat(File.separator, ".ThemePlay/wallpaper/thumb", new StringBuilder().append(KKStoreTabHostActivity.basePath));
                String thumbName = PathUtils.concat(selectedItem.id, ".png", new StringBuilder().append(selectedItem.name));
                try {
                    // Any exception from building or starting the download is swallowed, so a
                    // failure here does not stop the toast.
                    new ThumbnailDownloadTask(selectedItem.thumbUrl, thumbDir, thumbName).execute(new Void[0]);
                } catch (Exception unused) {
                }
            }
        }
        Toast.makeText(context, context.getString(R.string.set_wallpaper_success), Toast.LENGTH_LONG).show();
    }

    @Override
    public final void onCreate(Bundle bundle) {
        this.recyclerView = (RecyclerView) findViewById(R.id.recyclerview);
        // The same column count feeds both the GridLayoutManager and GridSpacingDecoration, so the
        // spacing stays in step with the grid.
        int integer = getResources().getInteger(R.integer.theme_gire_wallpaper_column);
        RecyclerView recyclerView = this.recyclerView;
        recyclerView.setLayoutManager(new GridLayoutManager(getContext(), integer));
        this.wallpapers = new ArrayList();
        getResources().getDisplayMetrics();
        int dimensionPixelSize = getResources().getDimensionPixelSize(R.dimen.lib_theme_item_space_padding);
        this.recyclerView.addItemDecoration(new GridSpacingDecoration(integer, dimensionPixelSize, 0));
        boolean gradientActive = false;
        // These readings are taken without calling resetWallpaper. A wallpaper that is already
        // active when the tab is created therefore never triggers a reset: its flag is already
        // true, so onResume's checks skip it.
        this.videoRunning = WallpaperUtils.isLiveWallpaperActive(this.context, LiveWallpaperServices.class.getName()) || LiveWallpaperServices.isRunning;
        this.waveRunning = WallpaperUtils.isLiveWallpaperActive(this.context, WaveLiveWallpaperService.class.getName()) || WaveLiveWallpaperService.running;
        this.bezierRunning = WallpaperUtils.isLiveWallpaperActive(this.context, BezierWallpaperService.class.getName()) || BezierWallpaperService.running;
        this.clock2Running = WallpaperUtils.isLiveWallpaperActive(this.context, Clock2WallpaperService.class.getName()) || Clock2WallpaperService.running;
        this.particleRunning = WallpaperUtils.isLiveWallpaperActive(this.context, GlLiveWallpaperServices.class.getName()) || GlLiveWallpaperServices.isRunning;
        this.xperiaZ01Running = WallpaperUtils.isLiveWallpaperActive(this.context, XperiaZ01WallpaperServices.class.getName()) || XperiaZ01WallpaperServices.running;
        this.xperiaZ02Running = WallpaperUtils.isLiveWallpaperActive(this.context, XperiaZ02WallpaperServices.class.getName()) || XperiaZ02WallpaperServices.running;
        this.xperiaZ03Running = WallpaperUtils.isLiveWallpaperActive(this.context, XperiaZ03WallpaperServices.class.getName()) || XperiaZ03WallpaperServices.running;
        if (WallpaperUtils.isLiveWallpaperActive(this.context, GradientWallpaperService.class.getName()) || GradientWallpaperService.running) {
            gradientActive = true;
        }
        this.gradientRunning = gradientActive;
    }

    @Override
    public final void onDestroy() {
        this.started = false;
        this.wallpapers.clear();
    }

    @Override
    public final void onResume() {
        // gradientActive starts true and is cleared only when neither source reports the
        // gradient service.
        boolean gradientActive = true;
        // Each block probes only a service whose flag is false. Example: waveRunning is false
        // after onCreate; the wave wallpaper is applied, and on resume the check returns true, the
        // flag flips and resetWallpaper runs once. If two services flip in one pass,
        // resetWallpaper and its toast run twice.
        if (!this.waveRunning) {
            this.waveRunning = WallpaperUtils.isLiveWallpaperActive(this.context, WaveLiveWallpaperService.class.getName()) || WaveLiveWallpaperService.running;
            if (this.waveRunning) {
                resetWallpaper();
            }
        }
        if (!this.videoRunning) {
            this.videoRunning = WallpaperUtils.isLiveWallpaperActive(this.context, LiveWallpaperServices.class.getName()) || LiveWallpaperServices.isRunning;
            if (this.videoRunning) {
                resetWallpaper();
            }
        }
        if (!this.bezierRunning) {
            this.bezierRunning = WallpaperUtils.isLiveWallpaperActive(this.context, BezierWallpaperService.class.getName()) || BezierWallpaperService.running;
            if (this.bezierRunning) {
                resetWallpaper();
            }
        }
        if (!this.clock2Running) {
            this.clock2Running = WallpaperUtils.isLiveWallpaperActive(this.context, Clock2WallpaperService.class.getName()) || Clock2WallpaperService.running;
            if (this.clock2Running) {
                resetWallpaper();
            }
        }
        if (!this.particleRunning) {
            this.particleRunning = WallpaperUtils.isLiveWallpaperActive(this.context, GlLiveWallpaperServices.class.getName()) || GlLiveWallpaperServices.isRunning;
            if (this.particleRunning) {
                resetWallpaper();
            }
        }
        if (!this.xperiaZ01Running) {
            this.xperiaZ01Running = WallpaperUtils.isLiveWallpaperActive(this.context, XperiaZ01WallpaperServices.class.getName()) || XperiaZ01WallpaperServices.running;
            if (this.xperiaZ01Running) {
                resetWallpaper();
            }
        }
        if (!this.xperiaZ02Running) {
            this.xperiaZ02Running = WallpaperUtils.isLiveWallpaperActive(this.context, XperiaZ02WallpaperServices.class.getName()) || XperiaZ02WallpaperServices.running;
            if (this.xperiaZ02Running) {
                resetWallpaper();
            }
        }
        if (!this.xperiaZ03Running) {
            this.xperiaZ03Running = WallpaperUtils.isLiveWallpaperActive(this.context, XperiaZ03WallpaperServices.class.getName()) || XperiaZ03WallpaperServices.running;
            if (this.xperiaZ03Running) {
                resetWallpaper();
            }
        }
        if (!this.gradientRunning) {
            this.gradientRunning = WallpaperUtils.isLiveWallpaperActive(this.context, GradientWallpaperService.class.getName()) || GradientWallpaperService.running;
            if (this.gradientRunning) {
                resetWallpaper();
            }
        }
        // All flags are then re-read unconditionally, so a service that has stopped drops back to
        // false and can trigger a reset again the next time it starts.
        this.videoRunning = WallpaperUtils.isLiveWallpaperActive(this.context, LiveWallpaperServices.class.getName()) || LiveWallpaperServices.isRunning;
        this.waveRunning = WallpaperUtils.isLiveWallpaperActive(this.context, WaveLiveWallpaperService.class.getName()) || WaveLiveWallpaperService.running;
        this.bezierRunning = WallpaperUtils.isLiveWallpaperActive(this.context, BezierWallpaperService.class.getName()) || BezierWallpaperService.running;
        this.clock2Running = WallpaperUtils.isLiveWallpaperActive(this.context, Clock2WallpaperService.class.getName()) || Clock2WallpaperService.running;
        this.particleRunning = WallpaperUtils.isLiveWallpaperActive(this.context, GlLiveWallpaperServices.class.getName()) || GlLiveWallpaperServices.isRunning;
        this.xperiaZ01Running = WallpaperUtils.isLiveWallpaperActive(this.context, XperiaZ01WallpaperServices.class.getName()) || XperiaZ01WallpaperServices.running;
        this.xperiaZ02Running = WallpaperUtils.isLiveWallpaperActive(this.context, XperiaZ02WallpaperServices.class.getName()) || XperiaZ02WallpaperServices.running;
        this.xperiaZ03Running = WallpaperUtils.isLiveWallpaperActive(this.context, XperiaZ03WallpaperServices.class.getName()) || XperiaZ03WallpaperServices.running;
        if (!WallpaperUtils.isLiveWallpaperActive(this.context, GradientWallpaperService.class.getName()) && !GradientWallpaperService.running) {
            gradientActive = false;
        }
        this.gradientRunning = gradientActive;
    }

    @Override
    public final void onStart() {
        // Repeated onStart calls launch only one LoaderTask until onDestroy clears started.
        if (!this.started) {
            LoaderTask loaderTask = new LoaderTask(0);
            loaderTask.listener = new TypedHolder(9, this);
            loaderTask.execute(new Void[0]);
            this.started = true;
        }
    }
}
