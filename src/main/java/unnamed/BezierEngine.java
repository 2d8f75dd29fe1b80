package unnamed;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.os.Handler;
import android.os.Looper;
import android.service.wallpaper.WallpaperService;
import android.view.SurfaceHolder;

import com.welrovan.theme.store.livewallpaper.bezierclock.BezierWallpaperService;

import java.util.Calendar;

/**
 * Canvas engine of the Bezier clock: the service's background bitmap scaled to cover the surface,
 * and over it the time as HH:MM:SS, each digit drawn as four cubic Bezier segments. When a digit
 * changes, its curves morph from the old shape to the new one during the first half second.
 */
public final class BezierEngine extends WallpaperService.Engine {
    /** Milliseconds a digit takes to morph into the next one. */
    public static final long MORPH_MILLIS = 500L;
    /** Delay between frames while a morph is running. */
    public static final long FRAME_MILLIS = 40L;

    /**
     * Thirteen points per digit (x, y pairs in a 1 x 1.5 box, y down): a start point followed by
     * three points, two controls and an end, for each of the four cubic segments.
     */
    public static final float[][] DIGITS = {
            {0.5f, 0f, 0.8f, 0f, 1f, 0.35f, 1f, 0.75f, 1f, 1.15f, 0.8f, 1.5f, 0.5f, 1.5f,
                    0.2f, 1.5f, 0f, 1.15f, 0f, 0.75f, 0f, 0.35f, 0.2f, 0f, 0.5f, 0f},
            {0.3f, 0.25f, 0.4f, 0.15f, 0.5f, 0.05f, 0.6f, 0f, 0.6f, 0.15f, 0.6f, 0.35f, 0.6f, 0.5f,
                    0.6f, 0.65f, 0.6f, 0.85f, 0.6f, 1f, 0.6f, 1.15f, 0.6f, 1.35f, 0.6f, 1.5f},
            {0.05f, 0.35f, 0.05f, 0.05f, 0.95f, -0.05f, 0.95f, 0.4f, 0.95f, 0.75f, 0.3f, 1f, 0.05f, 1.5f,
                    0.3f, 1.5f, 0.5f, 1.5f, 0.6f, 1.5f, 0.75f, 1.5f, 0.9f, 1.5f, 1f, 1.5f},
            {0.05f, 0.2f, 0.3f, -0.05f, 0.95f, 0f, 0.9f, 0.35f, 0.85f, 0.6f, 0.6f, 0.7f, 0.45f, 0.7f,
                    0.75f, 0.7f, 0.95f, 0.8f, 0.95f, 1.1f, 0.95f, 1.5f, 0.3f, 1.6f, 0.05f, 1.3f},
            {0.75f, 1.5f, 0.75f, 1f, 0.75f, 0.5f, 0.75f, 0f, 0.5f, 0.35f, 0.25f, 0.7f, 0f, 1.05f,
                    0.15f, 1.05f, 0.35f, 1.05f, 0.5f, 1.05f, 0.65f, 1.05f, 0.85f, 1.05f, 1f, 1.05f},
            {0.95f, 0f, 0.7f, 0f, 0.4f, 0f, 0.15f, 0f, 0.13f, 0.2f, 0.12f, 0.45f, 0.1f, 0.65f,
                    0.4f, 0.45f, 0.95f, 0.55f, 0.95f, 1.05f, 0.95f, 1.6f, 0.3f, 1.6f, 0.05f, 1.35f},
            {0.85f, 0.1f, 0.5f, -0.1f, 0.05f, 0.2f, 0.05f, 0.9f, 0.05f, 1.3f, 0.25f, 1.5f, 0.5f, 1.5f,
                    0.8f, 1.5f, 0.95f, 1.3f, 0.95f, 1f, 0.95f, 0.5f, 0.25f, 0.45f, 0.08f, 0.95f},
            {0f, 0f, 0.15f, 0f, 0.35f, 0f, 0.5f, 0f, 0.65f, 0f, 0.85f, 0f, 1f, 0f,
                    0.85f, 0.25f, 0.7f, 0.5f, 0.6f, 0.75f, 0.5f, 1f, 0.4f, 1.25f, 0.35f, 1.5f},
            {0.5f, 0.7f, 0.95f, 0.6f, 0.95f, 0f, 0.5f, 0f, 0.05f, 0f, 0.05f, 0.6f, 0.5f, 0.7f,
                    1f, 0.8f, 1f, 1.5f, 0.5f, 1.5f, 0f, 1.5f, 0f, 0.8f, 0.5f, 0.7f},
            {0.95f, 0.6f, 0.95f, 0.2f, 0.75f, 0f, 0.5f, 0f, 0.25f, 0f, 0.05f, 0.2f, 0.05f, 0.5f,
                    0.05f, 1f, 0.9f, 1f, 0.95f, 0.6f, 0.95f, 1.3f, 0.5f, 1.6f, 0.15f, 1.4f}
    };

