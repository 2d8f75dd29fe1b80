/*
 * Builds the engine for a clock live wallpaper that renders on its own GL thread. onCreateEngine
 * creates a ClockSurfaceHolder, fills it with display metrics, builds a ClockModel of 45 points
 * and hands it to a ClockRenderer. It then supplies any missing EGL helpers, starts a RenderThread
 * and sets the thread's render mode under its lock. Finally it shares the display metrics with the
 * renderer and the model. LiveWallpaperTabView reads the static running flag.
 */
package com.welrovan.theme.store.livewallpaper.hypnoclock;

import android.service.wallpaper.WallpaperService;
import android.util.DisplayMetrics;
import android.view.WindowManager;

import unnamed.Assertions;
import unnamed.ClockModel;
import unnamed.ClockPoint;
import unnamed.ClockRenderer;
import unnamed.ClockSurfaceHolder;
import unnamed.EglConfigChooser;
import unnamed.EglContextFactory;
import unnamed.RenderThread;
import unnamed.RetryingWindowSurfaceFactory;

public class Clock2WallpaperService extends WallpaperService {

    public static boolean running = false;

    @Override
    public final Engine onCreateEngine() {
        final ClockSurfaceHolder clockSurfaceHolder = new ClockSurfaceHolder(this);

        // The metrics object is filled from the default display here and later handed to both the
        // renderer and the model, so all three share one instance.
        DisplayMetrics displayMetrics = clockSurfaceHolder.displayMetrics = new DisplayMetrics();
        ((WindowManager) getSystemService(WINDOW_SERVICE)).getDefaultDisplay().getMetrics(displayMetrics);
        final ClockRenderer clockRenderer = new ClockRenderer();
        final ClockModel clockModel = new ClockModel();
        clockModel.previousValue = -2.0f;
        clockModel.vertexData = new float[]{0f, 0f, 0f, 0f, 0f, 0f, 0f, 0f, 0f, 0f, 0f, 0f, 0f, 0f, 0f, 0f, 0f, 0f, 0f, 0f, 0f, 0f, 0f, 0f, 0f, 0f, 0f, 0f, 0f, 0f, 0f, 0f, 0f, 0f, 0f, 0f, 0f, 0f, 0f, 0f, 0f, 0f, 0f, 0f, 0f};
        clockModel.colors = new int[24];
        clockModel.initialized = false;
        clockModel.visible = true;
        clockModel.animated = true;
        // The loop fills every slot, so no point is null; points, angles and speeds each have 45
        // entries and are all allocated before reset(false) runs.
        clockModel.points = new ClockPoint[45];
        for (int i = 0; i < 45; ++i)
            clockModel.points[i] = new ClockPoint();
        clockModel.angles = new float[45];
        clockModel.speeds = new float[45];
        clockModel.reset(false);
        clockRenderer.model = clockModel;
        clockRenderer.needsLayout = true;
        clockRenderer.needsUpdate = true;
        clockRenderer.needsRedraw = true;
        clockSurfaceHolder.renderer = clockRenderer;

        clockRenderer.context = getApplicationContext();
        final ClockRenderer renderer = clockSurfaceHolder.renderer;
        renderer.model.offset = -0.0f;

        // A holder that already has a render thread takes the path below, which calls
        // Assertions.fail and then returns null.
        if (clockSurfaceHolder.renderThread == null) {
            // Each EGL helper is created only if the holder lacks one, so a helper set beforehand
            // is kept.
            if (clockSurfaceHolder.configChooser == null) {
                EglConfigChooser eglConfigChooser = new EglConfigChooser();
                // EGL attributes: red 4, green 4, blue 4, alpha 0, depth 16, stencil 0
                eglConfigChooser.configSpec = (new int[]{12324, 4, 12323, 4, 12322, 4, 12321, 0, 12325, 16, 12326, 0, 12344});
                eglConfigChooser.value = new int[1];
                eglConfigChooser.depthSize = 16;
                eglConfigChooser.redSize = 5;
                eglConfigChooser.greenSize = 6;
                eglConfigChooser.blueSize = 5;
                clockSurfaceHolder.configChooser = eglConfigChooser;
            }
            if (clockSurfaceHolder.contextFactory == null)
                clockSurfaceHolder.contextFactory = new EglContextFactory();
            if (clockSurfaceHolder.windowSurfaceFactory == null)
                clockSurfaceHolder.windowSurfaceFactory = new RetryingWindowSurfaceFactory();
            clockSurfaceHolder.renderThread = new RenderThread(renderer, clockSurfaceHolder.configChooser, clockSurfaceHolder.contextFactory, clockSurfaceHolder.windowSurfaceFactory);
            clockSurfaceHolder.renderThread.start();
            final RenderThread animationRenderThread = clockSurfaceHolder.renderThread;
            // The mode is written and notifyAll is called while holding the thread's lock, so a
            // thread waiting on that lock wakes and sees the new value.
            synchronized (animationRenderThread.lock) {
                animationRenderThread.renderMode = 1;
                animationRenderThread.lock.notifyAll();
            }
            clockSurfaceHolder.renderer.displayMetrics = clockSurfaceHolder.displayMetrics;
            clockSurfaceHolder.renderer.model.displayMetrics = clockSurfaceHolder.displayMetrics;
            return clockSurfaceHolder;
        }
        Assertions.fail("setRenderer has already been called for this instance.");
        return null;
    }
}
