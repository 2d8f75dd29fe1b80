/*
 * Runs a libGDX live wallpaper whose background path comes from the
 * "xpzria02_wallpaper_background_path" key of the multi-process preference file.
 * WallpaperBackground gets that path with the value "2" and is drawn by a
 * WallpaperApplicationListener. The static running flag tracks whether an instance exists.
 */
package com.welrovan.theme.store.livewallpaper.wavez;

import android.content.Context;
import android.content.SharedPreferences;

import com.badlogic.gdx.backends.android.AndroidApplicationConfiguration;
import com.badlogic.gdx.backends.android.AndroidLiveWallpaperService;

import unnamed.WallpaperApplicationListener;
import unnamed.WallpaperBackground;

public class XperiaZ02WallpaperServices extends AndroidLiveWallpaperService {
    public static boolean running;

    @Override
    public final void onCreateApplication() {
        super.onCreateApplication();

        AndroidApplicationConfiguration cfg = new AndroidApplicationConfiguration();
        // Accelerometer input is turned off for this wallpaper.
        cfg.useAccelerometer = false;

        Context context = getApplicationContext();
        // MODE_MULTI_PROCESS makes the read see values saved by another process. The path is read
        // once, when the application is created.
        SharedPreferences preferences = context.getSharedPreferences("live_wallpaper_shared_preferences", Context.MODE_MULTI_PROCESS);
        String mWallpaperPath = preferences.getString("xpzria02_wallpaper_background_path", "");

        WallpaperApplicationListener listener = new WallpaperApplicationListener(this, new WallpaperBackground(mWallpaperPath, "2", 0));
        initialize(listener, cfg);

        // Raised after initialize and cleared in onDestroy; being static, it is shared by every
        // instance of this service.
        running = true;
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        running = false;
    }
}
