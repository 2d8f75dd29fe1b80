/*
 * Checks that each of the three wallpaper services hands libGDX a listener that carries its own
 * background picture and style. Each nested subclass copies the listener and configuration into
 * shared static fields before passing them on. Those values therefore survive even though surface
 * setup stops inside libGDX. start drives one service through engine and surface creation, then
 * reads those fields. The test stores two picture paths and runs the three services in turn.
 */
package com.welrovan.theme.store.livewallpaper.wavez;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.content.Context;
import android.service.wallpaper.WallpaperService;

import com.badlogic.gdx.ApplicationListener;
import com.badlogic.gdx.backends.android.AndroidApplicationConfiguration;
import com.welrovan.theme.store.livewallpaper.CanvasSurfaceHolder;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import unnamed.WallpaperApplicationListener;
import unnamed.WallpaperBackground;

/**
 * The host creates the engine and its surface; libGDX then asks the service for its application.
 * libGDX's native library is not loadable on the test JVM, so the run ends inside libGDX's
 * initialize, after the service's own code has handed over its listener and configuration.
 */
@RunWith(RobolectricTestRunner.class)
public class J93_XperiaZWallpaperServicesTest {
    /**
     * Static because Robolectric creates the nested services, which reach the test only through
     * the static record; each start overwrites these fields, so they hold whatever the most recent
     * initialize passed.
     */
    static ApplicationListener listener;
    static AndroidApplicationConfiguration config;

    static void record(ApplicationListener listener, AndroidApplicationConfiguration config) {
        J93_XperiaZWallpaperServicesTest.listener = listener;
        J93_XperiaZWallpaperServicesTest.config = config;
    }

    public static class Z01 extends XperiaZ01WallpaperServices {
        @Override
        public void initialize(ApplicationListener listener, AndroidApplicationConfiguration config) {
            // Recorded before super.initialize, which is where the run is expected to throw;
            // recording after it would leave the fields unset.
            record(listener, config);
            super.initialize(listener, config);
        }
    }

    public static class Z02 extends XperiaZ02WallpaperServices {
        @Override
        public void initialize(ApplicationListener listener, AndroidApplicationConfiguration config) {
            record(listener, config);
            super.initialize(listener, config);
        }
    }

    public static class Z03 extends XperiaZ03WallpaperServices {
        @Override
        public void initialize(ApplicationListener listener, AndroidApplicationConfiguration config) {
            record(listener, config);
            super.initialize(listener, config);
        }
    }

    WallpaperBackground start(Class<? extends WallpaperService> serviceClass) {
        // The service goes through onCreate before it is asked for an engine, as a host would do.
        WallpaperService.Engine engine = Robolectric.buildService(serviceClass).create().get().onCreateEngine();
        CanvasSurfaceHolder holder = new CanvasSurfaceHolder(100, 200);
        engine.onCreate(holder);
        // Only a RuntimeException is absorbed and any other throwable still fails the test; the
        // checks below rely on initialize having been reached before the throw.
        try {
            engine.onSurfaceCreated(holder);
        } catch (RuntimeException nativesMissing) {
            // libgdx's .so is not on the JVM's library path
        }
        assertFalse(config.useAccelerometer);
        // The cast fails the test if a service hands over any other kind of listener.
        return ((WallpaperApplicationListener) listener).background;
    }

    @Test
    public void eachWallpaperShowsThePictureChosenForItInItsOwnStyle() {
        Context context = RuntimeEnvironment.getApplication();
        // Paths are stored for the first and third services only, so the second is expected to
        // come back with an empty path while still getting its own style.
        context.getSharedPreferences("live_wallpaper_shared_preferences", Context.MODE_PRIVATE).edit()
                .putString("xpzria01_wallpaper_background_path", "/sdcard/one.jpg")
                .putString("xpzria03_wallpaper_background_path", "/sdcard/three.jpg").commit();

        WallpaperBackground background = start(Z01.class);
        assertEquals("/sdcard/one.jpg", background.path);
        assertEquals("5", background.style);
        background = start(Z02.class);
        assertEquals("", background.path);
        assertEquals("2", background.style);
        background = start(Z03.class);
        assertEquals("/sdcard/three.jpg", background.path);
        assertEquals("3", background.style);
    }
}
