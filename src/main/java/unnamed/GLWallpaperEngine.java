package unnamed;

import android.service.wallpaper.WallpaperService;
import android.view.SurfaceHolder;

/**
 * Wallpaper engine drawn by a GL render thread. A subclass sets up the thread in onCreate, with
 * glVersion, eglConfig and rendererConfig chosen before it and the shared frameClock; this class
 * passes the host's surface, visibility and destruction on to that thread. Without a thread the
 * engine draws nothing.
 */
public class GLWallpaperEngine extends WallpaperService.Engine {
    /** Paces the render threads of all GL engines in the process; created with the first one. */
    public static FrameClock frameClock;

    public PacedRenderThread renderThread;
    public int glVersion;
    public EglConfig eglConfig;
    public RendererConfig rendererConfig;

    public GLWallpaperEngine(WallpaperService service) {
        service.super();
    }

    @Override
    public void onSurfaceCreated(SurfaceHolder holder) {
        super.onSurfaceCreated(holder);
        if (renderThread != null) {
            renderThread.surfaceCreated(holder);
        }
    }

    @Override
    public void onSurfaceChanged(SurfaceHolder holder, int format, int width, int height) {
        super.onSurfaceChanged(holder, format, width, height);
        if (renderThread != null) {
            renderThread.surfaceChanged(width, height);
        }
    }

    @Override
    public void onSurfaceDestroyed(SurfaceHolder holder) {
        if (renderThread != null) {
            renderThread.surfaceDestroyed();
        }
        super.onSurfaceDestroyed(holder);
    }

    /** While hidden the thread lets go of its surface and draws nothing. */
    @Override
    public void onVisibilityChanged(boolean visible) {
        if (renderThread != null) {
            renderThread.setPaused(!visible);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (renderThread != null) {
            renderThread.requestExitAndWait();
        }
    }
}
