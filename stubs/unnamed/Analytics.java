/*
 * Stand-in for the launcher's own-ad layer (unnamed.Analytics: the rotation queue of ad networks
 * and the loaded interstitials). No ad network is reachable here, so no ad is ever loaded:
 * getLoadedAd answers null and showAd shows nothing. Only the members the launcher calls are
 * present.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.view.ViewGroup;

import java.util.LinkedList;

public class Analytics {
    private static Analytics sInstance;

    /** Ad networks in the order they take turns; filled and rotated by the callers. */
    public final Object queue = new LinkedList<String>();
    /** The network that goes first, from the ad config; none here. */
    public Object primary;

    public static synchronized Analytics getInstance(Context context) {
        if (sInstance == null) {
            sInstance = new Analytics();
        }
        return sInstance;
    }

    public BannerHolder getLoadedAd(Activity activity) {
        return null;
    }

    public void showAd(BannerHolder ad, Activity activity, ViewGroup container) {
    }
}
