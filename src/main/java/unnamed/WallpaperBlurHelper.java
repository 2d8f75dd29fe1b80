/*
 * Blurs a wallpaper-sized bitmap with a BlurEngine while keeping a canvas, paint and clip path for
 * drawing. blurBitmap records the source bitmap and then runs a bitmap task followed by postTask,
 * never on the main thread. The blur radius is clamped once during construction.
 */
package unnamed;

import android.annotation.SuppressLint;
import android.app.WallpaperManager;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.os.Handler;
import android.os.Looper;
import android.util.DisplayMetrics;

import java.util.ArrayList;

import newer.galaxya.launcher.R;

public final class WallpaperBlurHelper {
    public Bitmap blurredBitmap;

    public int blurRadius = 25;

    @SuppressLint("StaticFieldLeak")
    public static WallpaperBlurHelper instance;

    public Context context;

    public final DisplayMetrics metrics;

    public final ArrayList listeners;

    public Handler handler;
    public final DispatchRunnable updateTask = new DispatchRunnable(11, this);

    public final Canvas canvas = new Canvas();
    public final ActionRunnable postTask = new ActionRunnable(12, this);

    public final BlurEngine blurEngine;

    public final WallpaperManager wallpaperManager;

    public final Paint paint;

    public final Path clipPath;

    public Bitmap sourceBitmap;

    public WallpaperBlurHelper(Context context) {
        this.listeners = new ArrayList<>();
        this.metrics = new DisplayMetrics();
        new Paint(Paint.FILTER_BITMAP_FLAG | Paint.ANTI_ALIAS_FLAG);
        this.paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        this.clipPath = new Path();
        this.context = context;
        try {
            context.getResources().getInteger(R.integer.down_sample_factor);
        } catch (Throwable ignoredThrowable) {
        }
        this.wallpaperManager = WallpaperManager.getInstance(context.getApplicationContext());
        // Clamps the radius to the range 3 to 25; from its starting value of 25 it stays 25, while
        // 40 would become 25 and 1 would become 3.
        this.blurRadius = Math.max(3, Math.min(this.blurRadius, 25));
        this.blurEngine = new BlurEngine(this.context);
        try {
            // new Handler() binds to the Looper of the constructing thread and throws when that
            // thread has none, which leaves handler null.
            this.handler = new Handler();
        } catch (Exception e) {
        }
    }


    /**
     * Records the bitmap as the source before the task starts, so the source field is set before
     * postTask runs in either branch.
     */
    public final void blurBitmap(final Bitmap bitmap) {
        this.sourceBitmap = bitmap;
        final Runnable runnable = new BitmapTask(12, context, bitmap);
        // Off the main thread the bitmap task runs here and finishes before postTask runs; on the
        // main thread it runs on a new thread, which then hands postTask to BackgroundExecutor.
        if (Thread.currentThread() != Looper.getMainLooper().getThread()) {
            runnable.run();
            postTask.run();
        } else {
            new Thread(new Runnable() {
                @Override
                public void run() {
                    runnable.run();
                    BackgroundExecutor.execute(WallpaperBlurHelper.this.postTask);
                }
            }).start();
        }
    }

}