    public final BezierWallpaperService service;
    public final Handler handler = new Handler(Looper.getMainLooper());
    public final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public final Path path = new Path();
    public final float[] points = new float[26];
    public final Runnable drawRunnable = this::drawFrame;
    public SurfaceHolder holder;
    public int width;
    public int height;
    public boolean visible;
    /** Digits shown by the last frame, -1 before the first one. */
    public final int[] shownDigits = {-1, -1, -1, -1, -1, -1};
    public final int[] previousDigits = new int[6];

    public BezierEngine(BezierWallpaperService service) {
        service.super();
        this.service = service;
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeCap(Paint.Cap.ROUND);
        paint.setStrokeJoin(Paint.Join.ROUND);
        paint.setColor(Color.WHITE);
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
        Calendar now = Calendar.getInstance();
        int millis = now.get(Calendar.MILLISECOND);
        int[] digits = {now.get(Calendar.HOUR_OF_DAY) / 10, now.get(Calendar.HOUR_OF_DAY) % 10,
                now.get(Calendar.MINUTE) / 10, now.get(Calendar.MINUTE) % 10,
                now.get(Calendar.SECOND) / 10, now.get(Calendar.SECOND) % 10};
        for (int i = 0; i < digits.length; i++) {
            if (shownDigits[i] != digits[i]) {
                // A digit seen for the first time starts from its own shape.
                previousDigits[i] = shownDigits[i] < 0 ? digits[i] : shownDigits[i];
                shownDigits[i] = digits[i];
            }
        }
        float progress = Math.min(1f, millis / (float) MORPH_MILLIS);

        Canvas canvas = holder.lockCanvas();
        if (canvas != null) {
            try {
                drawClock(canvas, progress);
            } finally {
                holder.unlockCanvasAndPost(canvas);
            }
        }
        if (visible) {
            handler.postDelayed(drawRunnable, progress < 1f ? FRAME_MILLIS : 1000L - millis);
        }
    }

    /**
     * Six digits in three pairs separated by a gap, together 80% of the surface width, centred.
     */
    public final void drawClock(Canvas canvas, float progress) {
        canvas.drawColor(Color.BLACK);
        if (service.backgroundBitmap != null) {
            canvas.drawBitmap(service.backgroundBitmap, service.matrix, null);
        }
        // Each digit is one unit wide with a 0.4 unit space after it, plus a 0.6 unit gap between
        // pairs: 6 + 5 * 0.4 + 2 * 0.6 = 9.2 units.
        float unit = width * 0.8f / 9.2f;
        paint.setStrokeWidth(unit * 0.12f);
        float x = width * 0.1f;
        float y = (height - unit * 1.5f) / 2f;
        for (int i = 0; i < 6; i++) {
            float[] from = DIGITS[previousDigits[i]];
            float[] to = DIGITS[shownDigits[i]];
            for (int j = 0; j < points.length; j++) {
                float value = from[j] + (to[j] - from[j]) * progress;
                points[j] = (j % 2 == 0 ? x : y) + value * unit;
            }
            path.reset();
            path.moveTo(points[0], points[1]);
            for (int j = 2; j < points.length; j += 6) {
                path.cubicTo(points[j], points[j + 1], points[j + 2], points[j + 3], points[j + 4], points[j + 5]);
            }
            canvas.drawPath(path, paint);
            x += unit * (i % 2 == 1 ? 2f : 1.4f);
        }
    }
}
