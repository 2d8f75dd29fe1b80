package unnamed;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;
import android.util.TypedValue;

import com.lanneto.launcher.LauncherApplication;

/**
 * Small view helpers: dp to pixels, and whether the device is online.
 */
public final class ViewUtils {
    private ViewUtils() {
    }

    /** The dp length in whole pixels of the context's display, rounded. */
    public static int dpToPx(Context context, float dp) {
        return Math.round(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp,
                context.getResources().getDisplayMetrics()));
    }

    /** True when the active network reaches the internet. */
    public static boolean isNetworkAvailable() {
        ConnectivityManager manager = (ConnectivityManager) LauncherApplication.getContext()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        if (manager == null) {
            return false;
        }
        NetworkCapabilities capabilities = manager.getNetworkCapabilities(manager.getActiveNetwork());
        return capabilities != null
                && capabilities.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET);
    }
}
