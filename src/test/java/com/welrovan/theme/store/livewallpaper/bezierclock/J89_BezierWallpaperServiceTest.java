/*
 * Builds BezierWallpaperService, drives its engine's lifecycle by hand against a
 * CanvasSurfaceHolder, and inspects the shadow canvas of the last frame. When a background picture
 * path is stored in the live_wallpaper_shared_preferences file, the service loads that bitmap and
 * the frame draws it scaled, followed by six paths, the first of them white. Without a stored
 * path, no bitmap is loaded and the frame holds the six paths with no transformed drawing.
 */
package com.welrovan.theme.store.livewallpaper.bezierclock;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.service.wallpaper.WallpaperService;

import org.robolectric.RuntimeEnvironment;

import com.welrovan.theme.store.livewallpaper.CanvasSurfaceHolder;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.nio.file.Files;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowLegacyCanvas;

@RunWith(RobolectricTestRunner.class)
public class J89_BezierWallpaperServiceTest {

    @Test
    public void drawsTheChosenBackgroundAndTheClockOnTheSurface() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        File png = new File(context.getCacheDir(), "background.png");
        // A solid 40 x 80 PNG is written to the cache so that its size can be traced to the scale
        // factor checked below.
        Bitmap red = Bitmap.createBitmap(40, 80, Bitmap.Config.ARGB_8888);
        red.eraseColor(Color.RED);
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        red.compress(Bitmap.CompressFormat.PNG, 100, bytes);
        Files.write(png.toPath(), bytes.toByteArray());
        // commit writes synchronously, so the path is stored before the service is created and
        // reads it.
        context.getSharedPreferences("live_wallpaper_shared_preferences", Context.MODE_PRIVATE).edit()
                .putString("bezier_clock_wallpaper_background_path", png.getPath()).commit();

        BezierWallpaperService service = Robolectric.buildService(BezierWallpaperService.class).create().get();
        // The static running flag is expected to be true once create has run.
        assertTrue(BezierWallpaperService.running);
        WallpaperService.Engine engine = service.onCreateEngine();
        CanvasSurfaceHolder holder = new CanvasSurfaceHolder(200, 400);
        // The lifecycle calls follow the host's order: create, surface created, surface changed to
        // 200 x 400, then visible.
        engine.onCreate(holder);
        engine.onSurfaceCreated(holder);
        engine.onSurfaceChanged(holder, 0, 200, 400);
        engine.onVisibilityChanged(true);

        // At least two frames are posted across the surface change and the visibility change; the
        // exact count is not pinned down.
        assertTrue(holder.posted >= 2);
        // The loaded bitmap keeps the file's 40-pixel width, and scaling happens at draw time
        // through the canvas matrix.
        assertEquals(40, service.backgroundBitmap.getWidth());
        ShadowLegacyCanvas canvas = Shadow.extract(holder.lastCanvas);
        // The 40 x 80 picture is scaled by 5 to cover the 200 x 400 surface; the six digits follow.
        assertTrue(canvas.getDescription(), canvas.getDescription().contains("transformed by Matrix[pre=[], set={scale=5.0 5.0}"));
        assertEquals(6, canvas.getPathPaintHistoryCount());
        assertEquals(Color.WHITE, canvas.getDrawnPathPaint(0).getColor());
    }

    @Test
    public void withoutAStoredPathTheSurfaceIsBlack() {
        BezierWallpaperService service = Robolectric.buildService(BezierWallpaperService.class).create().get();
        assertNull(service.backgroundBitmap);
        WallpaperService.Engine engine = service.onCreateEngine();
        CanvasSurfaceHolder holder = new CanvasSurfaceHolder(100, 200);
        // onCreate is skipped here, and the engine is expected to draw on the surface change
        // alone.
        engine.onSurfaceCreated(holder);
        engine.onSurfaceChanged(holder, 0, 100, 200);
        ShadowLegacyCanvas canvas = Shadow.extract(holder.lastCanvas);
        // No "transformed by" entry means no background picture was drawn.
        assertFalse(canvas.getDescription(), canvas.getDescription().contains("transformed by"));
        assertEquals(6, canvas.getPathPaintHistoryCount());
    }
}
