/*
 * Checks that the app's manifest exposes Clock2WallpaperService to the system's query for
 * wallpaper services. It also checks that the service's engine, a ClockSurfaceHolder, starts with
 * a 45-point model and render mode 1, turns home-screen offsets into a clock offset, and stops its
 * render thread on destroy.
 */
package com.welrovan.theme.store.livewallpaper.hypnoclock;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.service.wallpaper.WallpaperService;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import unnamed.ClockSurfaceHolder;

@RunWith(RobolectricTestRunner.class)
public class J91_HypnoClockWallpaperServiceTest {

    @Test
    public void theSystemFindsTheClockWallpaperAndItsEngineTurnsWithTheHomeScreens() {
        // The query is limited to this app's package, so only its own wallpaper services are
        // listed.
        Intent intent = new Intent(WallpaperService.SERVICE_INTERFACE)
                .setPackage(RuntimeEnvironment.getApplication().getPackageName());
        List<ResolveInfo> services = RuntimeEnvironment.getApplication().getPackageManager()
                .queryIntentServices(intent, 0);
        boolean listed = false;
        for (ResolveInfo info : services) {
            // OR-ing keeps the result true once any entry names the clock service.
            listed |= Clock2WallpaperService.class.getName().equals(info.serviceInfo.name);
        }
        assertTrue(listed);

        Clock2WallpaperService service = Robolectric.buildService(Clock2WallpaperService.class).create().get();
        ClockSurfaceHolder engine = (ClockSurfaceHolder) service.onCreateEngine();
        assertEquals(45, engine.renderer.model.points.length);
        assertEquals(1, engine.renderThread.renderMode);

        // Scrolling to the last home screen turns the clock a quarter turn back.
        engine.onOffsetsChanged(1f, 0f, 0.25f, 0f, 0, 0);
        // An xOffset of 1 with an xOffsetStep of 0.25 is expected to give -0.25; the 0.0001
        // tolerance absorbs float rounding.
        assertEquals(-0.25f, engine.renderer.model.offset, 0.0001f);

        // The render thread needs EGL; destroying the engine stops it either way.
        engine.onDestroy();
        // exited is read straight after onDestroy, so the thread is expected to have stopped
        // before onDestroy returns.
        assertTrue(engine.renderThread.exited);
    }
}
