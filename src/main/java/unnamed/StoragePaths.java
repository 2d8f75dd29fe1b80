package unnamed;

import android.content.Context;

import java.io.File;

/**
 * Folders of the wallpaper data: the app's external files folder when there is one (so large
 * downloads do not fill internal storage), else its internal files folder; caches likewise.
 */
public final class StoragePaths {
    private StoragePaths() {
    }

    /** Where configs and downloaded wallpapers are kept, for instance "live_wallpaper_cfg". */
    public static String getDataPath(Context context) {
        File dir = context.getExternalFilesDir(null);
        if (dir == null) {
            dir = context.getFilesDir();
        }
        return dir.getPath();
    }

    public static String getCacheRoot(Context context) {
        File dir = context.getExternalCacheDir();
        if (dir == null) {
            dir = context.getCacheDir();
        }
        return dir.getPath();
    }
}
