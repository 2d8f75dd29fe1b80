package unnamed;

import android.service.wallpaper.WallpaperService;
import android.util.DisplayMetrics;
import android.view.SurfaceHolder;

/**
 * Engine of the hypno clock. Its render thread draws the renderer on the host's surface; the
 * engine passes the surface on to it, pauses it while hidden, turns the clock with the home
 * screen's scrolling and stops the thread when destroyed.
 */
public final class ClockSurfaceHolder extends WallpaperService.Engine {
    public DisplayMetrics displayMetrics;
    public ClockRenderer renderer;
    public RenderThread renderThread;
    public EglConfigChooser configChooser;
    public EglContextFactory contextFactory;
    public RetryingWindowSurfaceFactory windowSurfaceFactory;

    public ClockSurfaceHolder(WallpaperService service) {
        service.super();
    }

    @Override
    public final void onSurfaceCreated(SurfaceHolder holder) {
        super.onSurfaceCreated(holder);
        renderThread.surfaceCreated(holder);
    }

    @Override
    public final void onSurfaceChanged(SurfaceHolder holder, int format, int width, int height) {
        super.onSurfaceChanged(holder, format, width, height);
        renderThread.surfaceChanged(width, height);
    }

    @Override
    public final void onSurfaceDestroyed(SurfaceHolder holder) {
        renderThread.surfaceDestroyed();
        super.onSurfaceDestroyed(holder);
    }

    @Override
    public final void onVisibilityChanged(boolean visible) {
        renderer.model.visible = visible;
        renderThread.setPaused(!visible);
    }

    /** Scrolling across the home screens turns the clock by up to a quarter turn. */
    @Override
    public final void onOffsetsChanged(float xOffset, float yOffset, float xOffsetStep, float yOffsetStep,
                                       int xPixelOffset, int yPixelOffset) {
        renderer.model.offset = -0.25f * xOffset;
        renderer.needsUpdate = true;
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        renderThread.requestExitAndWait();
    }
}
