/*
 * Stand-in for the launcher's own-ad layer (unnamed.Analytics: the rotation queue of ad networks
 * and the loaded interstitials). No ad network is reachable here, so no ad is ever loaded:
 * getLoadedAd answers null, showAd shows nothing and the list of loaded banners stays empty. Only
 * the members the launcher calls are present.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

public class Analytics {
    private static Analytics sInstance;

    /** Screens that may show an interstitial count their openings here. */
    public static int showCount;
    /** The main-thread handler on which ad loads are scheduled. */
    public static final Handler handler = new Handler(Looper.getMainLooper());

    /** The ad slots of the ad config with their loaded state; none here. */
    public final List<BannerHolder> banners = new ArrayList<>();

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
