package unnamed;

import android.content.Context;

/**
 * Preferences of the applied live wallpaper, read by the wallpaper engine through CloseableUtils.
 */
public final class LiveWallpaperPrefs {
    private LiveWallpaperPrefs() {
    }

    /** Stores the video file of the named video wallpaper. */
    public static void setVideoWallpaperPath(Context context, String name, String videoPath) {
        CloseableUtils.getPrefs(context).edit().putString("pref_video_wallpaper_path_" + name, videoPath).apply();
    }

    /** Stores the type of the applied live wallpaper. */
    public static void setLiveWallpaperType(int type, Context context) {
        CloseableUtils.getPrefs(context).edit().putInt("pref_live_wallpaper_type", type).apply();
    }

    /** Stores the name of the applied live wallpaper, and has the engine's cached name read again. */
    public static void setLiveWallpaperName(Context context, String name) {
        CloseableUtils.getPrefs(context).edit().putString("pref_live_wallpaper_name", name).apply();
        CloseableUtils.update(context);
    }
}
