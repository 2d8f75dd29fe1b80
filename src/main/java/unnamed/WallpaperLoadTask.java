package unnamed;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.PointF;
import android.view.WindowManager;

/**
 * Sets a theme package's wallpaper drawable (found by MineThemeView.needApplyWallpaper) as the
 * home and lock screen wallpaper. Runs off the main thread; a picture that cannot be decoded
 * leaves the wallpaper as it is.
 */
public final class WallpaperLoadTask implements Runnable {
    private final int mDrawableId;
    private final Context mContext;
    private final Resources mResources;

    public WallpaperLoadTask(int drawableId, Context context, Resources resources) {
        mDrawableId = drawableId;
        mContext = context.getApplicationContext();
        mResources = resources;
    }

    @Override
    public void run() {
        Bitmap bitmap;
        try {
            bitmap = BitmapFactory.decodeResource(mResources, mDrawableId);
        } catch (OutOfMemoryError | RuntimeException e) {
            return;
        }
        if (bitmap == null) {
            return;
        }
        PointF screenSize = WallpaperHelper.getScreenSize((WindowManager) mContext.getSystemService(Context.WINDOW_SERVICE));
        Bitmap wallpaper = WallpaperHelper.scaleBitmap(bitmap, screenSize);
        WallpaperHelper.setWallpaper(mContext, wallpaper, screenSize);
        WallpaperHelper.setWallpaperWithFlags(mContext, wallpaper, screenSize, android.app.WallpaperManager.FLAG_LOCK);
        WallpaperHelper.notifyWallpaperChanged(mContext);
    }
}
