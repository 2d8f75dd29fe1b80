package unnamed;

import android.app.WallpaperManager;
import android.graphics.Bitmap;

import com.lanneto.launcher.wallpaperchange.fragment.WallpaperChangeFragment;

/** Sets the downloaded picture on the home and the lock screen, off the main thread. */
public final class WallpaperSetTask implements Runnable {
    public final int kind;
    private final WallpaperManager wallpaperManager;
    private final Bitmap bitmap;

    public WallpaperSetTask(int kind, WallpaperManager wallpaperManager, Bitmap bitmap) {
        this.kind = kind;
        this.wallpaperManager = wallpaperManager;
        this.bitmap = bitmap;
    }

    @Override
    public void run() {
        WallpaperChangeFragment.setWallpaperBitmap(wallpaperManager, bitmap);
    }
}
