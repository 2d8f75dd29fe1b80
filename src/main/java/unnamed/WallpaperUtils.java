package unnamed;

import android.content.Context;
import android.graphics.Bitmap;

import com.welrovan.theme.store.KKStoreTabHostActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Where the store keeps the wallpapers it saved (wallpaperDir, ending in a separator) and their
 * PNG thumbnails (its "thumb" folder).
 */
public final class WallpaperUtils {
    public static final String wallpaperDir = KKStoreTabHostActivity.basePath + "/.ThemePlay/wallpaper/";

    private WallpaperUtils() {
    }

    /**
     * Writes the bitmap as PNG to wallpaperDir/thumb/name. An existing file is replaced only with
     * overwrite; without it the file is kept as it is.
     */
    public static void saveBitmap(Bitmap bitmap, String name, boolean overwrite) throws IOException {
        File dir = new File(wallpaperDir, "thumb");
        dir.mkdirs();
        File file = new File(dir, name);
        if (file.exists() && !overwrite) {
            return;
        }
        FileOutputStream out = new FileOutputStream(file);
        try {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        } finally {
            out.close();
        }
    }

    /**
     * Whether the system's current live wallpaper is this app's service of that full class name.
     */
    public static boolean isLiveWallpaperActive(Context context, String className) {
        return FileIo.isServiceRunning(context, className);
    }
}
