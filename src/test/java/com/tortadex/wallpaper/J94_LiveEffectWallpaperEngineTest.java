/*
 * A test of the GL live wallpaper service creates it and puts three files into a "stars" folder
 * under its data path. It then stores "stars" as the applied wallpaper and creates an engine,
 * which must list the folder's items and follow broadcasts for sensitivity and item changes. After
 * the engine is destroyed its renderer is gone, and the static isRunning flag is off once the
 * service is destroyed.
 */
package com.tortadex.wallpaper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;
import android.preference.PreferenceManager;

import java.io.File;
import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ServiceController;

import unnamed.LiveWallpaperEngine;
import unnamed.StoragePaths;

@RunWith(RobolectricTestRunner.class)
public class J94_LiveEffectWallpaperEngineTest {

    @Test
    public void engineLoadsTheAppliedWallpaperAndFollowsItsBroadcasts() throws Exception {
        ServiceController<GlLiveWallpaperServices> controller = Robolectric.buildService(GlLiveWallpaperServices.class).create();
        GlLiveWallpaperServices service = controller.get();
        File folder = new File(StoragePaths.getDataPath(service), "stars");
        folder.mkdirs();
        new File(folder, "b_front.png").createNewFile();
        // The files are created out of name order; the items are expected in name order, a_back
        // before b_front.
        new File(folder, "a_back.png").createNewFile();
        // cfg.txt is in the folder but is not among the renderer's items.
        new File(folder, "cfg.txt").createNewFile();
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(service);
        prefs.edit().putString("pref_live_wallpaper_name", "stars").commit();

        LiveWallpaperEngine engine = (LiveWallpaperEngine) service.onCreateEngine();
        // Calling onCreate directly starts the engine and sets the static isRunning flag.
        engine.onCreate(engine.getSurfaceHolder());
        assertTrue(GlLiveWallpaperServices.isRunning);
        assertEquals(Arrays.asList(new File(folder, "a_back.png").getPath(), new File(folder, "b_front.png").getPath()),
                engine.renderer.items);
        // With no stored sensitivity, the X value is 0.5.
        assertEquals(0.5f, engine.renderer.sensitivityX, 0f);

        prefs.edit().putFloat("parallax_wallpaper_sensitivity_x", 0.2f).putFloat("parallax_wallpaper_sensitivity_y", 0.9f).commit();
        // The engine reads the new values when this broadcast arrives; idling delivers it on the
        // main looper.
        service.sendBroadcast(new Intent("action_parallax_sensitivity_change"));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(0.2f, engine.renderer.sensitivityX, 0f);
        assertEquals(0.9f, engine.renderer.sensitivityY, 0f);

        // A video wallpaper's only item is its video.
        new File(folder, "video.mp4").createNewFile();
        // With type 1 and video.mp4 present, the items shrink to the video alone.
        prefs.edit().putInt("pref_live_wallpaper_type", 1).commit();
        // Reset so the assertion below proves this broadcast set the flag again.
        engine.renderer.itemsChanged = false;
        service.sendBroadcast(new Intent("action_changed_live_wallpaper_items"));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(Arrays.asList(new File(folder, "video.mp4").getPath()), engine.renderer.items);
        assertTrue(engine.renderer.itemsChanged);

        engine.onDestroy();
        // Destroying the engine drops its renderer.
        assertEquals(null, engine.renderer);
        controller.destroy();
        // isRunning goes false only once the service itself is destroyed.
        assertFalse(GlLiveWallpaperServices.isRunning);
    }
}
