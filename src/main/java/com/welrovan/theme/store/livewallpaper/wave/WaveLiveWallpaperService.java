/*
 * Runs a libGDX live wallpaper drawn by a WaveRenderer. onCreate builds the renderer and registers
 * a broadcast receiver for "action_change_wave_wallpaper". onCreateApplication, which runs later,
 * hands that renderer to initialize, and onDestroy unregisters the receiver. The static running
 * flag is true between creation and destruction.
 */
package com.welrovan.theme.store.livewallpaper.wave;

import android.content.IntentFilter;

import androidx.core.content.ContextCompat;

import com.badlogic.gdx.backends.android.AndroidApplicationConfiguration;
import com.badlogic.gdx.backends.android.AndroidLiveWallpaperService;

import unnamed.WaveReceiver;
import unnamed.WaveRenderer;

public class WaveLiveWallpaperService extends AndroidLiveWallpaperService {
    public static boolean running;
    public WaveRenderer renderer;

    @Override
    public final void onCreate() {
        super.onCreate();

        int width = getResources().getDisplayMetrics().widthPixels;
        int height = getResources().getDisplayMetrics().heightPixels;
        // Example: a 1440 px wide display gets divider 2, while 1080 px or less keeps 1; the
        // height is read but not used.
        int divider = 1;

        // for large screen device
        if (width > 1080){
            divider = 2;
        }

        renderer = new WaveRenderer(this, divider);

        // listen for wave wallpaper change broadcasts; flag 4 keeps the receiver unexported
        renderer.receiver = new WaveReceiver(11, renderer);
        IntentFilter filter = new IntentFilter("action_change_wave_wallpaper");
        // The receiver is registered on renderer.context, the same context onDestroy unregisters
        // it from.
        ContextCompat.registerReceiver(renderer.context, renderer.receiver, filter, 4);

        running = true;
    }

    @Override
    public final void onCreateApplication() {
        super.onCreateApplication();
        // initialize a wallpaper with renderer in Android app
        initialize(renderer, new AndroidApplicationConfiguration());
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();

        // Unregistering is skipped when no receiver was set.
        if (renderer.receiver != null) {
            renderer.context.unregisterReceiver(renderer.receiver);
        }

        running = false;
    }
}
