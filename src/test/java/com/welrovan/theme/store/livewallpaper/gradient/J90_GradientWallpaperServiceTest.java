/*
 * Checks that GradientWallpaperService's engine passes a GradientRenderer to libGDX's initialize
 * when its surface is created, and that the static running flag follows the service's create and
 * destroy.
 */
package com.welrovan.theme.store.livewallpaper.gradient;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.service.wallpaper.WallpaperService;

import com.badlogic.gdx.ApplicationListener;
import com.badlogic.gdx.backends.android.AndroidApplicationConfiguration;
import com.welrovan.theme.store.livewallpaper.CanvasSurfaceHolder;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ServiceController;

import unnamed.GradientRenderer;

/**
 * libGDX's native library is not loadable on the test JVM: the run ends inside libGDX's
 * initialize, after the service has handed over its renderer.
 */
@RunWith(RobolectricTestRunner.class)
public class J90_GradientWallpaperServiceTest {
    /**
     * Static so that the Recording service, which Robolectric builds without any reference to the
     * test, can hand back the listener it receives.
     */
    static ApplicationListener listener;

    /**
     * Records the listener before calling through, so it is captured even though libGDX's
     * initialize then fails.
     */
    public static class Recording extends GradientWallpaperService {
        @Override
        public void initialize(ApplicationListener listener, AndroidApplicationConfiguration config) {
            J90_GradientWallpaperServiceTest.listener = listener;
            super.initialize(listener, config);
        }
    }

    @Test
    public void surfaceCreationInstallsTheGradientRenderer() {
        ServiceController<Recording> controller = Robolectric.buildService(Recording.class).create();
        assertTrue(GradientWallpaperService.running);
        WallpaperService.Engine engine = controller.get().onCreateEngine();
        CanvasSurfaceHolder holder = new CanvasSurfaceHolder(100, 200);
        engine.onCreate(holder);
        try {
            // Only a RuntimeException is swallowed, since the listener has already been captured;
            // any other throwable still fails the test.
            engine.onSurfaceCreated(holder);
        } catch (RuntimeException nativesMissing) {
            // libgdx's .so is not on the JVM's library path
        }
        assertTrue(listener instanceof GradientRenderer);

        // Destroying through the controller runs the service's onDestroy, which must clear
        // running.
        controller.destroy();
        assertFalse(GradientWallpaperService.running);
    }
}
