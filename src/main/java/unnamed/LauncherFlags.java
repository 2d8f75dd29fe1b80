package unnamed;

import android.os.Environment;

import java.io.File;

/**
 * Process-wide launcher state shared by the store, the settings and the desktop.
 */
public final class LauncherFlags {

    /** Folder the downloaded themes are unpacked into, one sub-folder per theme name. */
    public static String themePath = Environment.getExternalStorageDirectory().getPath() + "/.ThemePlay/";

    /** The user owns prime. */
    public static boolean sIsPrime = false;

    /** A live effect was picked and the desktop has to reload it. */
    public static boolean sLiveEffectChanged = false;

    /** A page transition effect was picked. */
    public static boolean flag = false;

    private LauncherFlags() {
    }

    public static boolean fileExists(String path) {
        return path != null && new File(path).exists();
    }

    public static void checkEntryNotNull(Object key, Object value) {
        if (key == null) {
            throw new NullPointerException("null key in entry: null=" + value);
        }
        if (value == null) {
            throw new NullPointerException("null value in entry: " + key + "=null");
        }
    }

    public static int checkNonNegative(int value, String name) {
        if (value < 0) {
            throw new IllegalArgumentException(name + " cannot be negative but was: " + value);
        }
        return value;
    }
}
