package unnamed;

import android.app.WallpaperManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Point;
import android.graphics.PointF;
import android.view.WindowManager;

import java.io.IOException;

/**
 * Sets a picture as the wallpaper: the picture is scaled and cropped to fill the screen, then set
 * for the home screen and, with FLAG_LOCK, for the lock screen; the launcher is then told that the
 * wallpaper changed. The screen size is read once and kept until initialize() forgets it.
 */
public final class WallpaperHelper {
    public static final String ACTION_WALLPAPER_CHANGED = "pie.launcher.pie.CHANGE_WALLPAPER_ACTION";
    private static PointF sScreenSize;

    private WallpaperHelper() {
    }

    /** Forgets the kept screen size, so the next use reads it again. */
    public static void initialize() {
        sScreenSize = null;
    }

    /** Reads the screen size ahead of a wallpaper change. */
    public static void prepare(Context context) {
        initialize();
        getScreenSize((WindowManager) context.getSystemService(Context.WINDOW_SERVICE));
    }

    /** The full screen size in pixels, the larger side as height. */
    public static PointF getScreenSize(WindowManager windowManager) {
        if (sScreenSize == null) {
            Point size = new Point();
            windowManager.getDefaultDisplay().getRealSize(size);
            sScreenSize = new PointF(Math.min(size.x, size.y), Math.max(size.x, size.y));
        }
        return new PointF(sScreenSize.x, sScreenSize.y);
    }

    public static PointF getDisplaySize(WindowManager windowManager) {
        return getScreenSize(windowManager);
    }

    /**
     * Scales the picture until it covers the screen, keeping its proportions, and crops the
     * middle to the screen size. For a 1000x1000 picture and a 1080x1920 screen: scaled to
     * 1920x1920, then the middle 1080 columns are kept.
     */
    public static Bitmap scaleBitmap(Bitmap bitmap, PointF screenSize) {
        int width = Math.round(screenSize.x);
        int height = Math.round(screenSize.y);
        if (width <= 0 || height <= 0 || (bitmap.getWidth() == width && bitmap.getHeight() == height)) {
            return bitmap;
        }
        float scale = Math.max((float) width / bitmap.getWidth(), (float) height / bitmap.getHeight());
        int scaledWidth = Math.max(width, Math.round(bitmap.getWidth() * scale));
        int scaledHeight = Math.max(height, Math.round(bitmap.getHeight() * scale));
        Bitmap scaled = Bitmap.createScaledBitmap(bitmap, scaledWidth, scaledHeight, true);
        return Bitmap.createBitmap(scaled, (scaledWidth - width) / 2, (scaledHeight - height) / 2, width, height);
    }

    public static Bitmap fitBitmap(Bitmap bitmap, PointF screenSize) {
        return scaleBitmap(bitmap, screenSize);
    }

    /** Sets the home screen wallpaper. */
    public static void setWallpaper(Context context, Bitmap bitmap, PointF screenSize) {
        setWallpaperWithFlags(context, bitmap, screenSize, WallpaperManager.FLAG_SYSTEM);
    }

    /** Sets the wallpaper of the screens in {@code which} (FLAG_SYSTEM, FLAG_LOCK or both). */
    public static void setWallpaperWithFlags(Context context, Bitmap bitmap, PointF screenSize, int which) {
        WallpaperManager manager = WallpaperManager.getInstance(context);
        try {
            manager.suggestDesiredDimensions(Math.round(screenSize.x), Math.round(screenSize.y));
            manager.setBitmap(bitmap, null, true, which);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    public static void setWallpaperForFlag(Context context, Bitmap bitmap, PointF screenSize, int which) {
        setWallpaperWithFlags(context, bitmap, screenSize, which);
    }

    /** Tells the launcher that the wallpaper changed. */
    public static void notifyWallpaperChanged(Context context) {
        context.sendBroadcast(new Intent(ACTION_WALLPAPER_CHANGED).setPackage(context.getPackageName()));
    }

    public static void onWallpaperSet(Context context) {
        notifyWallpaperChanged(context);
    }
}
