package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;
import android.net.Uri;
import android.os.Build;

/**
 * Switches and system calls the theme and wallpaper screens share: the global switch of rounded
 * previews, whether the lock screen has its own wallpaper, network state, starting an activity
 * that may not exist, uninstalling a theme app and applying a theme by package.
 */
public final class RoundRectSettings {
    /** Rounded-corner previews; also read by the theme loader as "use the default package". */
    public static boolean enabled = true;

    private RoundRectSettings() {
    }

    /** Whether the home and lock screens can have different wallpapers (Android 7 and later). */
    public static boolean isEnabled() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.N;
    }

    public static boolean isNetworkAvailable(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        if (manager == null) {
            return false;
        }
        NetworkCapabilities capabilities = manager.getNetworkCapabilities(manager.getActiveNetwork());
        return capabilities != null && capabilities.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET);
    }

    /** Starts the activity; false when no app answers the intent. */
    public static boolean startActivitySafely(Context context, Intent intent) {
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        try {
            context.startActivity(intent);
            return true;
        } catch (Exception e) {
            return false;
        }
    }

    /** Asks the system to uninstall the app of that package (the user confirms). */
    public static void uninstallPackage(Context context, String packageName) {
        Intent intent = new Intent(Intent.ACTION_DELETE, Uri.parse("package:" + packageName));
        startActivitySafely(context, intent);
    }

    /** Tells the launcher to switch to the installed theme of that package. */
    public static void applyTheme(Context context, String packageName) {
        Intent intent = new Intent(context.getPackageName() + ".ACTION_APPLY_THEME");
        intent.putExtra("EXTRA_THEME_PKG", packageName);
        intent.setPackage(context.getPackageName());
        context.sendBroadcast(intent);
    }
}
