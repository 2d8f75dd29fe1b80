package unnamed;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.service.wallpaper.WallpaperService;
import android.view.SurfaceHolder;

import com.welrovan.theme.store.livewallpaper.bezierclock.BezierWallpaperService;

import java.util.Calendar;

/**
 * Canvas engine of the Bezier clock: the service's background bitmap scaled to cover the surface,
 * and over it the clock of BezierClockDrawer.
 */
public final class BezierEngine extends WallpaperService.Engine {
    /** Delay between frames while a morph is running. */
    public static final long FRAME_MILLIS = 40L;

    public final BezierWallpaperService service;
    public final Handler handler = new Handler(Looper.getMainLooper());
    public final BezierClockDrawer clock;
    public final Runnable drawRunnable = this::drawFrame;
    public SurfaceHolder holder;
    public int width;
    public int height;
    public boolean visible;

    public BezierEngine(BezierWallpaperService service) {
        service.super();
        this.service = service;
        clock = new BezierClockDrawer(service);
    }

    @Override
    public final void onSurfaceCreated(SurfaceHolder holder) {
        super.onSurfaceCreated(holder);
        this.holder = holder;
    }

    @Override
    public final void onSurfaceChanged(SurfaceHolder holder, int format, int width, int height) {
        super.onSurfaceChanged(holder, format, width, height);
        this.holder = holder;
        this.width = width;
        this.height = height;
        clock.paint.setStrokeWidth(0f);
        clock.setSize(width, height);
        // The background is scaled to cover the whole surface, centred, keeping its aspect.
        Bitmap background = service.backgroundBitmap;
        if (background != null) {
            float scale = Math.max((float) width / background.getWidth(), (float) height / background.getHeight());
            service.matrix.setScale(scale, scale);
            service.matrix.postTranslate((width - background.getWidth() * scale) / 2f,
                    (height - background.getHeight() * scale) / 2f);
        }
        drawFrame();
    }

    @Override
    public final void onVisibilityChanged(boolean visible) {
        this.visible = visible;
        handler.removeCallbacks(drawRunnable);
        if (visible) {
            drawFrame();
        }
    }

    @Override
    public final void onSurfaceDestroyed(SurfaceHolder holder) {
        super.onSurfaceDestroyed(holder);
        visible = false;
        this.holder = null;
        handler.removeCallbacks(drawRunnable);
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        handler.removeCallbacks(drawRunnable);
    }

    /**
     * Draws one frame, then, while visible, schedules the next one: every FRAME_MILLIS during a
     * morph, otherwise at the start of the next second.
     */
    public final void drawFrame() {
        handler.removeCallbacks(drawRunnable);
        if (holder == null || width == 0 || height == 0) {
            return;
        }
        int millis = Calendar.getInstance().get(Calendar.MILLISECOND);
        Canvas canvas = holder.lockCanvas();
        if (canvas != null) {
            try {
                drawClock(canvas);
            } finally {
                holder.unlockCanvasAndPost(canvas);
            }
        }
        if (visible) {
            handler.postDelayed(drawRunnable, millis < BezierClockDrawer.MORPH_MILLIS ? FRAME_MILLIS : 1000L - millis);
        }
    }

    /** The background, then the clock's digits. */
    public final void drawClock(Canvas canvas) {
        canvas.drawColor(Color.BLACK);
        if (service.backgroundBitmap != null) {
            canvas.drawBitmap(service.backgroundBitmap, service.matrix, null);
        }
        clock.draw(canvas);
    }
}
