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

/**
 * The host creates the engine and its surface; libGDX then asks the service for its application.
 * libGDX's native library is not loadable on the test JVM, so the run ends inside libGDX's
 * initialize, after the service's own code has handed over its listener and configuration.
 */
@RunWith(RobolectricTestRunner.class)
public class J93_XperiaZWallpaperServicesTest {
    static ApplicationListener listener;
    static AndroidApplicationConfiguration config;

    public static class Z01 extends XperiaZ01WallpaperServices {
        @Override
        public void initialize(ApplicationListener listener, AndroidApplicationConfiguration config) {
            J93_XperiaZWallpaperServicesTest.listener = listener;
            J93_XperiaZWallpaperServicesTest.config = config;
            super.initialize(listener, config);
        }
    }

    @Test
    public void wallpaperShowsThePictureChosenForIt() {
        Context context = RuntimeEnvironment.getApplication();
        context.getSharedPreferences("live_wallpaper_shared_preferences", Context.MODE_PRIVATE).edit()
                .putString("xpzria01_wallpaper_background_path", "/sdcard/picture.jpg").commit();

        WallpaperService service = Robolectric.buildService(Z01.class).create().get();
        WallpaperService.Engine engine = service.onCreateEngine();
        CanvasSurfaceHolder holder = new CanvasSurfaceHolder(100, 200);
        engine.onCreate(holder);
        try {
            engine.onSurfaceCreated(holder);
        } catch (RuntimeException nativesMissing) {
            // libgdx's .so is not on the JVM's library path
        }

        WallpaperApplicationListener wallpaper = (WallpaperApplicationListener) listener;
        assertEquals("/sdcard/picture.jpg", wallpaper.background.path);
        assertEquals("5", wallpaper.background.style);
        assertFalse(config.useAccelerometer);
    }
}
