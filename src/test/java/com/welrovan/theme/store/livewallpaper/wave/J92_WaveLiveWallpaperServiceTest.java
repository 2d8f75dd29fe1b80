/*
 * Checks two behaviours of WaveLiveWallpaperService. The action_change_wave_wallpaper broadcast
 * advances the renderer's colour scheme index only while the service is alive. The renderer's
 * divider depends on the screen width.
 */
package com.welrovan.theme.store.livewallpaper.wave;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;

import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class J92_WaveLiveWallpaperServiceTest {

    @Test
    public void changeBroadcastSwitchesTheWaveColoursUntilTheServiceStops() {
        ServiceController<WaveLiveWallpaperService> controller =
                Robolectric.buildService(WaveLiveWallpaperService.class).create();
        WaveLiveWallpaperService service = controller.get();
        assertTrue(WaveLiveWallpaperService.running);
        // A fresh service starts on scheme 0, and one broadcast moves it to 1.
        assertEquals(0, service.renderer.schemeIndex);

        RuntimeEnvironment.getApplication().sendBroadcast(new Intent("action_change_wave_wallpaper"));
        // Idling the main looper is what delivers the broadcast to its receiver.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, service.renderer.schemeIndex);

        // After destroy the flag is cleared, and a further broadcast leaves the index at 1, so the
        // receiver no longer acts on the old service.
        controller.destroy();
        assertFalse(WaveLiveWallpaperService.running);
        RuntimeEnvironment.getApplication().sendBroadcast(new Intent("action_change_wave_wallpaper"));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, service.renderer.schemeIndex);
    }

    @Test
    public void screensWiderThan1080PixelsDrawWiderStrips() {
        // The qualifiers are set before the service is created, so its renderer sees a screen 1440
        // pixels wide at mdpi (one pixel per dp), wider than the 1080 pixels the test name refers
        // to.
        RuntimeEnvironment.setQualifiers("w1440dp-h2560dp-mdpi");
        WaveLiveWallpaperService service = Robolectric.buildService(WaveLiveWallpaperService.class).create().get();
        assertEquals(2, service.renderer.divider);
    }
}
