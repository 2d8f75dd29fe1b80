package unnamed;

import android.app.Activity;

/**
 * Shared helpers of the launcher.
 */
public final class KClassUtils {

    private KClassUtils() {
    }

    /**
     * Whether an interstitial may be shown now. The ad layer here is a stand-in that never loads
     * an ad (stubs/unnamed/Analytics), so the answer is always no.
     */
    public static boolean canShowAd(Activity activity) {
        return false;
    }

    /**
     * Called after an interstitial was shown. The ad layer here is a stand-in that never loads an
     * ad (stubs/unnamed/Analytics), so there is nothing to record.
     */
    public static void onAdShown(Activity activity) {
    }
}
