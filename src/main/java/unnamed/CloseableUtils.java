package unnamed;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

/**
 * Settings of the applied live-effect wallpaper, kept in the default preferences: its type
 * ("pref_live_wallpaper_type"), its name ("pref_live_wallpaper_name") and the parallax
 * sensitivities. The name is cached for the engines and read again by update.
 */
public final class CloseableUtils {
    private static String packName;

    private CloseableUtils() {
    }

    public static SharedPreferences getPrefs(Context context) {
        return PreferenceManager.getDefaultSharedPreferences(context);
    }

    /** Name of the applied wallpaper, "" when none was applied. */
    public static String getPackName(Context context) {
        if (packName == null) {
            update(context);
        }
        return packName;
    }

    /** Reads the applied wallpaper's name again, so a change made by another screen is seen. */
    public static void update(Context context) {
        packName = getPrefs(context).getString("pref_live_wallpaper_name", "");
    }
}
