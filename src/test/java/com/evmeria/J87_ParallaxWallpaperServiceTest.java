/*
 * Robolectric test that runs the live wallpaper service's parallax engine through one lifecycle.
 * The service is created and a sensitivity value is committed to the default shared preferences.
 * An engine is then created on a fake canvas surface, and two "setWallpaper" broadcasts check
 * which one flags a reload. The static running flag is expected to follow service create and
 * destroy.
 */
package com.evmeria;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.preference.PreferenceManager;

import com.welrovan.theme.store.livewallpaper.CanvasSurfaceHolder;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ServiceController;

import unnamed.ParallaxWallpaperEngine;

@RunWith(RobolectricTestRunner.class)
public class J87_ParallaxWallpaperServiceTest {

    @Test
    public void engineTakesTheStoredSensitivityAndReloadsOnlyForItsOwnSetWallpaper() {
        ServiceController<LiveWallpaperService> controller = Robolectric.buildService(LiveWallpaperService.class).create();
        LiveWallpaperService service = controller.get();
        PreferenceManager.getDefaultSharedPreferences(service).edit()
                .putFloat("parallax_wallpaper_sensitivity_x", 0.8f).commit();
        assertTrue(LiveWallpaperService.running);

        // The preference is committed before onCreate, so the engine is expected to read 0.8 for
        // X. Y was never stored and should fall back to 0.5.
        ParallaxWallpaperEngine engine = (ParallaxWallpaperEngine) service.onCreateEngine();
        CanvasSurfaceHolder holder = new CanvasSurfaceHolder(100, 200);
        engine.onCreate(holder);
        assertEquals(0.8f, engine.renderer.sensitivityX, 0f);
        assertEquals(0.5f, engine.renderer.sensitivityY, 0f);

        // Clearing reloadPending first makes each later assertion depend only on the broadcast
        // sent just before it.
        engine.renderer.reloadPending = false;
        Intent other = new Intent("setWallpaper").setPackage("other.app");
        service.sendBroadcast(other);
        // Idling the main looper delivers the broadcast to registered receivers before the flag is
        // read.
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(engine.renderer.reloadPending);

        Intent own = new Intent("setWallpaper").setPackage(service.getPackageName());
        service.sendBroadcast(own);
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(engine.renderer.reloadPending);

        engine.onDestroy();
        controller.destroy();
        assertFalse(LiveWallpaperService.running);
    }
}
