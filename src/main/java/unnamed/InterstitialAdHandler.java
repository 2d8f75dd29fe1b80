/*
 * Singleton that receives IronSource LevelPlay interstitial and rewarded-video callbacks and shows
 * interstitials on request. isAndroidGo gates both the show path and the reload path: when it is
 * true, nothing is shown and nothing is reloaded. showInterstitialAd shows an ad only when enabled
 * is true, an interstitial is ready and the default placement is not capped. onAdClosed loads a
 * new interstitial after an interstitial closes, if none is ready. The other callbacks discard
 * whatever they compute.
 */
package unnamed;

import android.os.Build;
import android.text.TextUtils;

import com.ironsource.mediationsdk.IronSource;
import com.ironsource.mediationsdk.adunit.adapter.utility.AdInfo;
import com.ironsource.mediationsdk.logger.IronSourceError;
import com.ironsource.mediationsdk.model.Placement;
import com.ironsource.mediationsdk.sdk.LevelPlayInterstitialListener;
import com.ironsource.mediationsdk.sdk.LevelPlayRewardedVideoListener;

public final class InterstitialAdHandler implements LevelPlayInterstitialListener, LevelPlayRewardedVideoListener {
    /**
     * Starts false, so showInterstitialAd does nothing until something sets this to true.
     */
    public static boolean enabled;
    public static InterstitialAdHandler instance;

    public static InterstitialAdHandler getInstance() {
        if (instance == null) {
            instance = new InterstitialAdHandler();
        }
        return instance;
    }

    public static boolean isAndroidGo() {
        // True when DebugFlags.forceGoMode is set or when the build codename contains the
        // substring "Go". A null codename counts as not Go.
        return DebugFlags.forceGoMode || (Build.VERSION.CODENAME != null && Build.VERSION.CODENAME.contains("Go"));
    }

    public static void showInterstitialAd() {
        if (isAndroidGo() || isAndroidGo()) {
            return;
        }
        if (enabled) {
            IronSource.isInterstitialPlacementCapped(null);
            // The capped check uses the default placement, since null is passed as the placement
            // name.
            if (IronSource.isInterstitialReady() && !IronSource.isInterstitialPlacementCapped(null)) {
                if (TextUtils.isEmpty(null)) {
                    IronSource.showInterstitial();
                } else {
                    IronSource.showInterstitial((String) null);
                }
            }
        }
    }

    @Override
    public final void onAdAvailable(AdInfo adInfo) {
    }

    @Override
    public final void onAdClicked(AdInfo adInfo) {
        isAndroidGo();
    }

    @Override
    public final void onAdClicked(Placement placement, AdInfo adInfo) {
        isAndroidGo();
    }

    @Override
    public final void onAdClosed(AdInfo adInfo) {
        if (isAndroidGo()) {
            return;
        }
        adInfo.getAdUnit();
        // Only a closed interstitial triggers a reload, and only when none is already ready, so
        // closing a rewarded video never loads an interstitial.
        if (TextUtils.equals(adInfo.getAdUnit(), IronSource.AD_UNIT.INTERSTITIAL.toString()) && !isAndroidGo()) {
            IronSource.isInterstitialReady();
            if (IronSource.isInterstitialReady()) {
                return;
            }
            IronSource.loadInterstitial();
        }
    }

    @Override
    public final void onAdLoadFailed(IronSourceError ironSourceError) {
        ironSourceError.getErrorMessage();
    }

    @Override
    public final void onAdOpened(AdInfo adInfo) {
        isAndroidGo();
    }

    @Override
    public final void onAdReady(AdInfo adInfo) {
    }

    @Override
    public final void onAdRewarded(Placement placement, AdInfo adInfo) {
        isAndroidGo();
    }

    @Override
    public final void onAdShowFailed(IronSourceError ironSourceError, AdInfo adInfo) {
    }

    @Override
    public final void onAdShowSucceeded(AdInfo adInfo) {
    }

    @Override
    public final void onAdUnavailable() {
    }
}
