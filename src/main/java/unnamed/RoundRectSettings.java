package unnamed;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;
import android.net.Uri;
import android.os.Build;

/**
 * Device and package helpers of the theme store: whether the system has the Android 7.0
 * features the store relies on (separate home and lock wallpapers, rounded previews), starting an
 * activity without crashing, uninstalling a theme package and the network check.
 */
public final class RoundRectSettings {
    /** True from Android 7.0 (API 24) on. */
    public static final boolean enabled = Build.VERSION.SDK_INT >= Build.VERSION_CODES.N;

    private RoundRectSettings() {
    }

    public static boolean isEnabled() {
        return enabled;
    }

    /** Starts the activity; false when no app handles the intent or it may not be started. */
    public static boolean startActivitySafely(Context context, Intent intent) {
        if (!(context instanceof android.app.Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        try {
            context.startActivity(intent);
            return true;
        } catch (ActivityNotFoundException | SecurityException e) {
            return false;
        }
    }

    /** Asks the system to uninstall the package; the user confirms in the system dialog. */
    public static void uninstallPackage(Context context, String packageName) {
        Intent intent = new Intent(Intent.ACTION_DELETE, Uri.parse("package:" + packageName));
        startActivitySafely(context, intent);
    }

    /** True when the active network reaches the internet. */
    public static boolean isNetworkAvailable(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        if (manager == null) {
            return false;
        }
        NetworkCapabilities capabilities = manager.getNetworkCapabilities(manager.getActiveNetwork());
        return capabilities != null
                && capabilities.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET);
    }
}
