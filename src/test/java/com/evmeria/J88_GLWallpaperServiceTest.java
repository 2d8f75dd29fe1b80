package com.evmeria;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;

import android.service.wallpaper.WallpaperService;

import com.welrovan.theme.store.livewallpaper.CanvasSurfaceHolder;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import unnamed.GLWallpaperEngine;

@RunWith(RobolectricTestRunner.class)
public class J88_GLWallpaperServiceTest {

    /**
     * The service's engine is the plain GL engine: no renderer of its own, so it starts no render
     * thread and leaves the host's surface untouched through its whole life.
     */
    @Test
    public void eachRequestGetsItsOwnGlEngineThatDrawsNothingByItself() {
        GLWallpaperService service = Robolectric.buildService(GLWallpaperService.class).create().get();
        WallpaperService.Engine first = service.onCreateEngine();
        WallpaperService.Engine second = service.onCreateEngine();
        assertNotSame(first, second);

        GLWallpaperEngine engine = (GLWallpaperEngine) first;
        CanvasSurfaceHolder holder = new CanvasSurfaceHolder(100, 200);
        engine.onCreate(holder);
        engine.onSurfaceCreated(holder);
        engine.onSurfaceChanged(holder, 0, 100, 200);
        engine.onVisibilityChanged(true);
        engine.onVisibilityChanged(false);
        engine.onSurfaceDestroyed(holder);
        engine.onDestroy();

        assertNull(engine.renderThread);
        assertEquals(0, holder.posted);
    }
}
